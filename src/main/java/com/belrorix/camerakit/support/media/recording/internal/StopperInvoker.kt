/*
 * Each invoke passes the stopper given at construction to Stopper.stop.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.Stopper

internal class StopperInvoker(private val stopper: Stopper) : Function0<Unit> {
    override fun invoke() {
        Stopper.stop(stopper)
    }
}
