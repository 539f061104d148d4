/*
 * Supplies the fixed log text noting that the output format was cached for encoder warm-up.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object CachedFormatMessage : () -> String {
    override fun invoke() = "Cached the output format for warming up encoder"
}
