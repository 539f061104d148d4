package com.belrorix.camerakit.diagnostics

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.belrorix.camerakit.internal.SharedState

/**
 * An [Activity] that lets the user pick a document location for a diagnostics export.
 *
 * The suggested file name and the MIME type are read from the "file_name" and "mime_type" intent extras. Once the
 * user confirms a location, its [android.net.Uri] and type are sent in a broadcast with the action
 * "com.belrorix.camerakit.diagnostics.export.uri.RECEIVE" that is limited to this application's package.
 */
class DiagnosticsExportActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedState.lock.log("DiagnosticsRecordExportActivity", "onCreate")
        // A saved state with no retained instance means the process was recreated.
        // onRetainNonConfigurationInstance returns non-null across configuration changes, so only
        // a restore after process death gets here with null.
        if (savedInstanceState != null && lastNonConfigurationInstance == null) {
            SharedState.lock.log(
                "DiagnosticsRecordExportActivity",
                "Detected restore after process death, finishing due to initiator not available to listen " +
                    "for the broadcast results"
            )
            finish()
            return
        }
        if (savedInstanceState != null) {
            // Configuration change: the document picker is already shown and its result comes here.
            return
        }
        val fileName = intent.getStringExtra("file_name")
        val mimeType = intent.getStringExtra("mime_type")
        val create = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeType
            putExtra(Intent.EXTRA_TITLE, fileName)
        }
        startActivityForResult(create, REQUEST_CODE_CREATE_DOCUMENT)
    }

    /**
     * Returns a non-null marker so that onCreate can tell a configuration change apart from a
     * restore after process death.
     */
    override fun onRetainNonConfigurationInstance(): Any {
        SharedState.lock.log(
            "DiagnosticsRecordExportActivity",
            "onRetainNonConfigurationInstance"
        )
        return Any()
    }

    override fun onDestroy() {
        SharedState.lock.log("DiagnosticsRecordExportActivity", "onDestroy")
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // Any other result, including cancellation, sends no broadcast. The activity finishes
        // either way.
        if (requestCode == REQUEST_CODE_CREATE_DOCUMENT && resultCode == Activity.RESULT_OK) {
            val export = Intent("com.belrorix.camerakit.diagnostics.export.uri.RECEIVE")
            // Setting the package limits delivery of the broadcast, and the document Uri in it, to
            // this application.
            export.setPackage(packageName)
            // resultData.getData() is a Uri that points to the selected file location
            export.setDataAndType(
                resultData?.data,
                resultData?.type
            )
            sendBroadcast(export)
        }
        finish()
    }

    internal companion object {
        private const val REQUEST_CODE_CREATE_DOCUMENT = 1
    }
}
