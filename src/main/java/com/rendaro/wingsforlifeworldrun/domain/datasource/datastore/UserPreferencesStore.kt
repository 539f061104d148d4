package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import android.content.Context
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import com.rendaro.wingsforlifeworldrun.model.config.StaticConfig
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The user's preferences as the app component hands them to the repositories, workers and the
 * token authenticator: the "user_preferences" store of [UserPreferences], with one-shot reads and
 * the flows that are built from its keys.
 */
class UserPreferencesStore(context: Context, appPreferences: AppPreferences, moshi: Moshi) :
    UserPreferences(context, appPreferences, moshi) {

    /** The stored sign-in, read once; null when nobody is signed in or it can't be parsed. */
    suspend fun getUserAuth(): UserAuth? = getUserAuthFirst()

    /** The language sent with API requests, read once. */
    suspend fun getLanguage(): String = getLanguageFirst()

    suspend fun getLanguage2(): String = getLanguageFirst()

    fun getStaticConfigFlow(): Flow<StaticConfig?> =
        StaticConfigFlow(dataStore.data, this, dataStore).distinctUntilChanged()

    fun getUserTeamIdFlow(): Flow<String?> = UserTeamIdFlow(dataStore.data).distinctUntilChanged()

    fun getAudioConfirmedFlow(): Flow<Boolean> = dataStore.data.audioConfirmedFlow().distinctUntilChanged()
}
