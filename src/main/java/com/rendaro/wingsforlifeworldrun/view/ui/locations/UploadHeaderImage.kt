/*
 * Uploads a header image for the selected meetup, then refetches that meetup and writes it back
 * into the tab state together with a HeaderImageUploaded effect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.graphics.Bitmap
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import kotlinx.coroutines.sync.withLock

internal suspend fun LocationsViewModel.uploadHeaderImage(headerImage: Bitmap, imageType: ImageType) =
    this.run {
        // If there is no tab data or no selected meetup, nothing is uploaded.
        val currentMeetup = (state.data as LocationsTabData?)?.selectedMeetup ?: return@run

        meetupApi.uploadHeaderImage(headerImage, imageType, currentMeetup.meetup.id)

        val stateProperty = this::state
        // The state is read and replaced while holding its lock
        stateProperty.get().mutex.withLock {
            // Tab data may have become null during the upload; in that case the state is left
            // unchanged.
            val currentState = stateProperty.get().data as LocationsTabData? ?: return@withLock
            val uiState = stateProperty.get()
            val meetup = meetupApi.getMeetup(currentMeetup.meetup.id)
            stateProperty.set(
                uiState.copy(data = currentState.copy(selectedMeetup = currentMeetup.copy(meetup = meetup), locationsAction = LocationsEffect.HeaderImageUploaded))
            )
        }
    }
