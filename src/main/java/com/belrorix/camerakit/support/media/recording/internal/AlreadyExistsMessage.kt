/*
 * Builds, only when invoked, a message saying the given output target already exists, using its
 * string form.
 */
package com.belrorix.camerakit.support.media.recording.internal

class AlreadyExistsMessage(private val name: OutputTarget) : () -> String {
  override fun invoke() = "$name already exists"
}
