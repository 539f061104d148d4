/*
 * Loads a carousel icon into an ImageView. A non-null URI is fetched as a drawable with Glide and
 * circle-cropped. A null URI falls back to a bundled play icon.
 */
package com.belrorix.camerakit.support.widget

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.rendaro.wingsforlifeworldrun.R

internal val lensesCarouselImageLoader: (String?, ImageView) -> Unit = { iconUri, imageView ->
    if (iconUri != null) {
        Glide.with(imageView.context)
            .asDrawable()
            .load(iconUri)
            .circleCrop()
            .into(imageView)
    } else {
        imageView.setImageResource(R.drawable.non_transparent_play_icon)
    }
}
