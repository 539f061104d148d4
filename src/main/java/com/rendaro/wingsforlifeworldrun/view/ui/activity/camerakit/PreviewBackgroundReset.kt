package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.graphics.Color
import androidx.media3.common.b0_2

class PreviewBackgroundReset(private val activity: PreviewActivity) : b0_2.d_2 {
        override fun P() {
            with(activity.backgroundView) {
                // backgroundView may be null, in which case nothing changes.
                this?.setBackgroundColor(Color.BLACK)
            }
        }
    }
