/*
 * Supplies a new MutableState holding false on each invocation, so every caller gets its own
 * independent flag that starts out false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object BottomBarVisibleDefault : Lambda<MutableState<kotlin.Boolean>>(0), Function0<MutableState<kotlin.Boolean>> {
    override fun invoke(): MutableState<kotlin.Boolean> {
        return mutableStateOf(false)
    }
}
