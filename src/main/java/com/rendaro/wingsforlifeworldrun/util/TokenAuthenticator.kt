/*
 * Answers OkHttp 401 responses by rebuilding the failed request with a bearer token, refreshing
 * that token through the account API when needed. The stored credentials are read first. Under a
 * mutex, the code then checks whether another caller has already stored a newer token, and it
 * calls refresh and saves the result only when none has been stored. Returning null tells OkHttp
 * to stop retrying. Too many retries or a failed refresh also wipe all preferences, unless the
 * stored running state is a PersistableState.
 */
package com.rendaro.wingsforlifeworldrun.util

import auth.bearerToken
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.shared.PreferenceManager
import com.rendaro.wingsforlifeworldrun.data.shared.RunStatePreferences
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.ui.running.PersistableState
import dagger.Lazy
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import network.ApiResult
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val userPreferences: UserPreferences,
    private val runStatePreferences: RunStatePreferences,
    private val accountApiProvider: Lazy<AccountApi>,
    private val preferenceManager: PreferenceManager,
) : Authenticator {
    /**
     * Serializes refreshes so that concurrent 401s do not each call refresh with the same old
     * token.
     */
    private val mutex = Mutex()

    override fun authenticate(route: Route?, response: Response): Request? {
        return runBlocking(Dispatchers.IO) {
            val userAuth = userPreferences.getUserAuthFirst()
            // The stored access token is what gets sent to the refresh call, and it is the value
            // compared against once the lock is held.
            val refreshToken = userAuth?.accessToken

            if (userAuth == null || refreshToken == null) {
                Logger.instance.warn("No user credentials available to re-authenticate.")
                return@runBlocking null
            }

            // The blocking call inside withLock holds the lock until any new token is saved, so
            // waiting callers find it when they read the token again.
            mutex.withLock {
                return@runBlocking runBlocking(Dispatchers.IO) {
                    // if the latest stored token is different
                    // use that for the header
                    val latestToken = userPreferences.getUserAuthFirst()?.accessToken
                    // Another caller refreshed while this one waited, so this request retries with
                    // that token instead of refreshing a second time.
                    if (latestToken != null && latestToken != refreshToken) {
                        return@runBlocking response.request.newBuilder()
                            .header("Authorization", latestToken.bearerToken())
                            .build()
                    }
                    // otherwise refresh the current token
                    val language = userPreferences.getLanguageFirst()
                    // Counts the responses chained before this one. The first 401 has no prior
                    // response and counts 0, while the fourth consecutive 401 counts 3 and ends
                    // the retries.
                    var responseCount = 0
                    var priorResponse = response.priorResponse
                    while (priorResponse != null) {
                        responseCount++
                        priorResponse = priorResponse.priorResponse
                    }
                    // Wiping is skipped while a PersistableState is stored, so that state and the
                    // rest of the preferences survive this failure.
                    if (responseCount >= 3) {
                        // If we've failed 3 times, we're not going to retry
                        if (runStatePreferences.getRunningState() !is PersistableState) {
                            Logger.instance.error("Clear all preferences due to exceeding retry count on refreshing user token")
                            preferenceManager.clearAll()
                        }
                        return@runBlocking null
                    }

                    when (val result = accountApiProvider.get().refresh(language, refreshToken.bearerToken())) {
                        is ApiResult.Success -> {
                            val accessToken = result.data.accessToken
                            val tokenType = result.data.tokenType
                            // expiresIn is treated as seconds from now, so 3600 gives an expiry
                            // one hour after this call.
                            val expirationDate = LocalDateTime.now().plusSeconds(result.data.expiresIn)

                            // copy keeps every other field of the stored credentials unchanged.
                            val newUserAuth = userAuth.copy(
                                accessToken = accessToken,
                                tokenType = tokenType,
                                expirationDate = expirationDate
                            )

                            Logger.instance.info("Refreshed token upon 401 Unauthorized")
                            // The token is saved before returning, so callers blocked on the mutex
                            // and later requests read the new value.
                            userPreferences.setUserAuth(newUserAuth)
                            return@runBlocking response.request.newBuilder()
                                .header("Authorization", newUserAuth.accessToken.bearerToken())
                                .build()
                        }
                        else -> {
                            // Any non-success result is handled like exhausted retries:
                            // preferences are cleared unless a PersistableState is stored, and
                            // null is returned.
                            if (runStatePreferences.getRunningState() !is PersistableState) {
                                Logger.instance.error("Clear all preferences due to failure on refreshing user token")
                                preferenceManager.clearAll()
                            }
                            return@runBlocking null
                        }
                    }
                }
            }
        }
    }
}
