/*
 * Creates a new MutableState starting at false on each call, typed as Any? to fit a Function0
 * factory.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object LeaderboardScreenSearchFieldFocused : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return mutableStateOf(false)
    }
}
