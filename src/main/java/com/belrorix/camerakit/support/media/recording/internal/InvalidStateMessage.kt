/*
 * Builds text naming a rejected action, the session's current state and the expected states. If
 * the state holder's value is null, the state prints as null.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

class InvalidStateMessage(
    val action: String,
    val session: RecorderSession,
    val validStates: Set<*>
) : () -> Any {

    override fun invoke(): Any =
        "Cannot execute $action, current state is ${session.stateHolder.value?.state}, expected states are $validStates"
}
