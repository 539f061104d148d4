package app.crashreport

import instrument.CrashFileFilter
import instrument.CrashLogger
import instrument.CrashReportStore

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.p0_2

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
                if (CrashReportStore.isCrashFrame(element)) {
                    isFensaTixCrash = true
                    break@outer
                }
            }
            previous = tmp
            tmp = tmp.cause
        }
        // Only crashes with a matching frame anywhere in the chain are logged and recorded.
        if (isFensaTixCrash) {
            CrashLogger.logException(e)
            InstrumentData(
                e,
                InstrumentData.Type.CrashReport
            ).c()
        }
        // The previous handler runs in every case, so default crash handling is kept.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        val TAG = CrashReportHandler::class.java.canonicalName

        var instance: CrashReportHandler? = null

        // Uploads up to 5 valid crash reports at a time
        fun uploadCrashReports() {
            if (p0_2.y()) {
                return
            }
            val dir = CrashReportStore.directory()
            // A missing directory gives an empty array, so there are no reports to build.
            val reports = dir?.listFiles(CrashFileFilter()) ?: arrayOf()
            val instruments = Array(reports.size) { i -> InstrumentData(reports[i]) }
            val validReports = instruments.filter { it.b() }
            val sortedValidReports = validReports.sortedWith(ReportComparator())

            // For example, eight valid reports means only the first five in sorted order go into
            // the array.
            val uploadCount = sortedValidReports.size.coerceAtMost(5)

            val report = JSONArray()
            for (i in 0 until uploadCount) {
                report.put(sortedValidReports[i])
            }

            CrashReportStore.send(
                "crash_reports",
                report,
                CrashReportUploadCallback(sortedValidReports)
            )
        }
    }
}
