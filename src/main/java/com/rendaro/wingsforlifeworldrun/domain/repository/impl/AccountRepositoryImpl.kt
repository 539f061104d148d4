package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import android.graphics.Bitmap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.work.WorkManager
import app.config2.AccountConfig
import app.config2.AccountEventState
import app.config2.AccountUserSettings
import app.config2.AccountUserState
import app.repository.AccountRepository
import app.repository.MessagingRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import app.repository.RunEventRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AccountApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.ExternalApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.paging.UserDonationSource
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AccountFreshFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AdidasTshirtClaimFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.OnboardingFlagFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.ParticipantDataFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.PreferredCurrencyFlow
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.foldOrThrow
import java.io.File
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrNull
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.account.AcceptedTerm
import com.rendaro.wingsforlifeworldrun.model.account.AcceptedTermRequest
import com.rendaro.wingsforlifeworldrun.model.account.ChangeEmailRequest
import com.rendaro.wingsforlifeworldrun.model.account.EmailAvailabilityBody
import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.RequestEmail
import com.rendaro.wingsforlifeworldrun.model.account.RequestPassword
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.connect.ReportRequest
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResource
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import com.rendaro.wingsforlifeworldrun.model.participant.UpdateRaceTokenData
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.util.createImagePart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Implementation of [AccountRepository]
 */
class AccountRepositoryImpl(
    private val appContext: Context,
    internal val accountApi: AccountApi,
    private val externalApi: ExternalApi,
    internal val userPreferences: UserPreferencesStore,
    private val appPreferences: AppPreferences,
    private val runConfigPreferences: RunConfigPreferences,
    internal val raceTimeRepository: RaceTimeRepository,
    private val runEventRepository: RunEventRepository,
    internal val networkTimeRepository: NetworkTimeRepository,
    private val runningStatePreferences: RunningStatePreferences,
    private val debugHelperPreferences: DebugHelperPreferences,
    private val workManager: WorkManager,
    private val firebaseMessagingRepository: MessagingRepository,
) : AccountRepository {

    /**
     * The participant of a fresh registration, from the user DataStore.
     * */
    override val userSettingsStore =
        ParticipantDataFlow(
            userPreferences.dataStore.data,
            userPreferences
        )

    /**
     * Whether the account is fresh, from the user DataStore.
     * */
    override val userDataStore =
        AccountFreshFlow(
            userPreferences.dataStore.data
        )

    /**
     * Observe the stored participants
     * */
    override val onboardingFlow =
        OnboardingFlow(
            userPreferences.participantsFlow,
            this
        )

    /** The stored accept-language and the signed-in user's bearer header. */
    private suspend fun language() = userPreferences.getLanguage()
    private suspend fun bearer() = userPreferences.getUserAuth()?.accessToken.prependBearer()

    /**
     * Find the participant registered for the given year.
     * */
    private fun findParticipant(participants: List<ParticipantData>?, year: Int): ParticipantData? =
        participants?.firstOrNull { it.eventYear == year }

    /** A year of the race time data, or the network year where it has none. */
    private fun yearOf(year: Int?) = year ?: networkTimeRepository.getZonedNow().year

    /**
     * Log in with email and password.
     * */
    internal suspend fun performStandardLogin(body: com.rendaro.wingsforlifeworldrun.model.account.StandardLoginBody) =
        accountApi.standardLogin(
            acceptLanguage = language(),
            body = body
        ).foldOrThrow({ it }, StandardLoginErrorMapper)

    /**
     * Log with social account.
     * */
    internal suspend fun performSocialLogin(
        loginType: String,
        body: com.rendaro.wingsforlifeworldrun.model.account.SocialLoginBody
    ) = accountApi.socialLogin(
        provider = loginType.lowercase(),
        acceptLanguage = language(),
        body = body
    ).foldOrThrow({ it }, SocialLoginErrorMapper)

    /**
     * Stores the tokens of a login, then the user's profile and participations.
     * */
    internal suspend fun saveLoginResponse(auth: UserAuth) {
        userPreferences.setUserAuth(auth)
        updateLocalUserInfoFromRemote()
        updateParticipant(false)
    }

    /**
     * Observe the participant registered for the race year.
     * */
    override fun getCurrentParticipant() =
        combine(
            userPreferences.participantsFlow,
            raceTimeRepository.raceTimeData
        ) { participants, raceTimeData ->
            findParticipant(participants, yearOf(raceTimeData.raceYear))
        }

    /**
     * Observe whether the user is registered for the registration year.
     * */
    override fun isRegisteredForRegistrationYear() =
        combine(
            userPreferences.participantsFlow,
            raceTimeRepository.raceTimeData
        ) { participants, raceTimeData ->
            findParticipant(participants, yearOf(raceTimeData.registrationYear)) != null
        }

    /**
     * Observe whether the user is registered for the race year.
     * */
    override fun isRegisteredForRaceYear() =
        combine(
            userPreferences.participantsFlow,
            raceTimeRepository.raceTimeData
        ) { participants, raceTimeData ->
            findParticipant(participants, yearOf(raceTimeData.raceYear)) != null
        }

    /**
     * The first app-organized participant whose year matches the leaderboard year. It emits null
     * when the list is null or has no match.
     */
    override fun getAppOrganizedParticipantForLeaderboard() =
        combine(
            userPreferences.participantsFlow,
            raceTimeRepository.raceTimeData
        ) { participants, raceTimeData ->
            val year = yearOf(raceTimeData.leaderboardYear ?: raceTimeData.raceYear)
            participants?.firstOrNull { it.isAppOrganized && it.eventYear == year }
        }

    override fun isLoggedIn() = LoggedInFlow(userPreferences.userAuthFlow)

    override fun getUserInfo() = userPreferences.userInfoFlow

    /**
     * distinctUntilChanged stops repeated writes of the same currency from re-emitting. flowOn
     * moves the upstream preference reads onto the IO dispatcher.
     */
    override fun getPreferredCurrency() =
        PreferredCurrencyFlow(userPreferences.dataStore.data)
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    /**
     * Combine user, settings and event state, the global config and the blocked country flags into the account
     * configuration.
     * */
    override fun getAccountConfig() =
        combine(
            combine(
                userPreferences.userInfoFlow.filterNotNull(),
                isLoggedIn(),
                ParticipantIdFlow(getCurrentParticipant()),
                userPreferences.distanceUnitIsKmFlow.map(DistanceUnit::fromKilometerFlag),
                userPreferences.distanceUnitIsKmFlow.map(DistanceUnit::fromKilometerFlag),
                ::AccountUserState
            ),
            combine(
                userPreferences.getUserTeamIdFlow(),
                userPreferences.isTeamCaptainFlow,
                userPreferences.userInfoFlow.map { it?.personalGoal?.toInt() },
                userPreferences.isAccountFresh,
                userPreferences.freshRegistrationFlow.map { it != null },
                ::AccountUserSettings
            ),
            combine(
                AdidasTshirtClaimFlow(appPreferences.dataStore.data),
                raceTimeRepository.raceTimeData,
                OnboardingFlagFlow(appPreferences.dataStore.data).distinctUntilChanged(),
                userPreferences.onboardingRunShownFlow,
                ::AccountEventState
            ),
            appPreferences.globalConfigFlow,
            appPreferences.configurationFlow.map { it?.blockedCountryFlags.orEmpty() },
        ) { userState, settings, eventState, globalConfig, blockedCountryFlags ->
            AccountConfig(userState, settings, eventState, globalConfig, blockedCountryFlags)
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
            // a fresh source on every call. Pages start at key 1 and load 10 items each.
            UserDonationSource(accountApi, userPreferences)
        }.flow

    /**
     * Request a new password for a user.
     * */
    override suspend fun requestPassword(email: String) {
        // The result is discarded; the call only confirms that the request went through, and
        // nothing is stored locally.
        withContext(Dispatchers.IO) {
            accountApi.requestPassword(
                acceptLanguage = language(),
                body = RequestPassword(email = email)
            ).foldOrThrow({}, RequestPasswordErrorMapper)
        }
    }

    /**
     * Request the e-mail address of an account, identified by birth date and bib number.
     * */
    override suspend fun requestEmail(birthDate: String, bibNumber: String) {
        withContext(Dispatchers.IO) {
            accountApi.requestEmail(
                acceptLanguage = language(),
                body = RequestEmail(birthDate = birthDate, bibNumber = bibNumber)
            ).mapOrThrow()
        }
    }

    /**
     * Create a new user account.
     * */
    override suspend fun registerUser(body: RegisterUserBody) {
        withContext(Dispatchers.IO) {
            accountApi.registerUser(
                acceptLanguage = language(),
                body = body
            ).mapOrThrow()
            // The home greets a new account once (its account-created dialog).
            userPreferences.setIsAccountFresh(true)
        }
    }

    /**
     * Login to user account.
     * */
    override suspend fun login(body: RegisterUserBody) =
        withContext(Dispatchers.IO) {
            performLogin(body)
        }

    /**
     * The sign-in methods known for an e-mail address (empty when it has no account).
     * */
    override suspend fun checkEmail(email: String) =
        withContext(Dispatchers.IO) {
            accountApi.getEmailAvailability(
                acceptLanguage = language(),
                body = EmailAvailabilityBody(email)
            ).foldOrThrow({ it }, CheckEmailErrorMapper).data.providers
        }

    /**
     * Get the open terms for the current user.
     * */
    override suspend fun getOpenTerms() =
        withContext(Dispatchers.IO) {
            accountApi.getOpenTerms(
                acceptLanguage = language(),
                authToken = bearer()
            ).mapOrThrow().data
        }

    /**
     * Get the terms a new user is asked to accept.
     * */
    override suspend fun getUserTerms() =
        withContext(Dispatchers.IO) {
            accountApi.getUserTerms(
                acceptLanguage = language()
            ).mapOrThrow().data
        }

    /**
     * Accept some/all the terms for a user
     * */
    override suspend fun acceptTerms(
        terms: List<AcceptedTerm>
    ) {
        withContext(Dispatchers.IO) {
            accountApi.acceptTerms(
                acceptLanguage = language(),
                authToken = bearer(),
                acceptedTermRequest = AcceptedTermRequest(terms)
            ).mapOrThrow()
        }
    }

    /**
     * Get local user info from remote
     * */
    override suspend fun updateLocalUserInfoFromRemote() {
        withContext(Dispatchers.IO) {
            val userInfo = accountApi.getCurrentUser(
                acceptLanguage = language(),
                authToken = bearer()
            ).mapOrThrow().data
            userPreferences.setUserInfo(userInfo)
        }
    }

    /**
     * Changes the e-mail address on the server, then stores the caller's info locally.
     */
    override suspend fun changeEmail(request: ChangeEmailRequest, info: UserInfo) {
        withContext(Dispatchers.IO) {
            accountApi.changeEmail(
                acceptLanguage = language(),
                authToken = bearer(),
                email = request
            ).mapOrThrow()
            // This runs only if changeEmail did not throw. It stores the caller's info, not a
            // server response.
            userPreferences.setUserInfo(info)
        }
    }

    override suspend fun clearSession() {
        // This clears only the fresh-account flag; the stored auth and user info are kept.
        userPreferences.setIsAccountFresh(false)
    }

    /**
     * Reload the user's participations; for an app participant the race token of the current
     * participation is renewed first, valid from the network time.
     * */
    override suspend fun updateParticipant(isAppParticipant: Boolean) {
        withContext(Dispatchers.IO) {
            if (isAppParticipant) {
                getCurrentParticipant().first()?.let { participant ->
                    accountApi.updateRaceToken(
                        acceptLanguage = language(),
                        authToken = bearer(),
                        participantId = participant.id,
                        data = UpdateRaceTokenData(validFrom = networkTimeRepository.getInstantNow().toString())
                    ).mapOrThrow()
                }
            }
            val participants = mutableListOf<ParticipantData>()
            var cursor = ""
            do {
                val page = accountApi.getParticipants(
                    acceptLanguage = language(),
                    authToken = bearer(),
                    cursor = cursor,
                    eventType = ""
                ).mapOrThrow()
                participants += page.data
                cursor = page.pagination?.nextCursor.orEmpty()
            } while (cursor.isNotEmpty())
            userPreferences.setParticipants(participants)
        }
    }

    override suspend fun resetPreferences() {
        // Setting freshRegistration to null clears it rather than marking it false.
        userPreferences.setFreshRegistration(null)
    }

    /**
     * Update the current user goal on the server and in the stored user info.
     * */
    override suspend fun updateUserGoal(goal: Int) {
        withContext(Dispatchers.IO) {
            userPreferences.userInfoFlow.first()?.let { info ->
                updateRemoteAndLocalUserInfo(info.copy(personalGoal = goal.toDouble()))
            }
        }
    }

    /**
     * Upload a new image of the given type for the current user.
     * */
    override suspend fun updateImage(type: ImageType, bitmap: Bitmap) {
        withContext(Dispatchers.IO) {
            accountApi.updateImage(
                imagePath = type.path,
                acceptLanguage = language(),
                authToken = bearer(),
                image = bitmap.createImagePart(type.fileName)
            ).mapOrThrow()
        }
    }

    /**
     * Submit a report for the current user.
     * */
    override suspend fun submitReport(reportBody: ReportRequest) {
        withContext(Dispatchers.IO) {
            accountApi.submitReport(
                acceptLanguage = language(),
                authToken = bearer(),
                reportRequest = reportBody
            ).mapOrThrow()
        }
    }

    /**
     * The reasons a resource of the given kind can be reported for.
     * */
    override suspend fun getReportInformation(reportResource: ReportResource) =
        withContext(Dispatchers.IO) {
            accountApi.getModerationInfo(
                acceptLanguage = language(),
                authToken = bearer(),
                resource = reportResource.resource
            ).mapOrThrow().data
        }

    override suspend fun getIsUserTeamCaptain() {
        withContext(Dispatchers.IO) {
            val teams = accountApi.getCaptainTeams(
                acceptLanguage = language(),
                authToken = bearer(),
                page = 1
            ).mapOrThrow().data
            // The captain flag is always set after a call that does not throw.
            userPreferences.setIsTeamCaptain(teams.isNotEmpty())
        }
    }

    /**
     * Downloads the bib photo at the given URL; null when the download fails.
     */
    override suspend fun getBibNumberPhotoFile(bibNumber: String) =
        withContext(Dispatchers.IO) {
            externalApi.downloadBibNumberPhoto(
                acceptLanguage = language(),
                authToken = bearer(),
                url = bibNumber
            ).takeIf { it.isSuccessful }?.body()
        }

    /**
     * The bib photo at the given URL, saved in the cache folder to be shared; a failed download throws.
     */
    override suspend fun getBibNumberPhoto(bibNumber: String): File =
        withContext(Dispatchers.IO) {
            val photo = getBibNumberPhotoFile(bibNumber) ?: throw NetworkException()
            File(appContext.cacheDir, "bib_number.png").also { file ->
                photo.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            }
        }

    override suspend fun getUserDonationList() =
        withContext(Dispatchers.IO) {
            val userId = userPreferences.userInfoFlow.first()?.id.orEmpty()
            accountApi.getUserDonations(
                acceptLanguage = language(),
                authToken = bearer(),
                userId = userId,
                page = 1
            ).mapOrThrow().data
        }

    /**
     * Replace the stored auth with the one returned for the expired token.
     * */
    override suspend fun injectOldToken() {
        // When no auth is stored, nothing happens. If the exchange fails, mapOrNull yields null
        // and the current auth is kept, so this never throws for an error response.
        userPreferences.getUserAuth()?.let {
            accountApi.getExpiredToken(
                authorization = it.accessToken.prependBearer()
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
            // The local copy is written only when the server accepted the change. It is the
            // caller's info, not the response.
            accountApi.updateCurrentUser(
                acceptLanguage = language(),
                authToken = bearer(),
                userInfo = info
            ).mapOrThrow()
            userPreferences.setUserInfo(info)
        }
    }

    override suspend fun setUserClaimedAdidasTshirt() {
        withContext(Dispatchers.IO) {
            // This flag is only ever set to true here; this class has no call that clears it.
            appPreferences.setUserClaimedAdidasTshirt()
        }
    }

    override suspend fun setShouldStartOnboarding() {
        withContext(Dispatchers.IO) {
            // The onboarding trigger is only ever set to true here; this class has no call that
            // resets it.
            appPreferences.setShouldStartOnboarding(true)
        }
    }

    /**
     * Delete the current participation on the server; the stored participations are left as they
     * are until the next update.
     */
    override suspend fun deleteParticipation() =
        withContext(Dispatchers.IO) {
            getCurrentParticipant().first()?.let { participant ->
                accountApi.deleteParticipant(
                    acceptLanguage = language(),
                    authToken = bearer(),
                    participantId = participant.id
                ).mapOrThrow()
            }
            Unit
        }

    /**
     * Delete the user on the server.
     * */
    override suspend fun deleteUser() {
        withContext(Dispatchers.IO) {
            // This makes only the server call; no local data is cleared here, and logout is the
            // step that clears it.
            accountApi.deleteMe(
                acceptLanguage = language(),
                authorization = bearer()
            ).mapOrThrow()
        }
    }

    /**
     * Log out and clear the local user and session data.
     * */
    override suspend fun logout() {
        // Logout makes no server call and only clears local state: the user's data, the running
        // session, the run config and background work.
        withContext(Dispatchers.IO) {
            userPreferences.clear()
            runningStatePreferences.clear()
            runConfigPreferences.clear()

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
            accountApi.changePassword(
                acceptLanguage = language(),
                authToken = bearer(),
                passwordInfo = updatePassword
            ).foldOrThrow({}, ChangePasswordErrorMapper)
        }
    }

    /**
     * Confirm the new e-mail address with the signature of the confirmation link.
     * */
    override suspend fun confirmEmailVerification(signature: String) {
        withContext(Dispatchers.IO) {
            accountApi.confirmEmailVerification(
                acceptLanguage = language(),
                authToken = bearer(),
                signature = signature
            ).mapOrThrow()
        }
    }
}
