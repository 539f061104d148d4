/*
 * A Coil interceptor that runs the rest of the chain, passes errors through unchanged, and turns a
 * success into an error when the drawable's intrinsic pixel area exceeds 2500 × 2500 = 6,250,000.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.util

import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class TooLargeImageInterceptor : Interceptor {

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val result = chain.proceed(chain.request)

        return when (result) {
            is ErrorResult -> result
            is SuccessResult -> {
                val drawable = result.drawable
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                // The limit is on area, not on each side: 3000 × 2000 = 6,000,000 passes, while
                // 2600 × 2500 = 6,500,000 fails; exactly 2500 × 2500 passes.
                if (width * height > maxImageArea) {
                    // The replacement result carries the request's own error drawable and the
                    // request itself.
                    ErrorResult(
                        chain.request.error,
                        chain.request,
                        RuntimeException(
                            "Image was (probably) too large to " +
                                "render within memory constraints: ${drawable.intrinsicWidth} x ${drawable.intrinsicHeight} > $maxWidth x $maxWidth"
                        )
                    )
                } else {
                    result
                }
            }

        }
    }

    companion object {
        private const val maxImageArea = 2500 * 2500
        private const val maxWidth = 2500
    }
}
