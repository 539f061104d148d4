/*
 * Loads a thumbnail Bitmap for a URI string through Glide, choosing the downsample strategy and
 * the decode format from BitmapConfig. It blocks until a target sized to the configured width and
 * height yields the image.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.graphics.Bitmap
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import java.util.concurrent.Callable

internal class ThumbnailBitmapLoader(
    private val config: BitmapConfig,
    private val owner: ContextHolder,
    private val uri: String
) : Callable<Bitmap> {
    override fun call(): Bitmap {
        val aggressive = config.aggressiveDownsample
        val quality = config.quality
        // Either aggressive downsampling or ALLOW_LOW_QUALITY selects strategy a. Only a config
        // with neither selects f; for example, aggressive false with any other quality gives f.
        val strategy = if (aggressive || quality == DownsampleQuality.ALLOW_LOW_QUALITY) DownsampleStrategy.a else DownsampleStrategy.f
        val format =
            if (quality == DownsampleQuality.ALLOW_LOW_QUALITY) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
        val context = owner.context
        val requestManager = com.bumptech.glide.b_2.b(context).c(context)
        val glideContext = requestManager.b
        val glide = requestManager.a
        val options = com.bumptech.glide.i_2<Bitmap>(glide, requestManager, Bitmap::class.java, glideContext)
            .z(com.bumptech.glide.j_2.k)
        val strategyOption = DownsampleStrategy.g
        com.bumptech.glide.util.l_2.b(strategy)
        @Suppress("UNCHECKED_CAST")
        val withStrategy = options.p(strategyOption, strategy) as com.bumptech.glide.i_2<Bitmap>
        com.bumptech.glide.util.l_2.b(format)
        @Suppress("UNCHECKED_CAST")
        val request = (withStrategy
            .p(com.bumptech.glide.load.resource.bitmap.k_2.f, format)
            .p(com.bumptech.glide.load.resource.gif.i_2.a, format) as com.bumptech.glide.i_2<Bitmap>)
            .G(uri)
        val width = config.width
        val height = config.height
        val target = com.bumptech.glide.request.e_2<Bitmap>(width, height)
        request.E(target, target, request, com.bumptech.glide.util.e_2.b)
        // The result is whatever the target's get returns, cast to Bitmap.
        return target.get() as Bitmap
    }

}
