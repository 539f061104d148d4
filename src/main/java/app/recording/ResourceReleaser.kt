/*
 * Closing replaces the owner stage's consumer with a new ek4 instance.
 */
package app.recording

import com.belrorix.camerakit.internal.ek4
import java.io.Closeable

internal class ResourceReleaser(private val owner: AudioStage) : Closeable {
  override fun close() {
    owner.consumer = ek4()
  }
}
