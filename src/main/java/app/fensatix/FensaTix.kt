package app.fensatix

import instrument.CrashLogger

import com.facebook.internal.instrument.InstrumentData
import com.facebook.n0_2

import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    var enabled = false
    /**
     * Weak keys let an object drop out of the set once it is garbage collected.
     */
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun reportCrash(o: Any, e: Throwable) {
        if (!enabled) {
            return
        }
        // An object is marked shielded even when the n0_2.c() check skips logging.
        shieldedObjects.add(o)
        if (n0_2.c()) {
            CrashLogger.logException(e)
            InstrumentData(
                e,
                InstrumentData.Type.FensaTix
            ).c()
        }
    }

    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }
}
