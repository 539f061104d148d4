package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates the donation url state, initially empty.
 */
private object DonationUrl : () -> MutableState<String> {

    /**
     * Each call yields a new, independent state that starts as an empty string.
     */
    override fun invoke() = mutableStateOf("")
}
