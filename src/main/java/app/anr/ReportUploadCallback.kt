package app.anr

import app.fensatix.FensaTix
import app.instrument.CrashReportStore
import com.facebook.GraphRequest
import com.facebook.b0_2
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

/**
 * Deletes the given reports' files only when the server reports success; otherwise the files are
 * kept.
 */
internal class ReportUploadCallback(private val validReports: List<InstrumentData>) : GraphRequest.b_2 {
    override fun a(response: b0_2) {
        if (FensaTix.isShielded(AnrReportSender::class.java)) return

        try {
            try {
                if (response.c == null) {
                    // getBoolean throws JSONException when success is missing or not a boolean;
                    // that is ignored and nothing is deleted.
                    val success = response.d?.getBoolean("success")

                    if (success == true) {
                        validReports.forEach {
                            CrashReportStore.deleteReport(it.a)
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        } catch (t: Throwable) {
            FensaTix.reportCrash(AnrReportSender::class.java, t)
        }
    }
}
