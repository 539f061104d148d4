package app.anr

import app.fensatix.FensaTix
import app.instrument.CrashReportStore
import app.instrument.ReportFileFilter
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.p0_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray

internal object AnrReportSender {
    val reportsInFlight = AtomicBoolean(false)

    fun sendAnrReports() {
        if (FensaTix.isShielded(AnrReportSender::class.java)) return

        try {
            if (p0_2.y()) {
                return
            }

            val reportDir = CrashReportStore.getReportDir()

            val reports =
                (reportDir?.listFiles(ReportFileFilter()) ?: emptyArray())
                    .map { InstrumentData(it) }

            val validReports =
                reports
                    .filter { it.b() }
                    .sortedWith(ReportComparator())

            val reportsToSend = JSONArray()

            // At most five reports go in one upload; e.g. eight valid reports send the first five.
            for (i in 0 until min(validReports.size, 5)) {
                reportsToSend.put(validReports[i])
            }

            CrashReportStore.sendReports("anr_reports", reportsToSend, ReportUploadCallback(validReports))
        } catch (t: Throwable) {
            FensaTix.reportCrash(AnrReportSender::class.java, t)
        }
    }
}
