/*
 * Empties a TrackWriter's input queue and then its output queue. It holds each queue object's
 * monitor only while clearing that queue.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.TrackWriter

class ClearQueuesAction(private val recorder: TrackWriter) : () -> Unit {
    override fun invoke() {
        synchronized(recorder.inputQueue) {
            recorder.inputQueue.queue.clear()
        }

        synchronized(recorder.queue) {
            recorder.queue.queue.clear()
        }
    }
}
