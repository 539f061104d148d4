/*
 * Base for pipeline stages, holding an ended flag, a volatile cancelled flag and a logger, and
 * printing as Stage@ plus the subclass label.
 */
package app.recording;

public abstract class Stage {
    public boolean ended = false;
    public volatile boolean cancelled = false;

    public final RecordingLogger tracer;

    public abstract String getLabel();

    public Stage(final SourceKey sk) {
        tracer = new RecordingLogger("Stage", sk);
    }

    @Override
    public final String toString() {
        return "Stage@" + getLabel();
    }
}
