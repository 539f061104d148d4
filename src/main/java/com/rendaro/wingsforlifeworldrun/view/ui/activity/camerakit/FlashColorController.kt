/*
 * Keeps the window's status and navigation bar colours in step with the camera flash overlay
 * colour. The listener callbacks record the latest flash mode and colour. After onFlashShown has
 * run, the controller is active and each colour change repaints both bars at once. The original
 * bar colours are captured when the controller is built, so a StatusBarRestorer can write them
 * back later.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.view.Window
import androidx.core.graphics.ColorUtils
import com.belrorix.camerakit.support.widget.FlashBehavior
import java.io.Closeable

internal class FlashColorController(val window: Window) : FlashBehavior.Listener {
        /**
         * Read once at construction, before any flash painting, so these hold the colours a
         * restorer writes back.
         */
        val originalStatusBarColor = window.statusBarColor
        val originalNavigationBarColor = window.navigationBarColor
        /**
         * Treated as a solid front flash until onFlashChanged reports otherwise, so colours are
         * not darkened before then.
         */
        private var flashMode: FlashBehavior.Flash = FlashBehavior.Flash.FRONT_SOLID
        /**
         * Only onFlashShown sets this here; while it is false, colour changes are stored but not
         * painted.
         */
        var active: Boolean = false
        private var overlayColor = 0

        override fun onFlashChanged(flashType: FlashBehavior.Flash) {
            flashMode = flashType
        }

        override fun onFlashColorChanged(color: Int) {
            var changedColor = color
            if (flashMode == FlashBehavior.Flash.FRONT_RING) {
                // For a ring flash, the fixed overlay colour is composited on top of the incoming
                // colour before it is stored.
                changedColor = ColorUtils.compositeColors(0x33000000, changedColor)
            }
            // The colour is stored even while inactive, so a later onFlashShown paints it straight
            // away.
            overlayColor = changedColor
            if (active) {
                window.statusBarColor = overlayColor
                window.navigationBarColor = overlayColor
            }
            StatusBarRestorer(active, this)
        }
        override fun onFlashShown(flashType: FlashBehavior.Flash): Closeable {
            // From here on, colour updates through onFlashColorChanged also repaint the status and navigation bars.
            active = true
            with(window) {
                statusBarColor = overlayColor
                navigationBarColor = overlayColor
            }
            // The inner StatusBarRestorer has restoring enabled, so its close writes back the
            // colours captured at construction.
            return BarColorRestorer(this, StatusBarRestorer(true, this))
        }

        override fun onEnabledChanged(enabled: Boolean) {}
    }
