package com.belrorix.camerakit.support.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.b_2
import com.bumptech.glide.i_2

/**
 * A null iconUri shows the bundled play icon and loads nothing.
 */
internal val lensesCarouselImageLoader: (String?, ImageView) -> Unit = { iconUri, imageView ->
    if (iconUri != null) {
        val context = imageView.context
        val requestManager = b_2.b(context).c(context)
        i_2(requestManager.a, requestManager, Drawable::class.java, requestManager.b)
            .G(iconUri)
            .j()
            .C(imageView)
    } else {
        imageView.setImageResource(R.drawable.non_transparent_play_icon)
    }
}
