/*
 * Creates a new Compose mutable state whose starting value is false.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.runtime.mutableStateOf

internal object IsLoadingDefaultValue : () -> Any {
    override fun invoke(): Any {
        return mutableStateOf(false)
    }
}
