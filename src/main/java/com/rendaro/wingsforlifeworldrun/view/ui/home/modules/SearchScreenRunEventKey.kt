/*
 * Maps a run event to its id through an Any-typed key selector.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem

internal object SearchScreenRunEventKey : (RunEventItem) -> Any {
    override fun invoke(it: RunEventItem): Any = it.id
}
