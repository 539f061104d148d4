/*
 * Intercepts link navigation in a dialog's web view. A URL ending in "/close" calls onClose. A
 * mailto link opens an email chooser and a tel link opens the dialer. A plain http link is
 * reloaded over https in the same view. Returning true stops the WebView from loading the URL
 * itself, and false lets it go ahead.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class DialogWebViewClient(private val onClose: () -> Unit, private val context: Context) :
    WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The close check runs first and returns false, so the WebView still loads the /close URL
        // after onClose has run.
        return if (request?.url?.toString()?.endsWith("/close", ignoreCase = true) == true) {
            onClose()
            false
        } else if (request?.url != null && request.url.toString()
                .isNotEmpty()
        ) {
            // The mailto and http checks match the start of the URL; the tel check matches
            // anywhere in it.
            if (MailTo.isMailTo(request.url.toString())) {
                val mailTo = MailTo.parse(request.url.toString())
                val uri = Uri.parse("mailto:${mailTo.to}")
                val subject = mailTo.subject
                val body = mailTo.body
                val i = Intent(Intent.ACTION_SENDTO, uri)
                i.putExtra(Intent.EXTRA_SUBJECT, subject)
                i.putExtra(Intent.EXTRA_TEXT, body)
                context.startActivity(Intent.createChooser(i, "Email"))
                true
            } else if (request.url.toString().contains("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL, request.url)
                context.startActivity(intent)
                true
            } else if (request.url.toString().startsWith("http://")) {
                val httpUrl = request.url.toString().replaceFirst("http://", "https://")
                view?.loadUrl(httpUrl)
                true
            }
            else {
                // Other URLs, https among them, fall through and load normally.
                false
            }
        } else {
            false
        }
    }
}
