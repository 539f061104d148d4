package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.graphics.Bitmap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.work.WorkManager
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.requireBearerToken
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AccountFreshFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.OnboardingFlagFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.ParticipantDataFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.PreferredCurrencyFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.TeamCaptainFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrNull
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrowHandled
import app.config2.AccountConfig
import app.config2.AccountEventState
import app.config2.AccountUserSettings
import app.config2.AccountUserState
import com.rendaro.wingsforlifeworldrun.model.account.ChangeEmailRequest
import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.RequestNewPasswordBody
import com.rendaro.wingsforlifeworldrun.model.account.SocialLoginBody
import com.rendaro.wingsforlifeworldrun.model.account.StandardLoginBody
import com.rendaro.wingsforlifeworldrun.model.account.UpdateParticipantBody
import com.rendaro.wingsforlifeworldrun.model.account.UpdateUserGoalBody
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.connect.ReportRequest
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResource
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.repository.AccountRepository
import app.repository.ConfigSink
import app.repository.NetworkClock
import app.repository.ObservableStateApi
import app.repository.RunEventRepository

/**
 * Implementation of [AccountRepository]
 */
class AccountRepositoryImpl(
    private val appContext: Context,
    private val accountApi: AccountApi,
    private val externalApi: ExternalApi,
    private val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val runConfigPreferences: RunConfigPreferences,
    private val raceTimeRepository: ObservableStateApi,
    private val runEventRepository: RunEventRepository,
    private val networkTimeRepository: NetworkClock,
    private val runningStatePreferences: RunningStatePreferences,
    private val debugHelperPreferences: DebugHelperPreferences,
    private val workManager: WorkManager,
    private val firebaseMessagingRepository: ConfigSink,
) : AccountRepository {

    /**
     * Expose user DataStore
     * */
    override val userSettingsStore =
        ParticipantDataFlow(
            userPreferences.userData,
            userPreferences
        )

    /**
     * Expose user DataStore
     * */
    override val userDataStore =
        AccountFreshFlow(
            userPreferences.userData
        )

    /**
     * Observe the stored participants
     * */
    override val onboardingFlow =
        OnboardingFlow(
            userPreferences.participants,
            this
        )

    /**
     * Find the registered participant for the given year.
     * */
    private fun findParticipant(participants: List<ParticipantData>?, year: Int): ParticipantData? =
        participants?.firstOrNull { it.isRegistered && it.year == year }

    /**
     * Log in with email and password.
     * */
    private suspend fun standardLogin(body: StandardLoginBody) =
        accountApi.standardLogin(
            accLang = userPreferences.getLanguage(),
            standardLoginBody = body
        ).mapOrThrowHandled({ it }, { it })

    /**
     * Log with social account.
     * */
    private suspend fun socialLogin(
        loginType: String,
        body: SocialLoginBody
    ) = accountApi.socialLogin(
        loginType = loginType.lowercase(),
        accLang = userPreferences.getLanguage(),
        socialLoginBody = body
    ).mapOrThrowHandled({ it }, { it })

    /**
     * Observe the participant registered for the current year.
     * */
    override fun getCurrentParticipant() =
        combine(
            userPreferences.participants,
            CurrentYearFlow(raceTimeRepository.raceInfo)
        ) { participants, year ->
            findParticipant(participants, year)
        }

    /**
     * Observe whether the user is registered for the registration year.
     * */
    override fun isRegisteredForRegistrationYear() =
        combine(
            userPreferences.participants,
            RegistrationYearFlow(raceTimeRepository.raceInfo)
        ) { participants, year ->
            findParticipant(participants, year) != null
        }

    /**
     * Observe whether the user is registered for the race year.
     * */
    override fun isRegisteredForRaceYear() =
        combine(
            userPreferences.participants,
            RaceYearFlow(raceTimeRepository.raceInfo)
        ) { participants, year ->
            findParticipant(participants, year) != null
        }

    /**
     * Unlike findParticipant, this does not require isRegistered: the first participant whose year
     * matches the leaderboard year is emitted. It emits null when the list is null or has no
     * match.
     */
    override fun getAppOrganizedParticipantForLeaderboard() =
        combine(
            userPreferences.participants,
            LeaderboardYearFlow(raceTimeRepository.raceInfo)
        ) { participants, year ->
            participants?.firstOrNull { it.year == year }
        }

    override fun isLoggedIn() = LoggedInFlow(userPreferences.userAuthFlow)

    override fun getUserInfo() = userPreferences.userInfo

    /**
     * distinctUntilChanged stops repeated writes of the same currency from re-emitting. flowOn
     * moves the upstream preference reads onto the IO dispatcher.
     */
    override fun getPreferredCurrency() =
        PreferredCurrencyFlow(appPreferences.data)
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    /**
     * Combine user, settings and event state into the account configuration.
     * */
    override fun getAccountConfig() =
        combine(
            combine(
                userPreferences.userInfo.filterNotNull(),
                AuthStateFlow(userPreferences.userAuthFlow),
                ParticipantIdFlow(getCurrentParticipant()),
                appPreferences.distanceUnit.filterNotNull(),
                appPreferences.paceUnit.filterNotNull(),
                ::AccountUserState
            ),
            combine(
                userPreferences.teamId,
                TeamCaptainFlow(userPreferences.userData),
                userPreferences.userGoal,
                userPreferences.isAccountFresh,
                userPreferences.freshRegistration,
                ::AccountUserSettings
            ),
            combine(
                userPreferences.adidasTshirtClaim,
                raceTimeRepository.raceTime,
                userPreferences.shouldStartOnboarding,
                OnboardingFlagFlow(appPreferences.data).distinctUntilChanged(),
                ::AccountEventState
            )
        ) { userState, settings, eventState ->
            AccountConfig(userState, settings, eventState)
        }.distinctUntilChanged()

    /**
     * Paged donations of the current user.
     * */
    override fun getUserDonations() =
        Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = 1
        ) {
            // Paging needs a new source each time the data is invalidated, so this factory builds
            // a fresh DonationsPagingSource on every call. Pages start at key 1 and load 10 items
            // each.
            DonationsPagingSource(accountApi, userPreferences)
        }.flow

    /**
     * Request a new password for a user.
     * */
    override suspend fun requestPassword(email: String) {
        // The result is discarded; the call only confirms that the request went through, and
        // nothing is stored locally.
        withContext(Dispatchers.IO) {
            accountApi.requestPassword(
                RequestNewPasswordBody(
                    email = email,
                    accLang = userPreferences.getLanguage()
                )
            ).mapOrThrow()
        }
    }

    /**
     * Request a new email for a user.
     * */
    override suspend fun requestEmail(email: String, password: String) {
        withContext(Dispatchers.IO) {
            accountApi.requestEmail(
                ChangeEmailRequest(
                    oldEmail = email,
                    accLang = userPreferences.getLanguage(),
                    password = password
                )
            ).mapOrThrow()
        }
    }

    /**
     * Create a new user account.
     * */
    override suspend fun registerUser(body: RegisterUserBody) {
        withContext(Dispatchers.IO) {
            accountApi.registerUser(
                accLang = userPreferences.getLanguage(),
                body = body
            ).mapOrThrow()
        }
    }

    /**
     * Login to user account.
     * */
    override suspend fun login(body: RegisterUserBody) =
        withContext(Dispatchers.IO) {
            // The mapped result is returned as is; nothing is written to userPreferences here.
            accountApi.login(
                accLang = userPreferences.getLanguage(),
                body = body
            ).mapOrThrow()
        }

    /**
     * Check if email exists
     * */
    override suspend fun checkEmail(email: String) =
        withContext(Dispatchers.IO) {
            accountApi.checkEmail(
                email = email,
                accLang = userPreferences.getLanguage()
            ).mapOrThrow()
        }

    /**
     * Get the open terms for the current user.
     * */
    override suspend fun getOpenTerms() =
        withContext(Dispatchers.IO) {
            accountApi.getOpenTerms(
                accLang = userPreferences.getLanguage()
            ).mapOrThrow()
        }

    /**
     * Get the user terms for the current user.
     * */
    override suspend fun getUserTerms() =
        withContext(Dispatchers.IO) {
            accountApi.getUserTerms(
                accLang = userPreferences.getLanguage()
            ).mapOrThrow()
        }

    /**
     * Accept some/all the terms for a user
     * */
    override suspend fun acceptTerms(
        terms: List<Any>
    ) {
        withContext(Dispatchers.IO) {
            accountApi.acceptTerms(
                terms = terms,
                accLang = userPreferences.getLanguage()
            ).mapOrThrow()
        }
    }

    /**
     * Get local user info from remote
     * */
    override suspend fun updateLocalUserInfoFromRemote() {
        withContext(Dispatchers.IO) {
            // The local user info and team id are written only when the mapped response is
            // non-null. A null response leaves both unchanged.
            accountApi.getUserInfo(
                accLang = userPreferences.getLanguage()
            ).mapOrThrow()?.let { userInfo ->
                userPreferences.setUserInfo(userInfo.toAccountFresh())
                // The team id is stored separately from the user info, so both writes are needed
                // to keep teamId and userInfo in step.
                userPreferences.setUserTeamId(userInfo.teamId)
            }
        }
    }


    /**
     * Only newEmail, password and accLang are copied into the body, so every other field of the
     * request, such as oldEmail, is dropped. The header language comes from the stored preference,
     * while the body keeps the caller's accLang.
     */
    override suspend fun changeEmail(request: ChangeEmailRequest, info: UserInfo) {
        withContext(Dispatchers.IO) {
            accountApi.updateUserInfo(
                accLang = userPreferences.getLanguage(),
                body = ChangeEmailRequest(
                    newEmail = request.newEmail,
                    password = request.password,
                    accLang = request.accLang
                )
            ).mapOrThrow()
            // This runs only if updateUserInfo did not throw. It stores the caller's info, not a
            // server response.
            userPreferences.setUserInfo(info.toAccountFresh())
        }
    }

    override suspend fun clearSession() {
        // This clears only the fresh-account flag; the stored auth and user info are kept.
        userPreferences.setIsAccountFresh(false)
    }

    /**
     * Register the current user for the event.
     * */
    override suspend fun updateParticipant(isAppParticipant: Boolean) {
        withContext(Dispatchers.IO) {
            // The participation date is taken from the server clock rather than the device clock,
            // so a wrong device time does not change it.
            accountApi.updateUserInfo(
                accLang = userPreferences.getLanguage(),
                body = UpdateParticipantBody(
                    isParticipant = isAppParticipant,
                    participationDate = networkTimeRepository.getServerTime().toString()
                )
            ).mapOrThrow()
            // The local participant flag is changed only after the remote update succeeds.
            userPreferences.updateImportantUserInfo(
                isParticipant = isAppParticipant,
            )
        }
    }

    override suspend fun resetPreferences() {
        // Setting freshRegistration to null clears it rather than marking it false.
        userPreferences.setFreshRegistration(null)
    }

    /**
     * Update the current user goal.
     * */
    override suspend fun updateUserGoal(goal: Int) {
        withContext(Dispatchers.IO) {
            // Only the remote goal is changed; the local userGoal flow used by getAccountConfig is
            // not written here.
            accountApi.updateUserInfo(
                accLang = userPreferences.getLanguage(),
                body = UpdateUserGoalBody(
                    goal = goal
                )
            ).mapOrThrow()
        }
    }

    /**
     * Upload a new image of the given type for the current user.
     * */
    override suspend fun updateImage(type: ImageType, bitmap: Bitmap) {
        withContext(Dispatchers.IO) {
            accountApi.updateImage(
                accLang = userPreferences.getLanguage(),
                imageType = type,
                image = bitmap
            ).mapOrThrow()
        }
    }

    /**
     * Submit a report for the current user.
     * */
    override suspend fun submitReport(reportBody: ReportRequest) {
        withContext(Dispatchers.IO) {
            externalApi.postReport(
                accLang = userPreferences.getLanguage(),
                body = reportBody
            ).mapOrThrow()
        }
    }

    /**
     * Get report information related to insurance for the current user.
     * */
    override suspend fun getReportInformation(reportResource: ReportResource) =
        withContext(Dispatchers.IO) {
            externalApi.getReportInformation(
                accLang = userPreferences.getLanguage(),
                body = reportResource
            ).mapOrThrow()
        }

    override suspend fun getIsUserTeamCaptain() {
        withContext(Dispatchers.IO) {
            val data = accountApi.getIsCaptain(
                accLang = userPreferences.getLanguage()
            ).mapOrThrow()
            // A null response is stored as false, so the captain flag is always set after a call
            // that does not throw.
            userPreferences.setIsTeamCaptain(data?.isCaptain ?: false)
        }
    }

    override suspend fun getBibNumberPhotoFile(bibNumber: String) =
        withContext(Dispatchers.IO) {
            externalApi.getBibNumberPhotoFile(
                bibNumber = bibNumber
            ).mapOrThrow()
        }

    override suspend fun getUserDonationList() =
        withContext(Dispatchers.IO) {
            accountApi.getUserDonationList(
                accLang = userPreferences.getLanguage()
            ).mapOrThrow()
        }

    /**
     * Replace the stored auth with the one returned for the expired token.
     * */
    override suspend fun injectOldToken() {
        // When no auth is stored, nothing happens. If the exchange fails, mapOrNull yields null
        // and the current auth is kept, so this never throws for an error response.
        userPreferences.getUserAuth()?.let {
            accountApi.getExpiredToken(
                authorization = it.accessToken.requireBearerToken()
            ).mapOrNull { response -> response }?.let { newAuth ->
                userPreferences.setUserAuth(newAuth)
            }
        }
    }

    /**
     * This overwrites an existing auth with fixed placeholder values. When no auth is stored
     * nothing is written, so a logged-out state stays logged out.
     */
    override suspend fun ruinToken() {
        //Set with dummy auth:
        userPreferences.getUserAuth()?.let {
            userPreferences.setUserAuth(UserAuth("12345", "12345"))
        }
    }

    override suspend fun updateRemoteAndLocalUserInfo(info: UserInfo) {
        withContext(Dispatchers.IO) {
            // The local copy is written only when the server returns a non-null result. It is
            // built from the caller's info, not from the response.
            accountApi.updateUserInfo(
                accLang = userPreferences.getLanguage(),
                body = info
            ).mapOrThrow()?.let {
                val accountFresh = info.toAccountFresh()
                userPreferences.setUserInfo(accountFresh)
                userPreferences.setUserTeamId(info.teamId)
            }
        }
    }

    override suspend fun setUserClaimedAdidasTshirt() {
        withContext(Dispatchers.IO) {
            // This flag is only ever set to true here; this class has no call that clears it.
            userPreferences.setAdidasTshirtClaimed(true)
        }
    }

    override suspend fun setShouldStartOnboarding() {
        withContext(Dispatchers.IO) {
            // The onboarding trigger is only ever set to true here; this class has no call that
            // resets it.
            userPreferences.setShouldStartOnboarding(true)
        }
    }

    override suspend fun deleteParticipation() =
        withContext(Dispatchers.IO) {
            // Unlike updateParticipant, this leaves the local participant flag untouched and
            // returns the mapped response to the caller.
            accountApi.updateUserInfo(
                accLang = userPreferences.getLanguage(),
                body = UpdateParticipantBody(
                    isParticipant = false,
                    participationDate = networkTimeRepository.getServerTime().toString()
                )
            ).mapOrThrow()
        }

    /**
     * Delete the user on the server.
     * */
    override suspend fun deleteUser() {
        withContext(Dispatchers.IO) {
            // This makes only the server call; no local data is cleared here, and logout is the
            // step that clears it.
            accountApi.deleteUser(
                accLang = userPreferences.getLanguage()
            ).mapOrThrow()
        }
    }

    /**
     * Log out and clear the local user and session data.
     * */
    override suspend fun logout() {
        // Logout makes no server call and only clears local state: registration data first, then
        // the running session, run events, run config and background work.
        withContext(Dispatchers.IO) {
            userPreferences.cleanRegistrationData()

            // clean running session data
            runningStatePreferences.setTeamId(null)
            runningStatePreferences.setSelectedParticipantId(null)
            runningStatePreferences.setStartTime(null)
            runningStatePreferences.setDonorId(null)
            runningStatePreferences.setLastSavedDistance(null)
            // The lap counter is reset to 0 rather than null.
            runningStatePreferences.setLap(0)

            debugHelperPreferences.setPassedMockLocationNotificationOpenThisSession(false)

            // Stored run events are deleted so that the next user does not inherit them.
            runEventRepository.deleteAllRunEvents()

            runConfigPreferences.clearAll()

            // cancelAllWork cancels every WorkManager job of the app, not only account or run
            // jobs. It runs last, after local data is cleared.
            workManager.cancelAllWork()
        }
    }

    /**
     * Change the current user password
     * */
    override suspend fun changePassword(updatePassword: PasswordInfo) {
        withContext(Dispatchers.IO) {
            // Nothing is stored locally after a password change.
            accountApi.updateUserInfo(
                accLang = userPreferences.getLanguage(),
                body = updatePassword
            ).mapOrThrow()
        }
    }

    /**
     * Check if the new email has been verified
     * */
    override suspend fun confirmEmailVerification(email: String) {
        withContext(Dispatchers.IO) {
            accountApi.confirmEmailVerification(
                email = email,
                accLang = userPreferences.getLanguage()
            ).mapOrThrow()
        }
    }
}
