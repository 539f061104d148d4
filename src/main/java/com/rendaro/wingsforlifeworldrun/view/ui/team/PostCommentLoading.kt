/*
 * Binds the state property's loading extension as a plain Boolean handler.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.loading

private fun TeamViewModel.postCommentLoading(): (Boolean) -> Unit =
    (::state)::loading
