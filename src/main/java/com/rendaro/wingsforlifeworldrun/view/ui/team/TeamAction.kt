/*
 * Closed set of outcomes a team screen can hold in TeamTabData.teamAction; since it is sealed, a
 * `when` over it can be exhaustive, and only TeamLoaded and TeamCreated carry data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

sealed interface TeamAction {
    /**
     * Default value of TeamTabData.teamAction.
     */
    data object NoAction : TeamAction

    data class TeamLoaded(
        val accessType: Int,
        val teamPin: String?,
        val deeplink: TeamDeeplink
    ) : TeamAction

    data class TeamCreated(
        val shareUrl: String
    ) : TeamAction

    data object CreateTeam : TeamAction

    data object TeamJoined : TeamAction

    data object TeamEdited : TeamAction

    data object TeamDeleted : TeamAction

    data object TeamCreationOrUpdateFailed : TeamAction

    data object CommentPosted : TeamAction

    data object CaptainSwitched : TeamAction
}
