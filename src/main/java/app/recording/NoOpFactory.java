/*
 * Factory implementation with no members beyond its shared INSTANCE.
 */
package app.recording;

public final class NoOpFactory implements Factory {
    public static final NoOpFactory INSTANCE = new NoOpFactory();
}
