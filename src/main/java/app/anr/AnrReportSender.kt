/*
 * Loads stored ANR reports, keeps the valid ones in ReportComparator order and uploads at most
 * five under the key "anr_reports". ReportUploadCallback receives the full valid list, not just
 * the ones sent. Any throwable is passed to FensaTix instead of the caller.
 */
package app.anr

import app.fensatix.FensaTix
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray

internal object AnrReportSender {
    val reportsInFlight = AtomicBoolean(false)

    fun sendAnrReports() {
        if (FensaTix.isShielded(AnrReportSender::class.java)) return

        try {
            // When data processing is restricted, no files are read and nothing is sent.
            if (Utility.isDataProcessingRestricted) {
                return
            }

            val reports =
                InstrumentUtility.listAnrReportFiles()
                    .map { InstrumentData.Builder.load(it) }

            val validReports =
                reports
                    .filter { it.isValid }
                    .sortedWith(ReportComparator())

            val reportsToSend = JSONArray()

            // Caps the upload at five. With 8 valid reports, indices 0 to 4 are sent; with none,
            // an empty array is still passed to sendReports.
            for (i in 0 until min(validReports.size, 5)) {
                reportsToSend.put(validReports[i])
            }

            InstrumentUtility.sendReports("anr_reports", reportsToSend, ReportUploadCallback(validReports))
        } catch (t: Throwable) {
            FensaTix.reportCrash(AnrReportSender::class.java, t)
        }
    }
}
