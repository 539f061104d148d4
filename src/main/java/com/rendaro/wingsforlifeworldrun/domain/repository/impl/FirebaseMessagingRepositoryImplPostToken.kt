package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import kotlinx.coroutines.tasks.await
import fcm.FcmTokenRequest

internal suspend fun MessagingRepositoryImpl.postToken() {
        // The token is fetched before the sign-in check, and the !! below throws if it is null.
        val token = FirebaseMessaging.getInstance().token.await()
        // Without a signed-in user, nothing is posted.
        val userAuth = userPreferences.getUserAuth() ?: return
        accountApi
            .postFcmToken(
                userPreferences.getLanguage(),
                userAuth.accessToken.prependBearer(),
                FcmTokenRequest(token!!, Build.MODEL),
            )
    }
