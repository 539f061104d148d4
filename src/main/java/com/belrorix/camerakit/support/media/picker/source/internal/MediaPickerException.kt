package com.belrorix.camerakit.support.media.picker.source.internal

/**
 * An [Exception] raised by the media picker source.
 */
open class MediaPickerException : Exception {
    /**
     * Both constructors require a cause; none takes a message alone.
     */
    constructor(message: String, cause: Exception) : super(message, cause)

    constructor(cause: Exception) : super(cause)
}
