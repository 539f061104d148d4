/*
 * Launches CameraKitActivity with the run's share details packed into one Bundle extra, and hands
 * back the raw result code. createIntent copies every CameraKitConfig field into that bundle under
 * the KEY_ constants, so the receiving side must read them with the same keys. parseResult never
 * looks at the returned intent.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.rendaro.wingsforlifeworldrun.domain.model.CameraKitConfig

class CameraKitContract : ActivityResultContract<CameraKitConfig?, Int?>() {

    override fun createIntent(context: Context, config: CameraKitConfig?): Intent {
        return Intent(context, CameraKitActivity::class.java).apply {
            // With a null config the bundle is null, so the CAMERA_KIT_CONFIG extra is still put
            // but holds null, and a reader finds no config rather than an empty bundle.
            val bundle = config?.run {
                Bundle().apply {
                    putString(KEY_AVATAR_URL, avatarImageUrl)
                    putBoolean(KEY_IS_TRAINING_RUN, isTrainingRun)
                    putString(KEY_NAME, name)
                    putString(KEY_RACE_NAME, raceName)
                    putString(KEY_LOCATION, location)
                    putString(KEY_TIME, time)
                    putString(KEY_DISTANCE, distance)
                    putString(KEY_PACE, pace)
                    putString(KEY_UNITS, units)
                    putString(KEY_SHARE_URL, shareUrl)
                }
            }

            putExtra(KEY_CAMERA_KIT_CONFIG, bundle)
        }
    }

    /**
     * Returns the activity's result code unchanged; although the type is Int?, this never yields
     * null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode

    companion object {
        const val KEY_CAMERA_KIT_CONFIG = "CAMERA_KIT_CONFIG"
        const val KEY_AVATAR_URL = "avatarImageUrl"
        const val KEY_IS_TRAINING_RUN = "isTrainingRun"
        const val KEY_NAME = "name"
        const val KEY_RACE_NAME = "raceName"
        const val KEY_LOCATION = "location"
        const val KEY_TIME = "time"
        const val KEY_DISTANCE = "distance"
        const val KEY_PACE = "pace"
        const val KEY_UNITS = "units"
        const val KEY_SHARE_URL = "shareUrl"
    }
}
