/*
 * Handles the upload response. Each report in the list it was given is cleared only when there is
 * no error and "success" is true, and that list can hold more than the five sent. A missing or
 * non-boolean "success" raises a JSONException, which is dropped and leaves the reports in place;
 * a null body leaves them as well.
 */
package app.anr

import app.fensatix.FensaTix
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

internal class ReportUploadCallback(private val validReports: List<InstrumentData>) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (FensaTix.isShielded(AnrReportSender::class.java)) return

        try {
            try {
                if (response.error == null) {
                    val success = response.jsonObject?.getBoolean("success")

                    if (success == true) {
                        validReports.forEach {
                            it.clear()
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
