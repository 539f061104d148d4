package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

/**
 * Creates a lambda that handles team tab selection.
 * 
 * @param onTeamTabSelected The callback to invoke when a team tab is selected
 * @return A lambda that takes a team ID and invokes the onTeamTabSelected callback
 */
internal fun teamTabSelectionHandler(
    onTeamTabSelected: (Deeplink.TeamTab) -> Unit
): (String) -> Unit {
    // The team id is not validated or trimmed. Each selection builds a new TeamTab deeplink and
    // passes it straight to the callback.
    return object : (String) -> Unit {
        override fun invoke(teamId: String) {
            onTeamTabSelected(Deeplink.TeamTab(teamId = teamId))
        }
    }
}
