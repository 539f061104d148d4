/*
 * Base ObservableStream keeping the StreamSource it is given for subclasses.
 */
package app.recording;

public abstract class MediaTask extends ObservableStream {
    public final StreamSource scheduler;

    public MediaTask(StreamSource scheduler) {
        this.scheduler = scheduler;
    }
}
