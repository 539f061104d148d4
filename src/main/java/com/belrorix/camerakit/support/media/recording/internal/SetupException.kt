/*
 * Defines a recording exception with an optional message and cause. Building it from a cause alone
 * reuses that cause's message.
 */
package com.belrorix.camerakit.support.media.recording.internal

class SetupException(
    override val message: String? = null,
    override val cause: Throwable? = null,
    setupErrorTag: RecorderState = RecorderState.UNKNOWN,
) : RecordingException(message, cause) {
    constructor(message: String?) : this(message, null)
    constructor(cause: Throwable) : this(cause.message, cause)
}
