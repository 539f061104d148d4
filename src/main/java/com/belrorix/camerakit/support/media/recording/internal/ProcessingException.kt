/*
 * A RecordingException subtype whose constructors all end in the three-argument one. That
 * constructor passes message and cause to the superclass and also stores them in its overriding
 * properties.
 */
package com.belrorix.camerakit.support.media.recording.internal

open class ProcessingException : RecordingException {

    override val message: String?
    override val cause: Throwable?

    constructor(exception: Exception?) : this(null, exception)

    constructor(message: String?) : this(message, null)

    constructor(
        message: String?,
        cause: Throwable? = null,
        processingErrorTag: ProcessingErrorTag = ProcessingErrorTag.UNKNOWN,
    ) : super(message, cause) {
        this.cause = cause
        this.message = message
    }
}
