package com.belrorix.camerakit.support.widget

import android.content.Context
import android.view.LayoutInflater
import com.rendaro.wingsforlifeworldrun.R
import kotlin.jvm.internal.Ref

class MediaPickerProvider(
    private val delegate: y8.e_2,
    private val mediaPickerViewRef: Ref.ObjectRef<y8.f_2?>,
    private val context: Context
) : y8.e_2 {
    /**
     * Read once at construction. b() turns it true and nothing shown resets it.
     */
    private var cached = delegate.a()

    override fun a(): Boolean {
        return cached
    }

    override fun b() {
        cached = true
    }

    /**
     * Returns the delegate's picker, or else the cached [MediaPickerView], inflating and caching a new one when none exists.
     */
    override fun c(): y8.f_2 {
        // A delegate result is never cached. The view is inflated with no parent, and the cast
        // fails if the layout root is not a MediaPickerView.
        return delegate.c() ?: mediaPickerViewRef.element ?: (LayoutInflater.from(context).inflate(
            R.layout.camera_kit_media_picker_view,
            null
        ) as MediaPickerView).also { mediaPickerViewRef.element = it }
    }
}
