/*
 * Adapts Context.viewInBrowser into a String callback bound to the given context.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.content.Context
import com.rendaro.wingsforlifeworldrun.view.ui.common.viewInBrowser

fun openInBrowser(context: Context): (String) -> Unit = context::viewInBrowser
