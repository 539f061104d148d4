/*
 * Names the three loading states a screen can be in.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

enum class LoadingState {
    None, RefreshRequest, LocallyLoading
}
