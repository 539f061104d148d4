/*
 * Holds one shared ViewCloseable, created when the object first loads.
 */
package com.belrorix.camerakit.support.widget

object ComponentHolder {
    val instance = ViewCloseable()
}
