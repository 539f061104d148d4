/*
 * Lends a per-thread instance kept in a lease slot. releaseInstance empties the calling thread's
 * slot, passes the instance to em, and then puts it back.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.cm
import com.belrorix.camerakit.support.media.recording.internal.dm
import com.belrorix.camerakit.support.media.recording.internal.em

abstract class InstanceLeaseHolder {

    companion object {
        private val instanceHolder = PerThreadHolder(cm)

        private val instanceHolder2 = PerThreadHolder(dm)

        fun releaseInstance() {
            // The calling thread must already hold a lease; otherwise !! throws
            // NullPointerException.
            val lease = instanceHolder.local.get()!!
            val instance = lease.instance
            // Spin until the instance has been taken out of its slot.
            while (!lease.slot.compareAndSet(instance, null)) {
            }
            try {
                em.invoke(instance)
            } finally {
                check(instance == lease.instance) { "attempt to release different instance" }
                // Puts the instance back, but stops spinning if another value has filled the slot
                // in the meantime.
                while (!lease.slot.compareAndSet(null, instance) && lease.slot.get() == null) {
                }
            }
        }
    }
}
