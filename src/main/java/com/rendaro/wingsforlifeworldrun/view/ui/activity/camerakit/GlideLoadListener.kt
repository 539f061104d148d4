/*
 * Glide listener for the preview image. When the image is ready, it starts the activity's
 * postponed enter transition and blackens the image view background. When loading fails, it logs
 * the error and finishes the activity.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import logging.Logger

internal class GlideLoadListener(private val activity: PreviewActivity) :
        RequestListener<Drawable> {
        override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
        ): Boolean {
            Logger.debug("resource ready")
            activity.startPostponedEnterTransition()
            activity.imageView?.setBackgroundColor(Color.BLACK)
            // Returning false lets Glide go on and set the drawable into the target itself.
            return false
        }
        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
        ): Boolean {
            Logger.error(e)
            activity.finish()
            // Returning false leaves Glide's normal failure handling on the target in place after
            // the activity is asked to finish.
            return false
        }
    }
