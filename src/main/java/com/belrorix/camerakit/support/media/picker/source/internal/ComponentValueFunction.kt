/*
 * Each call casts holder to DetectorComponents and returns its supplier's current value.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

internal class ComponentValueFunction(
    val holder: ComponentHolder
) :
    (() -> Any) by {
        (holder as DetectorComponents).supplier.value
    }
