package app.crashreport

import instrument.CrashReportStore

import com.facebook.GraphRequest
import com.facebook.b0_2
import com.facebook.internal.instrument.InstrumentData

import org.json.JSONException

class CrashReportUploadCallback (val validReports: List<InstrumentData>) : GraphRequest.b_2 {
    override fun a(response: b0_2) {
        try {
            // Reports are deleted only on this branch. A JSONException is swallowed, so the
            // reports stay stored.
            if (response.c == null &&
                response.d?.getBoolean("success") == true) {
                // Delete the successfully uploaded reports
                for (report in validReports) {
                    CrashReportStore.delete(report.a)
                }
            }
        } catch (e: JSONException) {
        }
    }
}
