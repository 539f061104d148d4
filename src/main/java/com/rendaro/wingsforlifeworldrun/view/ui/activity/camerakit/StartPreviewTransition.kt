/*
 * Opens PreviewActivity for a media file, with a shared-element scene transition from the given
 * view. The file is passed as a file URI with its MIME type, and the optional share text goes
 * under "share_message". The shared element's name comes from a string resource.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.view.View
import com.rendaro.wingsforlifeworldrun.R
import java.io.File

class StartPreviewTransition(
        private val activity: Activity,
        private val sharedView: View,
        private val file: File,
        private val mimeType: String,
        private val shareMessage: String?
) : Runnable {
    override fun run() {
        // The name given here has to match the transition name of the receiving view in the new
        // activity for the shared element to animate across.
        val options = ActivityOptions.makeSceneTransitionAnimation(
                activity, sharedView, activity.getString(R.string.transition_shared_dummy)
        )
        // The "share_message" extra may be null when no share text was supplied.
        val intent = Intent(activity, PreviewActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), mimeType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("share_message", shareMessage)

        // Starting from the activity itself keeps the scene transition carried by the bundle.
        activity.startActivity(intent, options.toBundle())
    }
}
