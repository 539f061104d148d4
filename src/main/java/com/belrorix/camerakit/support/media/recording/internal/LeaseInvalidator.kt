/*
 * Marks the audio encoder's current codec lease INVALID and appends a matching LeaseStatusChange
 * to its statusChanges; with no lease only the engine is read.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioEncoder
import recording.LeaseStatusChange

internal class LeaseInvalidator(private val codecController: AudioEncoder) : Function0<Unit> {
    override fun invoke() {
        // Reading the lazy engine makes sure it is initialized
        val value = codecController.codecLeasingEngine
        codecController.codecLease?.let {
            val leaseStatus = LeaseStatus.INVALID
            it.status = leaseStatus
            it.statusChanges.add(LeaseStatusChange(it, leaseStatus))
        }
    }
}
