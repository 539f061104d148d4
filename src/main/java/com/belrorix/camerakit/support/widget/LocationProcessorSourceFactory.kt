package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.support.gms.location.GmsLocationProcessorSource
import v8.ImageProcessorSource

/**
 * Creates a GMS location processor source, falling back to a no-op source when the GMS Location
 * framework is missing.
 */
internal class LocationProcessorSourceFactory(private val layout: CameraLayout): (() -> Any) {
    /**
     * LinkageError, such as NoClassDefFoundError, covers absent GMS location classes at runtime;
     * other exceptions still propagate.
     */
    override fun invoke(): Any {
        return try {
            GmsLocationProcessorSource(layout.context)
        } catch (linkError: LinkageError) {
            ImageProcessorSource.Noop
        }
    }
}
