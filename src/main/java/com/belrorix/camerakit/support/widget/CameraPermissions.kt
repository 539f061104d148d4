package com.belrorix.camerakit.support.widget

import android.Manifest
import android.os.Build

/**
 * Permissions needed to use the camera and media features, depending on the platform version.
 */
internal object CameraPermissions {

    /**
     *  A list of permissions to be granted in order to use the camera.
     */
    val CAMERA_PERMISSIONS: Array<String> = arrayOf(Manifest.permission.CAMERA)

    /**
     * From API 33, media reads use READ_MEDIA_IMAGES and READ_MEDIA_VIDEO, and older versions need
     * READ_EXTERNAL_STORAGE. Audio is requested on all versions. The choice is fixed when the
     * object initializes.
     */
    val MEDIA_PERMISSIONS = if (Build.VERSION.SDK_INT >= 33) {
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        )
    } else {
        arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
