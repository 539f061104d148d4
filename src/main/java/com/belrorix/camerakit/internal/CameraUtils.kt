/*
 * Looks up a camera's sensor orientation through the system camera service and exposes one shared
 * CameraConfigComparator instance.
 */
package com.belrorix.camerakit.internal

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

internal object CameraUtils {

    @JvmStatic
    fun getSensorOrientation(context : Context, cameraId: String) : Int{
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val characteristics = cameraManager.getCameraCharacteristics(cameraId)
        // A missing SENSOR_ORIENTATION entry yields 0 rather than null.
        return characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
    }

    @JvmField
    val HELPER = CameraConfigComparator()
}
