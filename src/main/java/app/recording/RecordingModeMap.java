/*
 * Maps each PipelineType ordinal to a small case number for switch use; ordinals not listed stay
 * 0.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.PipelineType;

public abstract class RecordingModeMap {
    public static final int[] $SwitchMap$com$snap$camerakit$support$media$recording$internal$PipelineType;

    static {
        int[] modes = new int[PipelineType.values().length];
        // Each entry sits in its own try, so a constant missing at runtime raises NoSuchFieldError
        // that leaves only that slot at 0.
        try {
            modes[PipelineType.RECORD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[PipelineType.TRANSCODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[PipelineType.PLAYBACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modes[PipelineType.THUMBNAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$snap$camerakit$support$media$recording$internal$PipelineType = modes;
    }
}
