/*
 * Builds a release error message for the given non-null name, only when invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

class ReleaseErrorMessage(private val name: String) : () -> String {
  override fun invoke() = "$name release error"
}
