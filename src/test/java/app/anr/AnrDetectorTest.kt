/*
 * Checks that AnrDetector writes an ANR report through the Facebook SDK's instrumentation when the
 * main thread is stuck inside SDK code. A shadow ActivityManager makes the system list this
 * process as not responding. The test then keeps the main thread busy inside an sdkInitialize
 * callback until a report file appears or 20 seconds pass. Finally it reads the first report for
 * the system's message and the blocked SDK frame.
 */
package app.anr

import android.app.ActivityManager
import android.app.Application
import android.os.Process
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentUtility
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class, shadows = [AnrDetectorTest.NotRespondingActivityManager::class])
class AnrDetectorTest {

    /** The system reports this app's process as not responding. */
    @Implements(ActivityManager::class)
    class NotRespondingActivityManager : ShadowActivityManager() {
        @Implementation
        protected fun getProcessesInErrorState(): List<ActivityManager.ProcessErrorStateInfo> =
            listOf(
                ActivityManager.ProcessErrorStateInfo().apply {
                    condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    // The uid is this process's own, so the error entry describes this app and not
                    // some other process.
                    uid = Process.myUid()
                    // The report is later searched for this text, which ties the written report to
                    // this entry.
                    shortMsg = "Input dispatching timed out"
                },
            )
    }

    @Test
    fun `a main thread blocked in SDK code is reported`() {
        val app = RuntimeEnvironment.getApplication()
        FacebookSdk.setApplicationId("1234")
        FacebookSdk.setClientToken("token")
        FacebookSdk.sdkInitialize(app)
        AnrDetector.start()

        // This is a var so the callback can replace it with each new listing; the assertions after
        // the callback read the last one.
        var reports = emptyArray<java.io.File>()
        // Once the SDK is set up it runs this callback on the calling (main) thread, which is
        // then kept busy until the detector has written a report.
        FacebookSdk.sdkInitialize(app) {
            // The 20 s deadline bounds the busy wait, so a detector that never writes makes the
            // assertion below fail instead of hanging the test.
            val deadline = System.currentTimeMillis() + 20_000
            while (reports.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                reports = InstrumentUtility.listAnrReportFiles()
            }
        }

        assertTrue("no ANR report written", reports.isNotEmpty())
        val report = reports.first().readText()
        assertTrue(report, report.contains("Input dispatching timed out"))
        // The report's stack must show the frame inside sdkInitialize, which is why the busy loop
        // runs in its callback.
        assertTrue(report, report.contains("FacebookSdk.sdkInitialize"))
    }
}
