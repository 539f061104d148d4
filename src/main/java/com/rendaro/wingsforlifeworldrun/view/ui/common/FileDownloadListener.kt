/*
 * Hands downloads started from a web view to the system DownloadManager. Each download becomes a
 * request that saves the file under the public Downloads directory, named by URLUtil.guessFileName
 * from the URL, Content-Disposition and MIME type, with a notification that stays visible after
 * completion.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.core.content.ContextCompat

internal class FileDownloadListener (private val context: Context): DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimetype)
            )
        }
        // getSystemService can return null, and then the safe call skips enqueue, so the download
        // never starts and no error is reported.
        ContextCompat.getSystemService(context, DownloadManager::class.java)
            ?.enqueue(request)
    }
}
