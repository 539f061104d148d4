/*
 * Returns a plain, non-suspend callback forwarding the loading flag through a bound state
 * reference.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import com.rendaro.wingsforlifeworldrun.view.model.loading

fun AccountViewModel.updateImageLoading(): (Boolean) -> Unit = fun(isLoading: Boolean) {
    this::state.loading(isLoading)
}
