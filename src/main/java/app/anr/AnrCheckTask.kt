/*
 * Runnable that AnrDetector schedules. Each run fetches the ActivityManager through the Facebook
 * SDK's application context and hands it to AnrDetector.reportMainThreadAnr. It returns at once
 * when FensaTix.isShielded reports true for AnrDetector.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import app.fensatix.FensaTix
import com.facebook.FacebookSdk

internal class AnrCheckTask : Runnable {
    override fun run() {
        if (FensaTix.isShielded(AnrDetector::class.java)) return

        // Exceptions are dropped silently; only other Throwables, such as Errors, reach
        // FensaTix.
        try {
            val service =
                FacebookSdk
                    .getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE)
                    as ActivityManager
            AnrDetector.reportMainThreadAnr(service)
        } catch (e: Exception) {
        } catch (t: Throwable) {
            FensaTix.reportCrash(AnrDetector::class.java, t)
        }
    }
}
