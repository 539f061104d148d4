/*
 * Drives the login and signup screen through one Compose-observable UiState<LoginData>. Each
 * public action starts a coroutine through launchWithLoadingState, and some actions also route
 * loading or errors into the state. Every data change takes the state's mutex, rereads data, and
 * replaces the whole state with a copy only when data is non-null. Startup first waits for the
 * configuration load, then mirrors a preferences flow into unauthorizedLogout. Social login, email
 * check and signup all work on the registerUserBody kept in state, which login() later reads back.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import app.analytics.AnalyticsEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.model.account.LoginType
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.SignupType
import com.rendaro.wingsforlifeworldrun.model.account.SocialLink
import com.rendaro.wingsforlifeworldrun.model.account.SocialProfile
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.withLock
import app.repository.AccountRepository
import app.repository.AnalyticsRepository
import app.repository.ConfigurationRepository
import app.repository.ConsentRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository

/**
 * The constructor values are internal, so code in this module that is handed this view model, such
 * as the Body and Failure helpers, can reach the repositories.
 */
class LoginViewModel(
    internal val appVersionCode: Int,
    internal val accountRepository: AccountRepository,
    internal val configurationRepository: ConfigurationRepository,
    internal val raceTimeRepository: RaceTimeRepository,
    internal val networkTimeRepository: NetworkTimeRepository,
    internal val analyticsRepository: AnalyticsRepository,
    internal val consentRepository: ConsentRepository,
) : ViewModel() {

    /**
     * Set only inside this package; updates go through copy() while holding the state's mutex.
     */
    var state by mutableStateOf(UiState<LoginData>(true))
        internal set

    init {
        launchWithLoadingState {
            // join() makes the preference mirroring start only after the configuration load has
            // finished.
            loadConfigs().join()

            // stateIn with only a scope suspends until the first value arrives and keeps
            // collecting in viewModelScope, so later preference changes keep updating
            // unauthorizedLogout.
            configurationRepository.getPreferencesFlow()
                .onEach { showUnauthorizedLogout ->
                    // State changes are made while holding the state's mutex
                    val stateRef = ::state
                    stateRef.get().mutex.withLock {
                        val data = stateRef.get().data
                        // While data is still null, the emitted value is dropped rather than kept
                        // for later.
                        if (data != null) {
                            stateRef.set(
                                stateRef.get().copy(
                                    data = data.copy(unauthorizedLogout = showUnauthorizedLogout)
                                )
                            )
                        }
                    }
                }
                .stateIn(viewModelScope)
        }
    }

    /** Loads the configuration and applies the minimum-version gate (see [LoadConfigsBody]). */
    fun loadConfigs() = launchWithLoadingState {
        LoadConfigsBody(this@LoginViewModel).run()
    }

    fun login() = launchWithLoadingState(
        onLoading = (::state)::loading,
    ) {
        // Throws IllegalArgumentException when no user body has been stored yet, for example
        // before any updateUserBody call.
        val body = requireNotNull(state.data?.registerUserBody)
        try {
            accountRepository.login(body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LoginViewModelLoginFailure(this@LoginViewModel)(e)
            // Returning here keeps a failed login from setting a login action.
            return@launchWithLoadingState
        }
        // A logged-in user goes on into the app.
        setLoginAction(LoginAction.ContinueAsGuest)
    }

    /**
     * Passing null clears the pending action; the screen calls clearLoginAction for this once it
     * has handled one.
     */
    private suspend fun setLoginAction(action: LoginAction?) {
        val stateRef = ::state
        stateRef.get().mutex.withLock {
            val data = stateRef.get().data
            if (data != null) {
                stateRef.set(stateRef.get().copy(data = data.copy(loginAction = action)))
            }
        }
    }

    fun checkEmail() = launchWithLoadingState(
        onLoading = (::state)::loading,
        onError = (::state)::error,
    ) {
        // Without a stored email the job ends quietly, and checkEmail on the repository is not
        // called.
        val email = state.data?.registerUserBody?.email ?: return@launchWithLoadingState
        val loginMethods = accountRepository.checkEmail(email)
        val stateRef = ::state
        // The result is published as an EmailChecked action that carries the login methods found
        // for that email.
        stateRef.get().mutex.withLock {
            val data = stateRef.get().data
            if (data != null) {
                stateRef.set(
                    stateRef.get().copy(
                        data = data.copy(loginAction = LoginAction.EmailChecked(loginMethods))
                    )
                )
            }
        }
    }

    fun clearError() {
        (::state).error(null)
    }

    fun clearLoginAction() {
        launchWithLoadingState {
            setLoginAction(null)
        }
    }

    fun dismissUnauthorizedLogout() {
        launchWithLoadingState {
            configurationRepository.clearUserOverrides()
        }
    }

    fun loginWithSocial(
        loginType: LoginType,
        token: String,
        socialProfile: SocialProfile?
    ) {
        // Email logins are ignored here; this path only handles provider tokens.
        if (loginType == LoginType.EMAIL)
            return

        // The service string is the enum constant's name in lower case, so it follows that
        // constant's spelling.
        val provider = loginType.name.lowercase()
        val socialLink = SocialLink(
            service = provider,
            externalId = socialProfile?.id.orEmpty(),
            token = token
        )
        // Profile values take priority; a missing one falls back to what the stored body already
        // holds, else to an empty string.
        val firstName = socialProfile?.firstName ?: state.data?.registerUserBody?.firstName.orEmpty()
        val lastName = socialProfile?.lastName ?: state.data?.registerUserBody?.lastName.orEmpty()
        val email = socialProfile?.email ?: state.data?.registerUserBody?.email.orEmpty()

        val registerBody = RegisterUserBody(
            email = email,
            firstName = firstName,
            lastName = lastName,
            socialLink = socialLink
        )
        // The body is stored in state first, because login() reads its input from state rather
        // than taking a parameter.
        updateUserBody(registerBody)
        login()
    }

    fun trackAnalyticsEvent(event: AnalyticsEvent) {
        launchWithLoadingState {
            analyticsRepository.trackEvent(event)
        }
    }

    fun updateUserBody(registerUserBody: RegisterUserBody) {
        launchWithLoadingState {
            updateUserBodyState(registerUserBody)
        }
    }

    fun updateFacebookConsent() {
        launchWithLoadingState {
            updateFacebookConsentState()
        }
    }

    /**
     * Failures while loading terms are written into state.error.
     */
    fun loadTerms() = launchWithLoadingState(onError = (::state)::error) {
        LoadTermsBody(this@LoginViewModel).run()
    }

    fun onTermInteraction(termId: String, accepted: Boolean) {
        launchWithLoadingState {
            LoginViewModelTermInteraction(this@LoginViewModel, termId, accepted)()
        }
    }

    /**
     * Loading and errors go to the shared state, as in checkEmail.
     */
    fun registerUserAndLogIn(signupType: SignupType) = launchWithLoadingState(
        onLoading = (::state)::loading,
        onError = (::state)::error,
    ) {
        registerUserAndLogInBody(signupType)
    }

    /**
     * Loading and errors for the password request go to their own handlers, not to the shared
     * state.
     */
    fun requestPassword() = launchWithLoadingState(
        onLoading = ::requestPasswordLoading,
        onError = { requestPasswordError(it) },
    ) {
        requestPasswordBody()
    }

    fun requestEmail(email: String, password: String) = launchWithLoadingState(
        onLoading = ::requestEmailLoading,
        onError = { requestEmailError(it) },
    ) {
        requestEmailBody(email, password)
    }

    /**
     * Only errors are routed into the state; logout sets no loading flag or login action.
     */
    fun logout() = launchWithLoadingState(onError = (::state)::error) {
        accountRepository.logout()
    }
}
