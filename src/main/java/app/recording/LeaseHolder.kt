/*
 * Exposes the given codec lease as state, and construction reads the clock, codec name and codec
 * string.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.v5_2

internal class LeaseHolder(
  recordingLease: CodecLease,
  leaseStatus: v5_2,
) {
  val state = recordingLease

  init {
    System.currentTimeMillis()
    recordingLease.codecName
    recordingLease.codec.toString()
  }
}
