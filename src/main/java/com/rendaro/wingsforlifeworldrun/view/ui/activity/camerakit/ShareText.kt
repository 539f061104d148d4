/*
 * Builds the share caption: the training or race-day text, chosen by isTrainingRun, with shareUrl
 * appended on a new line when it is present.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import com.rendaro.wingsforlifeworldrun.R

fun getShareText(activity: CameraKitActivity, isTrainingRun: Boolean?, shareUrl: String?): String? {
    // A null isTrainingRun yields null, even when shareUrl is set.
    return isTrainingRun?.let { trainingRun ->
        val text = if (trainingRun) {
            activity.getString(R.string.camera_kit_sharable_text_training)
        } else {
            activity.getString(R.string.camera_kit_sharable_text_race_day)
        }

        text + shareUrl?.let { "\n$it" }.orEmpty()
    }
}
