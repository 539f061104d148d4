/*
 * Observer decorator that stores a successful face-detection result in the fallback source's cache
 * before passing it on, while errors and subscriptions go straight to the downstream observer.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import com.belrorix.camerakit.MediaProcessor

internal class CacheWritingObserver<in T>(
    private val fallbackSource: FallbackMediaSource,
    private val downstream: Observer<T>
) : Observer<T> {

    override fun onError(e: Throwable) {
        downstream.onError(e)
    }

    override fun onSubscribe(d: Subscription3) {
        downstream.onSubscribe(d)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(faces: T) {
        val next = downstream
        try {
            val writeAction = fallbackSource.cacheWriteAction
            // Keyed by the source's a field; a source that is not an a_3 throws ClassCastException
            // here, which is routed to onError instead of onSuccess.
            writeAction.cache.imageIdToFaces[(writeAction.source as MediaProcessor.Media.a_2.b_3.a_3).a] =
                    faces as List<MediaProcessor.Media.a_2.a_3>
        } catch (ex: Throwable) {
            pe.a(ex)
            next.onError(ex)
            // Returning here keeps the downstream from receiving both onError and onSuccess.
            return
        }

        next.onSuccess(faces)
    }
}
