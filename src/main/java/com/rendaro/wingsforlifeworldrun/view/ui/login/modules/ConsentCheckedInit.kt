/*
 * Supplies a fresh Compose state holder for the consent checkbox, always starting unchecked
 * (false).
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ConsentCheckedInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
