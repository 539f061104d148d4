/*
 * Records a reported exception against an object and marks that object as shielded, but only once
 * enabled is true. The set is backed by a WeakHashMap, so an object drops out once nothing else
 * refers to it. Membership uses equals and hashCode.
 */
package app.fensatix

import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer

import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    var enabled = false
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun reportCrash(o: Any, e: Throwable) {
        // While this is disabled, nothing is recorded and isShielded still reflects earlier
        // entries.
        if (!enabled) {
            return
        }
        // An object is marked shielded even when the FacebookSdk.getAutoLogAppEventsEnabled() check skips logging.
        shieldedObjects.add(o)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(
                e,
                InstrumentData.Type.CrashShield
            ).save()
        }
    }

    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }
}
