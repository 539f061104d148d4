/*
 * Maps a run event item to its id, returned as an untyped Any? value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem

internal object RunEventIdSelector : (RunEventItem) -> Any? {
    override fun invoke(item: RunEventItem): Any? {
        return item.id
    }
}
