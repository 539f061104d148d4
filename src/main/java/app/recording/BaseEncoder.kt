package app.recording

import android.media.MediaFormat
import android.os.Handler
import com.belrorix.camerakit.support.media.recording.internal.f0_2
import com.belrorix.camerakit.support.media.recording.internal.g0_2
import com.belrorix.camerakit.support.media.recording.internal.h0_2
import com.belrorix.camerakit.support.media.recording.internal.i0_2
import com.belrorix.camerakit.support.media.recording.internal.j0_2
import com.belrorix.camerakit.support.media.recording.internal.k0_2
import com.belrorix.camerakit.support.media.recording.internal.l0_2
import com.belrorix.camerakit.support.media.recording.internal.m0_2
import com.belrorix.camerakit.support.media.recording.internal.n0_2
import com.belrorix.camerakit.support.media.recording.internal.o0_2
import com.belrorix.camerakit.support.media.recording.internal.u_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base class for the [Encoder]s.
 *
 * @param mediaTransaction [SourceKey] of the recording.
 * @param encoderConfiguration [EncoderConfiguration] to configure codec.
 * @param handler [Handler] for all operations to run on.
 * @param outputTimestampModifier modifier applied to output timestamps.
 */
internal abstract class BaseEncoder constructor(
  private val mediaTransaction: SourceKey,
  private val encoderConfiguration: EncoderConfiguration,
  private val handler: Handler,
  private val outputTimestampModifier: Function2<*, *, *>,
) : Encoder {

  /**
   * Without an explicit modifier, u_2.b is used for output timestamps.
   */
  constructor(
    mediaTransaction: SourceKey,
    encoderConfiguration: EncoderConfiguration,
    handler: Handler,
  ) : this(mediaTransaction, encoderConfiguration, handler, u_2.b)

  var lease: CodecLease? = null
  var stopped = false
  var outputFormat: MediaFormat? = null
  var lastKeyFrameTimeUs = 0L
  var trackIndex = 0
  var inputCount = 0
  var outputCount = 0

  /** [recorderApplicator] is created lazily on first use. */
  val recorderApplicator: RecordingLogger by lazy(g0_2(this))
  /**
   * Each of these values is built by its factory on first access, not at construction.
   */
  val inputTimestampValidator by lazy(f0_2.b)
  val durationListener by lazy(h0_2.b)
  val encoderState by lazy(i0_2.b)
  val sessionMetrics by lazy(j0_2.b)
  var firstOutput = true
  val pendingOutputs = ArrayList<Any>()

  /** The most recent outputs, at most 5. */
  val outputs = RecentOutputs(5)
  var lastOutputTimeUs = -1L
  val released = AtomicBoolean(false)

  abstract fun createCodec(): CodecHandle

  /** Runs every release step, then rethrows the first exception any of them threw. */
  fun release() {
    // Steps run in array order, and a failing step does not stop later ones, so every release step
    // is attempted.
    val steps = arrayOf<Function0<*>>(
      k0_2(this),
      l0_2(this),
      m0_2(this),
      n0_2(this),
      o0_2(this),
    )
    var error: Exception? = null
    for (step in steps) {
      // Only Exception is caught; an Error propagates at once and skips the remaining steps.
      try {
        step.invoke()
      } catch (e: Exception) {
        // Exceptions after the first are dropped, not attached as suppressed.
        if (error == null) {
          error = e
        }
      }
    }
    // With no failure, release returns normally.
    if (error != null) {
      throw error
    }
  }
}
