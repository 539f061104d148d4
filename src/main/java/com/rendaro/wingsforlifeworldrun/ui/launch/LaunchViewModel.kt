/*
 * Decides at startup which launch state the screen shows. The init block runs one IO job in a
 * fixed order: it refreshes app data, loads the configuration, points the host interceptor at the
 * configured auth host and refreshes the leaderboard and run ids. It then posts ForceUpdate,
 * LoggedIn or LoginRequired. Results go through postValue because the work runs off the main
 * thread.
 */
package com.rendaro.wingsforlifeworldrun.ui.launch

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.rendaro.wingsforlifeworldrun.data.WflwrViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.interactor.LaunchInteractor
import com.rendaro.wingsforlifeworldrun.util.NotConfiguredException

import common.HostSelectionInterceptor

import kotlinx.coroutines.flow.first

import logging.Logger

import state.LaunchState

class LaunchViewModel(
    private val userPreferences: UserPreferences,
    private val launchInteractor: LaunchInteractor,
    private val hostSelectionInterceptor: HostSelectionInterceptor
) : WflwrViewModel() {

    /**
     * Starts as Initial so observers have a value before the IO job posts anything.
     */
    private val _state = MutableLiveData<LaunchState>(LaunchState.Initial)
    val state: LiveData<LaunchState> = _state

    init {
        runInIo {
            try {
                launchInteractor.updateApp()
                val configuration =
                    userPreferences.getConfiguration().first() ?: throw NotConfiguredException()
                // Uri.parse(...).host is null for a URL without a host part; the host is set
                // before the leaderboard and run ids are refreshed.
                hostSelectionInterceptor.host = Uri.parse(configuration.authBaseUrl).host
                launchInteractor.updateCurrentLeaderBoardId()
                launchInteractor.updateCurrentRunId()
                // Outdated only when the configured minimum is strictly greater than the fixed
                // constant; a minimum equal to it passes.
                val isOutdatedVersion = 60030200 < configuration.app.minimumVersion

                if (isOutdatedVersion) {
                    _state.postValue(LaunchState.ForceUpdate)
                    // Returning here skips the login check, so ForceUpdate is the last state
                    // posted.
                    return@runInIo
                }

                val userAuth = userPreferences.getUserAuth()
                Logger.i("checking user: $userAuth")
                // LoggedIn only for a token that is non-null and not blank; a null auth, a null
                // token or a whitespace token all give LoginRequired.
                when (!userAuth?.accessToken.isNullOrBlank()) {
                    true -> _state.postValue(LaunchState.LoggedIn)
                    false -> _state.postValue(LaunchState.LoginRequired)
                }
            } catch (t: NotConfiguredException) {
                // Only the missing-configuration case is caught here; any other exception is not
                // handled in this block.
                _state.postValue(LaunchState.Error)
            }
        }
    }
}
