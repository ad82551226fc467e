/*
 * Holds a mutable string with a fixed mode. getText returns the text for every mode, and the copy
 * constructor keeps the text but sets mode 5.
 */
package app.support;

public final class TextHolder {

    public final int mode;
    public String text;

    public TextHolder(int mode) {
        this.mode = mode;
    }

    public final String getText() {
        switch (mode) {

            case 1:
                return this.text;

            default:
                return this.text;

        }
    }

    public TextHolder(TextHolder text) {
        mode = 5;
        this.text = text.text;
    }
}
