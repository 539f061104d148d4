/*
 * Pairs an aa_2 action with two flags that both default to false.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.aa_2

data class CoordinateResult(
    val action: aa_2,
    val isOutOfOrderFrame: Boolean = false,
    val isOutOfMaxDuration: Boolean = false
)
