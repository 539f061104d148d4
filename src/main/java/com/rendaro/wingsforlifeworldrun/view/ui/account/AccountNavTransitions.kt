/*
 * Checks the arguments of a navigation destination and throws if the scope or back stack entry is
 * null, naming the parameter.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.animation.h_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics

fun checkComposableArguments(
    changed: Number,
    scope: h_2?,
    scopeName: String,
    entry: NavBackStackEntry?,
    entryName: String
) {
    changed.toInt()
    // The scope is checked before the entry, so when both are null the exception names scopeName.
    Intrinsics.checkNotNullParameter(scope, scopeName)
    Intrinsics.checkNotNullParameter(entry, entryName)
}
