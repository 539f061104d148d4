/*
 * When adjustment is available, builds a one-slider property menu for the adjustment view,
 * attaches it, and hooks the adjustment into the camera session before showing the toggle layout.
 * When it is false, nothing changes.
 */
package com.belrorix.camerakit.support.widget

import android.view.View
import androidx.core.content.ContextCompat
import com.rendaro.wingsforlifeworldrun.R
import java.io.Closeable
import kotlin.jvm.internal.Ref

class CameraAdjustmentRunnable(
    val available: Boolean?,
    val cameraLayout: CameraLayout,
    val adjustmentBehavior: AdjustmentSliderView,
    val adjustment: w8.b_2.a_2,
    val adjustmentProcessor: w8.b_2.c_2,
    val adjustmentUpdater: (w8.b_2.a_2?, w8.b_2.a_2.a_3?) -> Unit,
    val cameraControlToggleLayout: CameraControlToggleLayout
) : Runnable {
    override fun run() {
        // available must not be null; a null value throws NullPointerException here.
        if (available!!) {
            // The same holder is passed to SliderPropertyUpdater and
            // AdjustmentBehaviorAttachCallback, so both see whatever element either one sets.
            val controller = Ref.ObjectRef<w8.b_2.a_2.a_3>()
            val colorLabel = PropertyBinding.ColorLabel(
                adjustmentBehavior.context.getString(R.string.camera_kit_active_description_text),
                ContextCompat.getColor(adjustmentBehavior.context, R.color.camera_kit_snap_brand_yellow)
            )

            val propertySlider = PropertyBinding.Slider(
                colorLabel,
                adjustmentBehavior.sliderKey,
                SliderPropertyUpdater(adjustmentBehavior, controller, adjustmentUpdater),
                adjustmentBehavior.initialValue
            )

            // The holder starts with a j_2 instance. The attach callback and
            // AdjustmentSessionCallback share it, so both refer to the same element.
            val session = Ref.ObjectRef<Closeable>()
            session.element = androidx.camera.camera2.internal.j_2()

            val behavior = CameraControlMenuBehavior(
                adjustmentBehavior.context,
                listOf(propertySlider),
                adjustmentBehavior.menuKey,
                adjustmentBehavior.toggleLayout,
                adjustmentBehavior.menuLayout,
                R.style.PropertyLayout_Menu,
                AdjustmentBehaviorAttachCallback(
                    adjustmentProcessor,
                    adjustment,
                    session,
                    adjustmentBehavior,
                    controller,
                    adjustmentUpdater
                )
            )
            // Any saved state is applied to the new menu before the menu is assigned to the view.
            adjustmentBehavior.savedState?.run(behavior::restoreState)
            adjustmentBehavior.menuBehavior = behavior
            cameraLayout.onSession(
                AdjustmentSessionCallback(
                    adjustmentBehavior,
                    session,
                    adjustmentProcessor,
                    adjustment
                )
            )
            // The toggle layout becomes visible only after the menu and the session hook are in
            // place.
            cameraControlToggleLayout.visibility = View.VISIBLE
        }
    }
}
