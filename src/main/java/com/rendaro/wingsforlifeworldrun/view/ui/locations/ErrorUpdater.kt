package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.view.model.error

// The non-suspending error updater is adapted to a suspend function type.
internal fun LocationsViewModel.errorUpdater(): suspend (String) -> Unit = (::state)::error
