/*
 * Installs a process-wide uncaught-exception handler that saves a crash report when any frame in
 * the exception's cause chain passes InstrumentUtility.isFromFbOrMeta. Whether or not it saves a
 * report, it then hands the crash to the handler it replaced. enable() uploads stored reports when
 * automatic app-event logging is on, then installs the handler once. uploadCrashReports loads the
 * saved report files and keeps the valid ones. It sorts them with ReportComparator, sends the
 * first five, and gives the sorted list to CrashReportUploadCallback.
 */
package app.crashreport

import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility

import org.json.JSONArray

class CrashReportHandler private constructor(
    val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        var isFensaTixCrash = false
        var previous: Throwable? = null
        var tmp: Throwable? = e
        // Walk the cause chain until a frame matches or the chain ends / points to itself
        outer@ while (tmp != null && tmp !== previous) {
            for (element in tmp.stackTrace) {
                if (InstrumentUtility.isFromFbOrMeta(element)) {
                    isFensaTixCrash = true
                    break@outer
                }
            }
            previous = tmp
            tmp = tmp.cause
        }
        if (isFensaTixCrash) {
            // The report is analysed and saved before control passes to the previous handler.
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(
                e,
                InstrumentData.Type.CrashReport
            ).save()
        }
        // Delegation happens for every crash, matched or not. With no previous handler, nothing
        // more is done.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        val TAG = CrashReportHandler::class.java.canonicalName

        var instance: CrashReportHandler? = null

        /**
         * Uploads the stored reports, then puts this handler in front of the current default
         * handler, once.
         */
        @Synchronized
        fun enable() {
            if (FacebookSdk.getAutoLogAppEventsEnabled()) uploadCrashReports()
            // The upload runs on every call, but the handler is installed only on the first.
            // @Synchronized stops two concurrent calls from both installing it.
            if (instance != null) return
            instance = CrashReportHandler(Thread.getDefaultUncaughtExceptionHandler())
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        // Uploads up to 5 valid crash reports at a time
        fun uploadCrashReports() {
            // When data processing is restricted, nothing is loaded or sent.
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val reports = InstrumentUtility.listExceptionReportFiles()
            val instruments = Array(reports.size) { i -> InstrumentData.Builder.load(reports[i]) }
            val validReports = instruments.filter { it.isValid }
            val sortedValidReports = validReports.sortedWith(ReportComparator())

            // For example, 8 valid reports give an uploadCount of 5 and 3 give 3. With none, an
            // empty array is sent.
            val uploadCount = sortedValidReports.size.coerceAtMost(5)

            val report = JSONArray()
            for (i in 0 until uploadCount) {
                report.put(sortedValidReports[i])
            }

            InstrumentUtility.sendReports(
                "crash_reports",
                report,
                CrashReportUploadCallback(sortedValidReports)
            )
        }
    }
}
