/*
 * Loads the preview activity's media URI into its image view with Glide, reporting through a
 * GlideLoadListener and scaling by screen orientation.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.content.res.Configuration
import com.bumptech.glide.Glide

internal class LoadPreviewImageTask(private val activity: PreviewActivity) : Runnable {
        override fun run() {
            val request = Glide.with(activity)
                .load(activity.mediaUri)
                .listener(GlideLoadListener(activity))
            // In landscape the whole image fits inside the view; in any other orientation it fills
            // the view and the edges are cropped.
            val transformedRequest = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                request.fitCenter()
            } else {
                request.centerCrop()
            }
            // imageView must be set before this runs, or the non-null assertion throws.
            transformedRequest.into(activity.imageView!!)
        }
    }
