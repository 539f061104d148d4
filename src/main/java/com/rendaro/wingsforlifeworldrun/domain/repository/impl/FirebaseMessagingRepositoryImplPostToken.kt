package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import messaging.FcmTokenRequest

private suspend fun FirebaseMessagingRepositoryImpl.postToken() {
        // The token is fetched before the team check, and the !! below throws if it is null.
        val token = FirebaseMessaging.getInstance().token.await()
        // Without stored team data, nothing is posted.
        val userTeamData =
            userPreferences.getUserTeamIdFlow().first()
                ?: return
        val userToken = userPreferences.getUserTokenFlow().first()
        accountApi
            .postFcmToken(
                userToken,
                userTeamData.accessToken.prependBearer(),
                FcmTokenRequest(token!!, Build.MODEL),
            )
    }
