/*
 * Supplies the constant "Release" log text used by AudioResourceReleaser.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object ReleaseMessage : Function0<String> {
    override fun invoke(): String = "Release"
}
