/*
 * Draws one full-width, tappable text row for a bottom sheet. The row does no work of its own and
 * passes each tap to the two callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R

/** The options sheet of the user's team page: leaving the team (the caller asks first). */
@Composable
fun showTeamModalBottomSheet(onLeaveTeamClicked: () -> Unit, onSheetHide: () -> Unit) {
    Text(
        text = stringResource(R.string.leave_team_dialog_title),
        modifier = Modifier.fillMaxWidth().clickable {
            // On each tap, onLeaveTeamClicked runs before onSheetHide, so the caller sees the
            // leave request before the hide request.
            onLeaveTeamClicked()
            onSheetHide()
        }.padding(16.dp),
    )
}
