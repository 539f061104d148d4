/*
 * Holds one shared LayoutCloseable, created when the object first loads.
 */
package com.belrorix.camerakit.support.widget

object AdjustmentDefaults {
    val instance = LayoutCloseable()
}
