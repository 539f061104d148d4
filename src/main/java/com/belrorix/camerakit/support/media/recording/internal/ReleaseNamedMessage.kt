/*
 * Builds the text release followed by the given name, only when invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

class ReleaseNamedMessage(private val name: String) : () -> String {
  override fun invoke() = "release $name"
}
