/*
 * Captures a Context and a URL string and passes both to e_2.y on every call.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import android.content.Context
import bi.e_2

class StickyHeaderOpenUrlLambda(private val context: Context, private val url: String) : () -> Unit {
    override fun invoke() {
        e_2.y(
            context,
            url
        )
    }
}
