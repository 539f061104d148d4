/*
 * Creates a new Compose mutable state whose starting value is an empty string.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.runtime.mutableStateOf

internal object EmailDefaultValue : () -> Any {
    override fun invoke(): Any {
        return mutableStateOf("")
    }
}
