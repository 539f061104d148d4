/*
 * Reuses the activity's cached share URI or builds one from the media file and application id,
 * passes mSnapFile and the MIME type to shareToSnapchat, and then caches the URI.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

internal class PrepareMediaUriTask(private val activity: PreviewActivity) : Runnable {
        override fun run() {
            val shareUri = activity.shareUri
                    ?: activity.applicationId.let { getShareUri(activity, activity.mediaFile, it) }
            activity.shareToSnapchat(activity.mSnapFile, activity.mediaMimeType)

            // The URI is cached here so later runs of this task and of ShareMediaTask skip
            // rebuilding it.
            activity.shareUri = shareUri
        }
    }
