/*
 * Hands the selection from a Material picker's positive-button click straight to the callback,
 * unchanged and possibly null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class PickerSelectionListener(
    private val callback: (Any?) -> Unit
) : MaterialPickerOnPositiveButtonClickListener<Any?>
{
    override fun onPositiveButtonClick(selection: Any?) {
        callback(selection)
    }
}
