/*
 * Supplies the constant "Setup surface" log text as a message supplier.
 */
package com.belrorix.camerakit.support.media.recording.internal

internal object SetupSurfaceMessage : Function0<String> {
    override fun invoke(): String = "Setup surface"
}
