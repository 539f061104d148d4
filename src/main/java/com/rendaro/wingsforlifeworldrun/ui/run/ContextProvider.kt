/*
 * Function object that returns its stored a_2 value for any Context, ignoring the argument.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import android.content.Context
import dc.a_2

internal class ContextProvider(private val value: a_2) : (Context) -> a_2 {
    override fun invoke(context: Context): a_2 = value
}
