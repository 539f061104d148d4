/*
 * At recorder start, this task picks an input surface, preferring the video pipeline's surface
 * over the async encoder's. When the session id is non-zero and a surface exists, it builds a
 * warm-up applicator and posts a warm-up task to the configured handler. Last, it stores in the
 * clock the milliseconds elapsed since startTimeMs.
 */
package app.recording

import android.os.SystemClock

internal class RecorderStartTask(
    private val recorder: RecorderSession,
    private val startTimeMs: Long
) : Task2 {

    override fun run() {
        val sessionId = recorder.config.sessionId
        val surface = run {
            val pipelineSurface = recorder.videoPipeline?.surface
            if (pipelineSurface != null) {
                return@run pipelineSurface
            } else {
                val asyncSurface = recorder.asyncRecordingVideoComponent?.source?.inputSurface?.surface
                if (asyncSurface != null) {
                    return@run asyncSurface
                } else {
                    return@run null
                }
            }
        }
        // A session id of 0 or no surface skips the warm-up, leaving recorder.warmUp unchanged.
        if (sessionId != 0 && surface != null) {
            recorder.warmUp = WarmUpRecorderApplicator(
                recorder.logger.mediaTransaction,
                recorder.config.handlers.handler
            ).apply {
                // Posting means the warm-up runs later on the applicator's handler thread, not
                // inside this run.
                handler.post(WarmUpTask(this, surface, recorder.config.sessionId))
            }
        }
        val elapsedRealTime = SystemClock.elapsedRealtime()
        // startTimeMs must come from elapsedRealtime too; starting at 1000 and running at 1250
        // stores 250.
        recorder.clock.elapsedMs = elapsedRealTime - startTimeMs
    }
}
