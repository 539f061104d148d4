/*
 * Holds the signed-in user's account state for the UI and runs account operations: email or social
 * login, registration, password change, profile and image updates, account deletion and race token
 * updates. Stored data is read from UserPreferences flows and exposed as LiveData or a StateFlow,
 * while network calls go through AccountInteractor and EventInteractor inside coroutines started
 * with launch. Login and registration share the mutable registerUserBody and loginType, so for a
 * social account setSocialLogin and updateRegistrationData must run before registerUser or
 * loginUser. After successful writes the code fetches user info and participants again, so the
 * stored preferences, and the streams built on them, refresh.
 */
package com.rendaro.wingsforlifeworldrun.data

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeStateProvider
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import com.rendaro.wingsforlifeworldrun.data.network.EventApi
import com.rendaro.wingsforlifeworldrun.data.shared.PreferenceManager
import com.rendaro.wingsforlifeworldrun.data.shared.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.data.shared.RunType
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.UserAuth
import com.rendaro.wingsforlifeworldrun.domain.entity.UserTerm
import com.rendaro.wingsforlifeworldrun.domain.interactor.AccountInteractor
import com.rendaro.wingsforlifeworldrun.domain.interactor.AudioInteractor
import com.rendaro.wingsforlifeworldrun.domain.interactor.ChangePasswordResponse
import com.rendaro.wingsforlifeworldrun.domain.interactor.EventInteractor
import com.rendaro.wingsforlifeworldrun.util.ImageType
import com.rendaro.wingsforlifeworldrun.util.RunResult
import com.rendaro.wingsforlifeworldrun.util.ServiceException
import constants.raceTokenValidityOffsetSeconds
import extensions.findForYear
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import social.SocialProfile
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class ApplicationAccountViewModel(
    private val accountInteractor: AccountInteractor,
    private val preferenceManager: PreferenceManager,
    private val raceTimeStateProvider: RaceTimeStateProvider,
    private val eventInteractor: EventInteractor,
    private val runConfigPreferences: RunConfigPreferences,
    private val userPreferences: UserPreferences,
    private val audioInteractor: AudioInteractor,
    private val analytics: Analytics,
) : WflwrViewModel() {

    val userAuth: LiveData<UserAuth> = userPreferences.getUserAuth().asLiveData()
    val currentUserInfo: LiveData<AccountApi.CurrentUserInfo> = userPreferences.getUserInfo().asLiveData()
    val countries: LiveData<List<EventApi.CountryData>> = userPreferences.getCountries().asLiveData()
    /**
     * Read through .value in getRunResults and updateRaceToken rather than observed in the shown
     * code.
     */
    private val participants: LiveData<List<AccountApi.ParticipantData>> =
        userPreferences.getParticipants().asLiveData()

    // Registered when the participant entry of the registration year (or the current year) has an event.
    val isRegisteredToRun: StateFlow<Boolean> = combine(
        userPreferences.getParticipants(),
        raceTimeStateProvider.stateFlow.map { it.registrationYear },
    ) { participants, registrationYear ->
        participants.findForYear(registrationYear ?: LocalDate.now().year)?.eventId != null
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Shared request body, filled field by field before registering; loginUser also reads its
     * credentials and onLoggedIn reads its firstName.
     */
    val registerUserBody: AccountApi.RegisterUserBody = AccountApi.RegisterUserBody()
    /**
     * Starts as EMAIL and changes only in setSocialLogin; loginUser and registerUser both branch
     * on it.
     */
    private var loginType = AccountApi.LoginType.EMAIL

    fun changePassword(
        passwordInfo: AccountApi.PasswordInfo,
        onResult: (ChangePasswordResponse) -> Unit,
    ) {
        launch {
            val response = accountInteractor.changePassword(passwordInfo)
            // The callback runs on the main dispatcher, so it may touch views directly.
            withContext(Dispatchers.Main) {
                onResult(response)
            }
        }
    }

    /**
     * A ServiceException with a message becomes ServiceError; any other failure, including a
     * ServiceException without a message, becomes Empty. loginUser and registerUser map errors the
     * same way.
     */
    suspend fun checkEmailWrapper(email: String): AccountResult<List<String>> = try {
        AccountResult.Success(accountInteractor.checkEmail(email).suggestions)
    } catch (ex: Exception) {
        if (ex is ServiceException && ex.message != null) {
            AccountResult.ServiceError(ex.message!!)
        } else {
            AccountResult.Empty
        }
    }

    fun deleteMe() {
        launch {
            // With no stored auth or no access token the coroutine stops without a server call.
            userPreferences.loadUserAuth()
                ?.let { it.accessToken ?: return@launch }
                ?.let { token ->
                    when (accountInteractor.deleteMe(token)) {
                        // Only a true response clears local data and reports logout; any other
                        // response leaves the user signed in locally.
                        true -> {
                            ll.a.g("Clear all preferences due to delete me")
                            preferenceManager.clearAll()
                            analytics.onLoggedOut()
                        }
                        else -> Unit
                    }
                }
        }
    }

    fun getParticipant() {
        launch {
            // A null list means the fetch failed, and the stored participants and event stay as
            // they were.
            val participantList = accountInteractor.getParticipants() ?: return@launch
            userPreferences.setParticipants(participantList)
            // Picks the entry for the registration year, or the current year from LocalDate.now()
            // when none is set; if no entry matches, the current event is cleared.
            participantList.findForYear(
                raceTimeStateProvider.stateFlow.value.registrationYear ?: LocalDate.now().year
            )?.let { participantData ->
                participantData.eventId?.let {
                    // A participant without an eventId, or a null event from the server, makes the
                    // elvis below clear the current event.
                    eventInteractor.getEvent(it)
                }?.let {
                    userPreferences.setCurrentEvent(it)
                } ?: userPreferences.setCurrentEvent(null)
                // A run token is stored only when present; its absence does not remove one stored
                // earlier.
                participantData.runInfo?.runToken?.token?.let { r ->
                    ll.a.a("got run token")
                    runConfigPreferences.setRacingDayRunToken(r)
                }
            } ?: userPreferences.setCurrentEvent(null)
        }
    }

    // Falls back to the last stored race day result, which is only returned when the flag is set.
    suspend fun getRunResults(): RunResult? =
        raceTimeStateProvider.stateFlow.value.resultYear?.let { year ->
            participants.value.findForYear(year)
        }?.let {
            // The result year from the race state selects the participant; a null year, no
            // matching participant or a null server result all lead to the stored race day result.
            // Both first() calls suspend until their flows emit.
            accountInteractor.getRunResults(it.id)
        } ?: runConfigPreferences
            .getLastRunResult(RunType.RaceDay)
            .first()
            .takeIf { userPreferences.getSecondAudioLayerEnabled().first() }

    /**
     * getUserInfo and getParticipant start their own coroutines and return at once, so they run
     * alongside the audio loading and finish in no fixed order.
     */
    fun handleLaunchComplete() = launch {
        getUserInfo()
        getParticipant()
        getAudioScripts()
    }

    private suspend fun getAudioScripts() {
        coroutineScope {
            // The three loads run in parallel; inside coroutineScope, a failure in one cancels the
            // others and is rethrown to the caller.
            awaitAll(
                async { audioInteractor.loadAudioScripts(RunType.PrepRun) },
                async { audioInteractor.loadAudioScripts(RunType.RaceDay) },
                async { audioInteractor.loadGeneralAudioScripts() },
            )
        }
    }

    suspend fun loginUser(): AccountResult<Unit> = try {
        // EMAIL sends the body's email and password; every other type uses social login with the
        // enum name in lower case as the provider. Missing fields are sent as empty strings.
        val loginResponse = when (loginType) {
            AccountApi.LoginType.EMAIL -> accountInteractor.standardLogin(
                AccountApi.StandardLoginBody(
                    registerUserBody.email ?: "",
                    registerUserBody.password ?: "",
                )
            )
            else -> accountInteractor.socialLogin(
                loginType.name.lowercase(),
                AccountApi.SocialLoginBody(
                    registerUserBody.socialLink?.userId ?: "",
                    registerUserBody.socialLink?.token ?: "",
                )
            )
        }
        // onLoggedIn stores the auth in a separately launched coroutine, so Success can be
        // returned before the tokens are saved.
        onLoggedIn(loginResponse)
        AccountResult.Success(Unit)
    } catch (ex: Exception) {
        if (ex is ServiceException && ex.message != null) {
            AccountResult.ServiceError(ex.message!!)
        } else {
            AccountResult.Empty
        }
    }

    suspend fun registerUser(userTerms: List<UserTerm>): AccountResult<Unit> = try {
        val isSocialLogin = loginType != AccountApi.LoginType.EMAIL
        // Only accepted terms are sent, each flagged true.
        registerUserBody.acceptedTerms = userTerms.filter { it.accepted }.map {
            AccountApi.AcceptedTerm(
                it.id,
                true,
            )
        }

        // Nulls the credentials of the other login kind, so the body carries either email and
        // password or a social link.
        registerUserBody.apply {
            if (isSocialLogin) {
                email = null
                password = null
            } else {
                socialLink = null
            }
        }

        ll.a.a("registering user")

        accountInteractor.registerUser(registerUserBody)

        // The login that follows reuses the same body, and its AccountResult becomes the result of
        // registration.
        loginUser()
    } catch (ex: Exception) {
        if (ex is ServiceException && ex.message != null) {
            AccountResult.ServiceError(ex.message!!)
        } else {
            AccountResult.Empty
        }
    }

    /**
     * Null profile fields become empty strings; an existing social link keeps its token and
     * provider and only gets the userId, otherwise a link with just the userId is created.
     */
    fun updateRegistrationData(profile: SocialProfile) {
        registerUserBody.firstName = profile.firstName ?: ""
        registerUserBody.lastName = profile.lastName ?: ""
        registerUserBody.email = profile.email ?: ""
        registerUserBody.socialLink?.run {
            this.userId = profile.id ?: ""
        } ?: run {
            registerUserBody.socialLink = AccountApi.SocialLink(
                userId = profile.id ?: "",
            )
        }
    }

    /**
     * The provider string is the lower-case enum name, the same form loginUser sends for social
     * login.
     */
    fun setSocialLogin(loginType: AccountApi.LoginType, token: String) {
        this.loginType = loginType
        registerUserBody.socialLink?.apply {
            this.token = token
            this.provider = loginType.name.lowercase()
        } ?: run {
            registerUserBody.socialLink = AccountApi.SocialLink(
                provider = loginType.name.lowercase(),
                token = token,
            )
        }
    }

    fun updateCurrentUser(
        userInfo: AccountApi.CurrentUserInfo,
        onResult: ((isSuccess: Boolean) -> Unit)? = null,
    ) {
        launch {
            when (accountInteractor.updateCurrentUser(userInfo)) {
                // On success, onResult receives the outcome of the follow-up fetch; false or null
                // from the update reports false straight away.
                true -> getUserInfo(onResult)
                else -> onResult?.invoke(false)
            }
        }
    }

    fun updateImage(
        bitmap: Bitmap,
        imageType: ImageType,
    ) {
        launch {
            // A failed upload is not reported to the caller.
            when (accountInteractor.updateImage(imageType, bitmap)) {
                true -> getUserInfo()
                else -> Unit
            }
        }
    }

    fun updateRaceToken(token: String) {
        launch {
            val participant = participants.value.findForYear(
                raceTimeStateProvider.stateFlow.value.registrationYear ?: LocalDate.now().year
            ) ?: return@launch
            // The token is parsed as an ISO-8601 instant and moved earlier by
            // raceTokenValidityOffsetSeconds; with an offset of 60, 10:00:00Z is sent as
            // 09:59:00Z. Text that is not an instant makes Instant.parse throw inside the
            // coroutine.
            val updatedValidDate = Instant.parse(token)
                .minus(raceTokenValidityOffsetSeconds, ChronoUnit.SECONDS)
            when (
                accountInteractor.updateRaceToken(
                    participant.id,
                    AccountApi.UpdateRaceTokenData(updatedValidDate.toString()),
                )
            ) {
                // Fetching participants again stores the participant's run token through
                // getParticipant.
                true -> {
                    getUserInfo()
                    getParticipant()
                }
                else -> Unit
            }
        }
    }

    fun getUserInfo(onResult: ((Boolean) -> Unit)? = null) {
        launch {
            // A null user reports false and leaves the stored info unchanged.
            val info = accountInteractor.getCurrentUser() ?: run { onResult?.invoke(false); return@launch }
            userPreferences.setUserInfo(info)
            // The analytics identity is updated only after the new info has been stored.
            analytics.updateUserIdentity()
            onResult?.invoke(true)
        }
    }

    private fun onLoggedIn(response: AccountApi.LoginResponse) {
        launch {
            // The expiry comes from the device clock: with expiresIn 3600 the token counts as
            // expiring one hour after login. userId takes whatever firstName the body holds at
            // that moment.
            val userAuth = UserAuth(
                userId = registerUserBody.firstName,
                accessToken = response.accessToken,
                refreshToken = response.refreshToken,
                expireDate = LocalDateTime.now().plusSeconds(response.expiresIn),
            )
            userPreferences.setUserAuth(userAuth)
        }
    }

    /**
     * Success carries data, ServiceError carries the server message, and Empty stands for any
     * other failure.
     */
    sealed class AccountResult<out T> {
        data class Success<T : Any>(val data: T) : AccountResult<T>()
        data class ServiceError(val message: String) : AccountResult<Nothing>()
        object Empty : AccountResult<Nothing>()
    }

}
