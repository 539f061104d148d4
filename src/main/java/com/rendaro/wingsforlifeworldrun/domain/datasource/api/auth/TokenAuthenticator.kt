package com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth

import app.repository.Clearable
import app.repository.RunningStateRepository
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import dagger.Lazy
import kotlinx.coroutines.flow.first

class TokenAuthenticator(
    private val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val runningStateRepository: RunningStateRepository,
    private val accountApi: Lazy<AccountApi>,
    private val datastoreRepository: Clearable,
    private val appScope: ScopeHolder
) : Authenticator {

    private val refreshPath = "auth/v1/token/refresh"
    private val tokenPath = "auth/v1/token"
    private val socialTokenPath = "auth/v1/token/social/"

    private var userAuth: UserAuth? = null
    /**
     * Serializes authenticate calls from requests that fail in parallel, so each one compares
     * against the same stored auth.
     */
    private val mutex = Mutex()
    private var updateJob: Job? = null

    /**
     * OkHttp calls this after a 401. Returning null gives up, and returning a request retries it.
     * runBlocking holds the OkHttp thread until the locked check finishes.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // A refused log-in or refresh is the answer itself; retrying it can't help.
        val path = response.request.url.encodedPath
        if (path.endsWith(refreshPath) || path.endsWith(tokenPath) || path.contains(socialTokenPath)) return null
        return runBlocking(Dispatchers.IO) {
            // Retry with the stored token when it differs from the one the failed request used
            mutex.withLock {
                // Throws IllegalStateException if the failed request had no Authorization header
                // starting with "Bearer".
                val requestToken = response.requireBearerToken()
                val auth = userPreferences.getUserAuth()
                val storedToken = auth?.accessToken.prependBearer()
                when {
                    auth == null -> null
                    requestToken != storedToken -> {
                        setShouldUpdateUserAuthDelayed(auth)
                        response.request.newBuilder()
                            .header("Authorization", storedToken)
                            .build()
                    }
                    // The request already used the stored token: renew it, at most three times in
                    // one chain of retries, so one token is never retried in a loop.
                    response.priorResponseCount() >= 3 -> null
                    else -> refresh(auth, response)
                }
            }
        }
    }

    /**
     * Trades the stored access token for a new one at the refresh endpoint and retries the request
     * with it. When the server refuses, the stored sign-in is cleared unless a run is in progress.
     */
    private suspend fun refresh(auth: UserAuth, response: Response): Request? {
        val result = accountApi.get().refresh(userPreferences.getLanguage(), auth.accessToken.prependBearer())
        if (result !is NetworkResponse.Success) {
            if (result is NetworkResponse.ServerError &&
                runningStateRepository.runningStateFlow.first().first != RunningState.InProgress) {
                datastoreRepository.clearAll()
            }
            return null
        }
        userPreferences.setUserAuth(result.body)
        setShouldUpdateUserAuthDelayed(result.body)
        return response.request.newBuilder()
            .header("Authorization", result.body.accessToken.prependBearer())
            .build()
    }

    private fun Response.priorResponseCount(): Int =
        generateSequence(priorResponse) { it.priorResponse }.count()

    // Replaces any pending update with a new one for the given auth
    private fun setShouldUpdateUserAuthDelayed(auth: UserAuth) {
        // Cancelling first means only the most recent auth gets recorded.
        updateJob?.cancel()
        updateJob = ScopeHolder.createDispatcherScope(appScope).launch {
            userAuth = auth
        }
    }

}
