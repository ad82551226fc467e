/*
 * Holds one mutable boolean flag that callers can share and change in place.
 */
package app.support;

public final class ToggleHolder {
	public boolean enabled;
}
