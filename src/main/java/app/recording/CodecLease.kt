/*
 * Tracks one codec lease by its request id, with a mutable status and a queue of LeaseHolder
 * records. Equality and hashing use requestId alone, so two leases with the same id are equal
 * whatever their status.
 */
package app.recording

import android.annotation.SuppressLint
import com.belrorix.camerakit.support.media.recording.internal.v5_2
import java.util.LinkedList

class CodecLease(leaseRequest: LeaseRequest) {
    var status: v5_2 = v5_2.INIT

    val requestId: String = leaseRequest.requestId

    val events = LinkedList<LeaseHolder>()

    override fun toString(): String {
        return "CodecLease($requestId)"
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other is CodecLease) {
            requestId == other.requestId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return requestId.hashCode()
    }

    @SuppressLint("Finalize")
    fun finalize() {
        // Each call appends another INVALID LeaseHolder, so repeated calls queue duplicates.
        status = v5_2.INVALID
        events.add(LeaseHolder(this, status))
    }

}
