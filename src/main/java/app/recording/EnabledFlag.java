/*
 * Immutable boolean flag; the no-arg and int constructors both yield false, ignoring the int.
 */
package app.recording;

public final class EnabledFlag {
    public final boolean enabled;

    public EnabledFlag() {
        this(false);
    }

    public EnabledFlag(boolean z) {
        this.enabled = z;
    }

    public EnabledFlag(int i) {
        this(false);
    }
}
