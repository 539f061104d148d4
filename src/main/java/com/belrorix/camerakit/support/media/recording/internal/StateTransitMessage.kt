/*
 * Builds a log message naming the session's current state and the target state. A missing current
 * state prints as null.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession
import app.recording.RecorderState

class StateTransitMessage(
    private val recorder: RecorderSession,
    private val state: RecorderState,
) : () -> String {
    override fun invoke(): String =
        "Transit from ${recorder.stateHolder.current()?.name} to ${state.name}"
}
