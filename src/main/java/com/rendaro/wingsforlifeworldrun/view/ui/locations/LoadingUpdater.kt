package com.rendaro.wingsforlifeworldrun.view.ui.locations

import model.loading

/**
 * Passes the state property reference rather than a snapshot of its value.
 */
internal fun LocationsViewModel.loadingUpdater(): (Boolean) -> Unit = (::state)::loading
