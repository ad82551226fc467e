// Stand-in for the ad SDK's task marker interface.
package tasks;

public interface Task {
}
