package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.view.Window
import androidx.core.graphics.ColorUtils
import com.belrorix.camerakit.support.widget.FlashBehavior
import java.io.Closeable

internal class FlashColorController(val window: Window) : FlashBehavior.a_2 {
        /**
         * Captured once at construction, before any flash colour is applied, so restoring returns
         * the bars to their earlier colours.
         */
        val originalStatusBarColor = window.statusBarColor
        val originalNavigationBarColor = window.navigationBarColor
        private var flashMode: FlashBehavior.Flash = FlashBehavior.Flash.FRONT_SOLID
        private var active: Boolean = false
        private var overlayColor = 0

        override fun a(flashType: FlashBehavior.Flash) {
            flashMode = flashType
        }

        override fun c(color: Int) {
            var changedColor = color
            if (flashMode == FlashBehavior.Flash.FRONT_RING) {
                changedColor = ColorUtils.c(0x33000000, changedColor)
            }
            // The colour is stored even while inactive, so a later call to b paints it straight
            // away.
            overlayColor = changedColor
            if (active) {
                window.statusBarColor = overlayColor
                window.navigationBarColor = overlayColor
            }
            StatusBarRestorer(active, this)
        }
        override fun b(flashType: FlashBehavior.Flash): Closeable {
            // From here on, colour updates through c also repaint the status and navigation bars.
            active = true
            with(window) {
                statusBarColor = overlayColor
                navigationBarColor = overlayColor
            }
            // The restorer is built with restore enabled, so closing the returned handle always
            // puts back the original colours.
            return BarColorRestorer(this, StatusBarRestorer(true, this))
        }

        override fun d(enabled: Boolean) {}
    }
