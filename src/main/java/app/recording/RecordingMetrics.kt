/*
 * Holds mutable per-recording metrics that tasks fill in as values become known; -1, false and
 * null are the starting values, so a field still holding one may not have been set yet.
 */
package app.recording

import android.media.MediaFormat

data class RecordingMetrics(
    var mixerInitDelayMs: Long = -1,
    var videoEncoderInitDelayMs: Long = -1,
    var audioEncoderInitDelayMs: Long = -1,
    var audioRecorderInitDelayMs: Long = -1,
    var noiseSuppressorEnabled: Boolean = false,
    var audioRecordStartDelayMs: Long = -1,
    var audioRecordDurationMs: Long = -1,
    var outOfOrderVideoFrameCount: Int = -1,
    var videoEncoderFrameMetrics: Map<*, *>? = null,
    var avSyncMetrics: AvSyncMetrics? = null,
    var videoFormat: MediaFormat? = null,
    var audioFormat: MediaFormat? = null,
    var muxerStatistics: Any? = null,
    var mediaAnalysisInfo: Any? = null,
)
