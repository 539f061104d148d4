/*
 * AudioRecordingReporter implementation with no members beyond its shared INSTANCE.
 */
package app.recording;

public final class NoOpProvider implements AudioRecordingReporter {
    public static final NoOpProvider INSTANCE = new NoOpProvider();
}
