/*
 * Clears stored crash reports only after an upload that returns no error and a JSON body whose
 * success field is true.
 */
package app.crashreport

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData

import org.json.JSONException

class CrashReportUploadCallback (val validReports: List<InstrumentData>) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            // A null body compares unequal to true. A body without a boolean success field makes
            // getBoolean throw, the catch swallows it, and nothing is cleared.
            if (response.error == null &&
                response.jsonObject?.getBoolean("success") == true) {
                // Delete the successfully uploaded reports
                for (report in validReports) {
                    report.clear()
                }
            }
        } catch (e: JSONException) {
        }
    }
}
