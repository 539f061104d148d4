/*
 * Polls for a not-responding state of this app and records the main thread's stack as an
 * instrument report. start schedules AnrCheckTask on a single-thread executor, and each run calls
 * reportMainThreadAnr. That method filters ActivityManager's error list to this uid, turns the
 * main-thread stack into a JSON array string, and saves it when the string differs from
 * lastStackTrace and is judged SDK-related.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import app.fensatix.FensaTix
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONArray

object AnrDetector {
    /**
     * The uid is read once, so only error entries that belong to this app are considered.
     */
    private val uid = android.os.Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the last stack that was saved. A freeze whose stack stays the same across polls is
     * saved once, so a 3 s hang with an unchanging stack gives one report rather than six.
     */
    private var lastStackTrace = ""

    private val checkTask = AnrCheckTask()

    /**
     * Checks every half second, on the detector's own thread, whether the main thread is not
     * responding.
     */
    fun start() {
        // Runs with zero initial delay. Each call to start schedules another repeating task on the
        // same executor.
        executor.scheduleWithFixedDelay(checkTask, 0, 500, TimeUnit.MILLISECONDS)
    }

    fun reportMainThreadAnr(manager: ActivityManager) {
        if (FensaTix.isShielded(AnrDetector::class.java)) return

        try {
            // A null list means no process is in an error state, so nothing happens.
            val errorReports = manager.processesInErrorState ?: return
            for (error in errorReports) {
                // condition 2: the process is not responding
                if (error.condition != 2 || error.uid != uid) continue

                val thread = Looper.getMainLooper().thread
                // Each stack frame's toString becomes one string element, so frames a, b give
                // ["a","b"], which is compared and stored as text.
                val newStackTrace =
                    thread.stackTrace.let { stackTrace ->
                        JSONArray().also { jsonArray ->
                            stackTrace.forEach { jsonArray.put(it.toString()) }
                        }
                    }.toString()

                // lastStackTrace is only updated here, so a stack that is not SDK-related is
                // neither saved nor used to reset the duplicate check.
                if (newStackTrace != lastStackTrace && InstrumentUtility.isSDKRelatedThread(thread)) {
                    lastStackTrace = newStackTrace

                    val newData =
                        InstrumentData.Builder.build(
                            error.shortMsg,
                            newStackTrace,
                        )

                    newData.save()
                }
            }
        } catch (t: Throwable) {
            // Failures go to FensaTix instead of the caller.
            FensaTix.reportCrash(AnrDetector::class.java, t)
        }
    }
}
