/*
 * Returns a non-suspending callback bound to the state property's loading extension.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.loading

internal fun LocationsViewModel.loadingUpdater(): (Boolean) -> Unit = (::state)::loading
