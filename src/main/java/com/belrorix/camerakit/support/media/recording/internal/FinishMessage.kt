/*
 * Builds a finish message for the name when invoked; a null name prints as null.
 */
package com.belrorix.camerakit.support.media.recording.internal

class FinishMessage(private val name: String?) : () -> String {
  override fun invoke() = "Finish $name with no exception"
}
