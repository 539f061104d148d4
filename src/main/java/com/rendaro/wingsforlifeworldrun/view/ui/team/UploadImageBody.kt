package com.rendaro.wingsforlifeworldrun.view.ui.team

import android.graphics.Bitmap
import com.rendaro.wingsforlifeworldrun.model.common.ImageType

/**
 * Runs in sequence: the refresh and reload start only after the upload call returns, and a throw
 * from the upload skips both.
 */
internal suspend fun TeamViewModel.uploadImageBody(
    teamId: String,
    imageType: ImageType,
    bitmap: Bitmap
) {
    teamRepository.uploadImage(bitmap, imageType, teamId)
    refreshTeamList()
    val teamTabData = state.data
    // The user's own team data is reloaded too when the uploaded image belongs to it
    val teamDataType = if (teamTabData?.matchesTeamId(teamId) == true) {
        TeamDataType.Both
    } else
        TeamDataType.SelectedTeamData

    getTeamData(teamId, teamDataType)
}
