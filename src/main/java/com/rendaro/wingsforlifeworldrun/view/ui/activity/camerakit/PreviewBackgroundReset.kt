/*
 * Player listener that paints the preview activity's background view black once the first video
 * frame renders; it does nothing when backgroundView is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.graphics.Color
import androidx.media3.common.Player

class PreviewBackgroundReset(private val activity: PreviewActivity) : Player.Listener {
        override fun onRenderedFirstFrame() {
            with(activity.backgroundView) {
                this?.setBackgroundColor(Color.BLACK)
            }
        }
    }
