/*
 * Responds to the capture button's start and end events by setting the layout's capturing flag,
 * the flash, the visibility of the control menus and how frames reach the capture callback. In
 * continuous capture, start shows the flash, hides the menus and subscribes the layout's
 * captureObserver to the active processor. End closes that subscription and restores the flash and
 * menus. A snapshot does all its work on end. With a solid front flash it shows the flash first
 * and delays the capture. Otherwise it hands captureCallback to the processor at once.
 */
package com.belrorix.camerakit.support.widget

import android.graphics.Bitmap
import android.view.View
import app.camera.control.FrameCallbackHolder
import app.camera.control.StateCallbackHolder
import app.camera.control.Subscribable
import java.io.File
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
internal class CaptureButtonListener(
    private val layout: CameraLayout,
    private val captureButton: SnapButtonView
) : SnapButtonView.CaptureListener {
    override fun onCaptureStart(captureType: SnapButtonView.CaptureType) {
        layout.capturing = true
        when (captureType) {
            SnapButtonView.CaptureType.CONTINUOUS -> {
                val flashBehavior = layout.flashBehavior
                flashBehavior.capturing = true
                // The flash is shown here only when it is not deferred to the window. In the
                // deferred case FlashWindowAttachListener shows it when the window attaches.
                if (flashBehavior.enabled && flashBehavior.frontFlash && !flashBehavior.deferToWindow) {
                    flashBehavior.flashHandle = flashBehavior.showFlash()
                }

                layout.controlMenus.forEach {
                    it.menuBehavior?.view?.visibility = View.GONE
                }
                // This guard stops a repeated start from opening a second subscription.
                // onCaptureEnd closes the subscription and clears it to null.
                if (layout.captureSubscription == null) {
                    val captureProcessor = layout.activeImageProcessorSource
                    // Processors that are not Subscribable get no observer, and continuous capture
                    // goes on without one.
                    if (captureProcessor is Subscribable<*>) {
                        layout.captureSubscription = (captureProcessor as Subscribable<File>).subscribe(layout.captureObserver)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCaptureEnd(captureType: SnapButtonView.CaptureType) {
        layout.capturing = false
        when (captureType) {
            SnapButtonView.CaptureType.CONTINUOUS -> {
                // The subscription is closed before it is cleared, so the next continuous start
                // can subscribe again.
                layout.captureSubscription?.close()
                layout.captureSubscription = null
                layout.flashBehavior.hideFlash()
                layout.controlMenus.forEach {
                    it.menuBehavior?.view?.visibility = View.VISIBLE
                }
                // flashCloseable is closed only for a back-facing camera with the flash enabled.
                if (layout.flashEnabled && !layout.isFrontFacing) {
                    layout.flashCloseable.close()
                }
            }
            SnapButtonView.CaptureType.SNAPSHOT -> {
                // A solid front flash must light the screen before the frame is taken, so the
                // capture is deferred until after the flash is shown.
                if (layout.flashEnabled && layout.isFrontFacing && layout.flashType == FlashBehavior.Flash.FRONT_SOLID) {
                    val flashBehavior = layout.flashBehavior
                    flashBehavior.capturing = true
                    if (flashBehavior.enabled && flashBehavior.frontFlash && !flashBehavior.deferToWindow) {
                        flashBehavior.flashHandle = flashBehavior.showFlash()
                    }

                    layout.controlMenus.forEach {
                        it.menuBehavior?.view?.visibility = View.GONE
                    }
                    // With frame callbacks, NewSessionEndCallback takes the next frame. Otherwise
                    // CaptureEndTask runs after flashDelay converted to milliseconds, so a delay
                    // of 1 second becomes 1000.
                    if (layout.useFrameCallback) {
                        val captureProcessor = layout.activeImageProcessorSource
                        if (captureProcessor is FrameCallbackHolder<*>) {
                            (captureProcessor as FrameCallbackHolder<Bitmap>).setFrameCallback(NewSessionEndCallback(captureButton, layout))
                        }
                    } else {
                        captureButton.postDelayed(
                            CaptureEndTask(layout),
                            TimeUnit.MILLISECONDS.convert(layout.flashDelay, layout.flashDelayUnit)
                        )
                    }
                } else {
                    // With no front flash, the callback is installed right away. useFrameCallback
                    // decides whether it is a frame callback or a state callback.
                    if (layout.useFrameCallback) {
                        val captureProcessor = layout.activeImageProcessorSource
                        if (captureProcessor is FrameCallbackHolder<*>) {
                            (captureProcessor as FrameCallbackHolder<Bitmap>).setFrameCallback(layout.captureCallback)
                        }
                    } else {
                        val captureProcessor = layout.activeImageProcessorSource
                        if (captureProcessor is StateCallbackHolder<*>) {
                            (captureProcessor as StateCallbackHolder<Bitmap>).setStateCallback(layout.captureCallback)
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
