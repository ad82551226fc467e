// Stand-in for the request chain's path segment: a name.
package chain;

public final class Segment {
    public final String name;

    public Segment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
