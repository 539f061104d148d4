/*
 * Returns a suspend callback passing each error string to state's error helper.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.error

fun AccountViewModel.updateImageError(): suspend (String) -> Unit = { s: String ->
    this::state.error(s)
}
