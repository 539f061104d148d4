/*
 * Holds one shared static Defaults, built from Defaults.DEFAULT when the class loads.
 */
package app.recording;

public abstract class DefaultsHolder {
    public static final Defaults defaults = new Defaults(Defaults.DEFAULT);
}
