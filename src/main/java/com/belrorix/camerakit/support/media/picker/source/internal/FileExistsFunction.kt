/*
 * Reports whether the file exists, checked again on every call.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import java.io.File

internal class FileExistsFunction(val file: File) : (() -> Boolean) by {
    file.exists()
}
