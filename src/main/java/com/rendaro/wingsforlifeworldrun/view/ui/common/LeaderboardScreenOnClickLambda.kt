/*
 * Forwards each call to the wrapped onClick, giving a separate object around the same callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LeaderboardScreenOnClickLambda(private val onClick: () -> Unit) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
