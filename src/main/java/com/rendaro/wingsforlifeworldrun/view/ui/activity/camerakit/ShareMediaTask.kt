/*
 * Shares the preview media through the system chooser. It reuses the activity's cached share URI
 * or builds one, then sends the URI as EXTRA_STREAM with optional text. It grants read access to
 * every app that can handle the send intent, starts the chooser, and finally caches the URI for
 * later runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.content.Intent
import android.content.pm.PackageManager
import com.rendaro.wingsforlifeworldrun.R

internal class ShareMediaTask(private val activity: PreviewActivity) : Runnable {
        override fun run() {
            // A null cached URI is rebuilt from the media file and application id.
            val mediaShareUri = activity.shareUri
                    ?: activity.applicationId.let { getShareUri(activity, activity.mediaFile, it) }
            val mediaType = activity.mediaMimeType
            val shareMessage = activity.shareMessage

            val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType(mediaType)
                    .putExtra(Intent.EXTRA_STREAM, mediaShareUri)
                    .apply {
                        // EXTRA_TEXT is added only when a share message is present.
                        shareMessage?.let {
                            putExtra(Intent.EXTRA_TEXT, shareMessage)
                        }
                    }
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Only JPEG images and MP4 videos are accepted. For example, "image/png" throws here,
            // before any permission is granted or any chooser is started.
            val title = if (mediaType == "image/jpeg") {
                activity.getString(R.string.share_image)
            } else if (mediaType == "video/mp4") {
                activity.getString(R.string.share_video)
            } else {
                throw IllegalArgumentException(
                        "Unexpected media [$mediaShareUri] with type [$mediaType]"
                )
            }
            val intentChooser = Intent.createChooser(shareIntent, title)
            // The query uses the plain send intent, not the chooser wrapper, so it finds the apps
            // the chooser will list.
            val resInfoList = activity.packageManager.queryIntentActivities(
                    shareIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
            )
            for (resolveInfo in resInfoList) {
                // allow all apps selected in chooser dialog to access media content
                activity.grantUriPermission(
                        resolveInfo.activityInfo.packageName,
                        mediaShareUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            activity.startActivity(intentChooser)

            // Cached so that the next share or Snapchat preparation reuses this URI.
            activity.shareUri = mediaShareUri
        }
    }
