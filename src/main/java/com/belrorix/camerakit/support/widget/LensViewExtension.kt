package com.belrorix.camerakit.support.widget

import android.content.Context
import com.belrorix.camerakit.extension.Extension
import kotlin.jvm.internal.Ref

/**
 * An [Extension] that provides a [MediaPickerProvider] when the input has none.
 */
class LensViewExtension(private val cachedRef: Ref.ObjectRef<*>, private val context: Context) : Extension {

    override fun extend(input: Any): Extension.Point<*> {
        val mediaPickerHost = input as y8.e_2
        // The cast throws for any other input type. When c() returns null, the host is wrapped in
        // a MediaPickerProvider that shares cachedRef and context; otherwise the host itself is
        // returned.
        if (mediaPickerHost.c() == null) {
            return Extension.Point.just(MediaPickerProvider(mediaPickerHost, cachedRef, context))
        }
        return Extension.Point.just(mediaPickerHost)
    }
}
