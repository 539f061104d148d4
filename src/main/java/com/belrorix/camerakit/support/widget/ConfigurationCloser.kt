package com.belrorix.camerakit.support.widget

import app.lenses.bridge.MediaPickerView
import java.io.Closeable
import kotlin.jvm.internal.Ref

/**
 * Used to close configuration and remove the internal reference to the [MediaPickerView].
 */
class ConfigurationCloser(
    private val configurationClosable: Closeable,
    private val mediaPickerViewRef: Ref.ObjectRef<MediaPickerView?>
) : Closeable {

    override fun close() {
        // If close throws, the reference is not cleared.
        configurationClosable.close()
        mediaPickerViewRef.element = null
    }
}
