/*
 * Describes a surface-backed processor output with its purpose and index, and stamps each frame
 * timestamp from the supplied provider.
 */
package app.recording

import android.view.Surface
import com.belrorix.camerakit.ImageProcessor
import kotlin.jvm.functions.Function0

internal data class SurfaceOutput(
  private val surface: Surface,
  private val purpose: ImageProcessor.Output.Purpose,
  private val index: Int,
  private val frameTimestampProvider: Function0<Long>,
) : ImageProcessor.Output.a_2(surface, purpose) {

  override fun a(): ImageProcessor.Output.d_2 {
    // Reuses a pooled timestamp object when the pool has one and allocates a new one otherwise,
    // then sets its presentation time from the provider.
    val framePresentationTime = ObjectPool.pool.acquire() ?: FrameTimestamp()
    framePresentationTime.presentationTime = frameTimestampProvider()
    return framePresentationTime
  }

  override fun b(): ImageProcessor.Output.Purpose = purpose

  override fun c(): Surface = surface

  override fun f(): Int = index

  override fun toString(): String = "Output.BackedBySurface(surface=$surface, purpose=$purpose)"
}
