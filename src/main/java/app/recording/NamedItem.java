/*
 * Base class holding a name; the two-argument constructor ignores its int.
 */
package app.recording;

public abstract class NamedItem {
    public final String name;

    public NamedItem(String s) {
        this.name = s;
    }

    public NamedItem(String s, int i) {
        this(s);
    }
}
