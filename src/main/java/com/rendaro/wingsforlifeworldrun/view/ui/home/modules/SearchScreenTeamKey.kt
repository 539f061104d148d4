/*
 * Maps a team to its id through an Any-typed key selector.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import com.rendaro.wingsforlifeworldrun.model.search.TeamItem

internal object SearchScreenTeamKey : (TeamItem) -> Any {
    override fun invoke(it: TeamItem): Any = it.id
}
