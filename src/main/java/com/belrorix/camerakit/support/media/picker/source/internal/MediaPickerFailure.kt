/*
 * MediaPickerException carrying a message and the exception that caused it.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class MediaPickerFailure(message: String, e: Exception) : MediaPickerException(
    message = message,
    cause = e
)
