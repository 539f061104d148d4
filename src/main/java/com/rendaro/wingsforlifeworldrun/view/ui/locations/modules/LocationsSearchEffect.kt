package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

/**
 * Calls onQueryChanged with null only when clearQuery is true, without suspending.
 */
internal suspend fun LocationsSearchEffect(clearQuery: Boolean, onQueryChanged: (String?) -> kotlin.Unit) {
    if (clearQuery) {
        onQueryChanged.invoke(null)
    }
}
