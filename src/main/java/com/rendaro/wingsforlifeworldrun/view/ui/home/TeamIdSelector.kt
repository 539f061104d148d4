/*
 * Maps a team item to its id, returned typed only as Any?.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.model.search.TeamItem

internal object TeamIdSelector : (TeamItem) -> Any? {
    override fun invoke(item: TeamItem): Any? {
        return item.id
    }
}
