/*
 * Builds media-muxer metrics from a use case and the name of an mc event, and both methods fill
 * the same two dimensions on a new builder.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.fc
import com.belrorix.camerakit.support.media.recording.internal.mc
import java.util.ArrayList

class AnalyticsReporter(
) {
  private val graphene = DefaultHolder

  fun logMuxerEvent(
    useCase: String,
    event: mc,
  ) {
    // Each call starts a fresh builder with an initial list capacity of 12, so no dimensions carry
    // over between events.
    val metric = MetricBuilder(fc.MEDIA_MUXER, ArrayList(12))
    metric.addDimension("use_case", useCase)
    metric.addDimension("event", event.name)
  }

  /** Log events that are specific to a use case. */
  fun logUseCaseEvent(
    useCase: String,
    event: mc,
  ) {
    val metric = MetricBuilder(fc.MEDIA_MUXER, ArrayList(12))
    metric.addDimension("use_case", useCase)
    metric.addDimension("event", event.name)
  }

}
