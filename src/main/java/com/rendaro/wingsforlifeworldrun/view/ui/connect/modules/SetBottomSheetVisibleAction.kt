/*
 * Callback that calls setBottomSheetVisible(true) each time, so it never sets false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.i0

class SetBottomSheetVisibleAction(private val visible: i0<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.setBottomSheetVisible(true)
    }
}
