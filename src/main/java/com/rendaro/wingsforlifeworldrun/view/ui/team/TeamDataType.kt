/*
 * Plain enum with three constants and no behaviour attached to them.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

enum class TeamDataType {
    UserTeamData,
    SelectedTeamData,
    Both,
}
