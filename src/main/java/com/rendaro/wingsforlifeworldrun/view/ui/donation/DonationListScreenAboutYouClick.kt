/*
 * Click handler that, when invoked, reads the current text from textProvider and opens it in a
 * custom tab using the stored context.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.openCustomTab

class DonationListScreenAboutYouClick(textProvider: () -> String, context: Context) : () -> Unit {
    val textProvider = textProvider
    val context = context
    override fun invoke() {
        openCustomTab(context, textProvider())
    }
}
