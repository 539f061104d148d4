/*
 * Loads the app configuration for the login screen and records the outcome in the view model's
 * login state. run starts loadConfigsInternal through the view model's loading-state launcher and
 * waits for it to finish. The internal routine picks a landing status from the app config, the
 * minimum version and whether the user is logged in. Under the state mutex, it either updates
 * existing LoginData or, when there is none, gathers the race year, Facebook consent and the
 * logout preference and builds new LoginData.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import android.content.pm.PackageManager
import com.rendaro.wingsforlifeworldrun.domain.exception.NotConfiguredException
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

internal class LoadConfigsBody(private val viewModel: LoginViewModel) {
    internal suspend fun run() {
        // join makes run suspend until the launched work has finished, so callers see the updated
        // state after run returns.
        viewModel.launchWithLoadingState {
            loadConfigsInternal()
        }.join()
    }

    @Suppress("BooleanPropertyNaming")
    private suspend fun loadConfigsInternal() {
        var globalConfig: GlobalConfig? = null
        // The try path and both catches assign this before the state update reads it; any other
        // exception propagates before then.
        lateinit var newLandingStatus: LandingStatus
        var loginAction: LoginAction? = null
        try {
            val configuration = viewModel.configurationRepository.loadAppConfig()
                ?: throw NotConfiguredException()
            // For example, version code 120 against a minimum of 125 gives Splash, with
            // globalConfig left null and no login action.
            if (viewModel.appVersionCode >= configuration.androidSpecific.minimumVersionCode) {
                globalConfig = viewModel.configurationRepository.loadGlobalConfig()
                // A logged-in user gets ContinueAsGuest and Loading; otherwise the status is
                // ErrorState.
                if (viewModel.accountRepository.isLoggedIn().first()) {
                    loginAction = LoginAction.ContinueAsGuest
                    newLandingStatus = LandingStatus.Loading
                } else {
                    newLandingStatus = LandingStatus.ErrorState
                }

            } else {
                newLandingStatus = LandingStatus.Splash
            }
            // The country list is loaded after the configs, so it does not change this pass's
            // result; a NotConfiguredException here still yields Landing.
            viewModel.configurationRepository.loadCountryList()
        } catch (configurationNotFound: NotConfiguredException) {
            newLandingStatus = LandingStatus.Landing
        } catch (packageNameNotFound: PackageManager.NameNotFoundException) {
            newLandingStatus = LandingStatus.Landing
        }

        // When data already exists, only these three fields change and all other fields keep their
        // values.
        viewModel.state.mutex.withLock {
            viewModel.state.data?.let {
                viewModel.state = viewModel.state.copy(
                    data = it.copy(
                        globalConfig = globalConfig,
                        loginAction = loginAction,
                        landingStatus = newLandingStatus,
                    )
                )
            }
        }
        // Existing data was updated above, so the full build below runs only when data is null.
        if (viewModel.state.data != null) return

        // The state is read and copied under the mutex after the suspending lookups below.
        val raceTimeData = viewModel.raceTimeRepository.raceTimeData.value
        // When the repository has no race year, the current year from the network time repository
        // is used.
        val raceYear = raceTimeData.raceYear ?: run {
            viewModel.networkTimeRepository.getLocalDate().year
        }

        val facebookConsent = viewModel.consentRepository.isConsentGiven(SdkName.Facebook, false)
        val shouldLogout = viewModel.configurationRepository.getPreferencesFlow().first()

        viewModel.state.mutex.withLock {
            val currentState = viewModel.state
            // isLoading is cleared here, and signupStatus starts as null until LoadTermsBody sets
            // it.
            viewModel.state = currentState.copy(
                isLoading = false,
                data = LoginData(
                    globalConfig = globalConfig,
                    loginAction = loginAction,
                    landingStatus = newLandingStatus,
                    signupStatus = null,
                    raceYear = raceYear,
                    facebookConsent = facebookConsent,
                    unauthorizedLogout = shouldLogout,
                )
            )
        }
    }
}
