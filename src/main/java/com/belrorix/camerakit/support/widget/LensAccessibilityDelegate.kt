/*
 * Adds a click action to a lens item's accessibility info, labelled with the lens-apply string, on
 * top of the default delegate's setup.
 */
package com.belrorix.camerakit.support.widget

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.rendaro.wingsforlifeworldrun.R

internal class LensAccessibilityDelegate(private val view: View) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Reusing the standard click id attaches the label to the item's ordinary click rather
        // than adding a new action.
        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
            AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK.id,
            view.resources.getString(R.string.camera_kit_lenses_carousel_lens_apply)))
    }
}
