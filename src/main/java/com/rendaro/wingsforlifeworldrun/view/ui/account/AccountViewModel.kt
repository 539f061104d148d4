/*
 * Keeps the account tab's UiState in one Compose-observable property and fills it in two ways: a
 * one-shot snapshot from loadTabData, and long-running flow collectors that patch single fields
 * through updateData. Each public action runs its repository call inside launchWithLoadingState,
 * which receives the loading and error functions bound to that same property, so progress and
 * failures land in the shared state. The outcome of an action is recorded as an AccountAction
 * inside the data, and the screen resets it with clearAction. Paged run events, run sessions and
 * donations are kept as flows beside the state, not inside it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.analytics.AnalyticsEvent
import app.repository.AccountRepository
import com.rendaro.wingsforlifeworldrun.model.race.RaceTimeData
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType
import app.repository.NetworkTimeRepository
import app.repository.LoggerRepository
import com.rendaro.wingsforlifeworldrun.domain.model.BooleanSettingType
import com.rendaro.wingsforlifeworldrun.model.account.ChangeEmailRequest
import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.exception.InvalidExistingPasswordException
import com.rendaro.wingsforlifeworldrun.domain.exception.InvalidNewPasswordException
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import app.repository.AnalyticsRepository
import app.repository.CameraKitRepository
import app.repository.ConsentRepository
import app.repository.RaceTimeRepository
import app.repository.RunEventRepository
import app.repository.RunSessionRepository
import app.repository.RunningStateRepository
import app.repository.SettingRepository
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock

/**
 * The account tab's view model: the user's account, settings, registrations, runs and donations.
 * State starts as loading with no data; the config collectors change it only once the first load
 * has set data.
 */
class AccountViewModel(
    private val versionName: String,
    private val applicationId: String,
    val accountRepository: AccountRepository,
    val runEventRepository: RunEventRepository,
    private val networkTimeRepository: NetworkTimeRepository,
    val analyticsRepository: AnalyticsRepository,
    val settingRepository: SettingRepository,
    private val raceTimeRepository: RaceTimeRepository,
    private val loggerRepository: LoggerRepository,
    val runSessionRepository: RunSessionRepository,
    val consentRepository: ConsentRepository,
    val runningStateRepository: RunningStateRepository,
    val cameraKitRepository: CameraKitRepository,
) : ViewModel() {

    /**
     * This is Compose state, so every reassignment recomposes its readers. The writes in this
     * class replace the whole UiState through copy rather than changing it in place.
     */
    var state by mutableStateOf(UiState<AccountTabData>(isLoading = true))

    val uiState: UiState<AccountTabData>
        get() = state

    /**
     * cachedIn keeps the loaded pages in viewModelScope, so collecting the flow again reuses them
     * while the view model lives.
     */
    val runEvents = runEventRepository.getRegisteredRunEvents().cachedIn(viewModelScope)

    val runSessions = runSessionRepository.getRunSessions().cachedIn(viewModelScope)

    /** The user's donations, set once by init (updateDonationsList): the donation list refreshes these same pages on resume. */
    val donations = MutableStateFlow<Flow<PagingData<DonationEntry>>>(emptyFlow())

    /**
     * The collectors below can emit before loadTabData finishes, and updateData drops those
     * emissions. loadTabData reads the same sources with first() or the current value, so the
     * first snapshot still starts from their latest values.
     */
    init {
        updateDonationsList()
        // Passes the loading and error functions bound to the state property, not a captured
        // value, so they act on whatever state is current when they run.
        launchWithLoadingState((::state)::loading, (::state)::error) {
            state = state.copy(data = loadTabData())
        }
        accountRepository.getAccountConfig().onEach { config ->
            updateData { it.copy(config = config) }
        }.launchIn(viewModelScope)
        settingRepository.getSettingConfig().onEach { settingConfig ->
            updateData { it.copy(settingConfig = settingConfig) }
        }.launchIn(viewModelScope)
        // The network clock is read again on every emission, so currentZonedDateTime matches the
        // moment the race state changed.
        raceTimeRepository.stateByTimeToRace.onEach { stateByTime ->
            updateData { it.copy(stateByTime = stateByTime, currentZonedDateTime = networkTimeRepository.getZonedNow()) }
        }.launchIn(viewModelScope)
        raceTimeRepository.raceTimeData.onEach { raceTimeData ->
            updateData { it.copy(raceTimeData = raceTimeData) }
        }.launchIn(viewModelScope)
    }

    /**
     * Builds the full snapshot. The two configs come from first() on their flows, the race time
     * from the flow's current value, and the SDK consent is asked for with a default of false.
     * Nothing catches errors here, so any throw reaches the launchWithLoadingState block that
     * called it.
     */
    private suspend fun loadTabData(): AccountTabData {
        return AccountTabData(
            config = accountRepository.getAccountConfig().first(),
            settingConfig = settingRepository.getSettingConfig().first(),
            runHistory = runSessionRepository.getRunHistoryData(),
            individualRunEvent = runEventRepository.getIndividualRunEvent(),
            versionName = versionName,
            applicationId = applicationId,
            currentZonedDateTime = networkTimeRepository.getZonedNow(),
            raceTimeData = raceTimeRepository.raceTimeData.value,
            stateByTime = raceTimeRepository.stateByTimeToRace.first(),
            facebookConsent = consentRepository.isConsentGiven(SdkName.Facebook, false),
        )
    }

    /** Replaces the data under the state's mutex; emissions before the first load are dropped. */
    private suspend fun updateData(reducer: (AccountTabData) -> AccountTabData) {
        // Reads through the property reference at each step, because state can be reassigned while
        // this coroutine waits for the lock. A value read only once before the lock could already
        // be outdated when the copy is written.
        val stateProperty = ::state
        stateProperty.get().mutex.withLock {
            val data = stateProperty.get().data ?: return@withLock
            stateProperty.set(stateProperty.get().copy(data = reducer(data)))
        }
    }

    /** Reloads the tab data, keeping the action already set. */
    fun refresh() {
        // Pulls the remote user info first, so the reload that follows reads the refreshed copy.
        launchWithLoadingState((::state)::loading, (::state)::error) {
            accountRepository.updateLocalUserInfoFromRemote()
            val loaded = loadTabData()
            state.mutex.withLock {
                // The freshly loaded data carries the default action, so any action already
                // pending is carried over, and this is done under the mutex so a collector cannot
                // write in between. Example: confirmEmail sets EmailConfirmed and a refresh
                // follows; the screen still sees EmailConfirmed until clearAction runs.
                state = state.copy(data = loaded.copy(accountAction = state.data?.accountAction ?: loaded.accountAction))
            }
        }
    }

    fun saveImage(bitmap: Bitmap, imageType: ImageType) {
        launchWithLoadingState((::state)::loading, (::state)::error) {
            accountRepository.updateImage(imageType, bitmap)
        }
    }

    fun onTShirtClaimed() {
        launchWithLoadingState((::state)::loading, (::state)::error) {
            accountRepository.setUserClaimedAdidasTshirt()
        }
    }

    /**
     * The block has no receiver, so inside the lambdas below this is the view model itself, which
     * is what logoutAction(this) and the job constructors receive.
     */
    private fun launch(block: suspend () -> Unit) =
        launchWithLoadingState((::state)::loading, (::state)::error) { block() }

    fun logout() = launch { logoutAction(this)() }

    fun deleteUser() = launch { deleteUserBlock() }

    fun setOverriddenRaceTime(raceTimeData: RaceTimeData) = launch { setOverriddenRaceTimeData(raceTimeData) }

    fun deleteRegistration() = launch { deleteRegistrationBlock() }

    fun disconnectFromRuntastic() = launch { disconnectFromRuntasticBlock() }

    fun getRuntasticConnectionUrl() = launch { updateRuntasticConnectionUrl() }

    fun getRuntasticTerms() = launch { updateRuntasticTerms() }

    /** The partner's answer (the app link's code and state) completes the connection; the user info then shows it. */
    fun connectWithRuntastic(code: String, state: String) = launch {
        settingRepository.connectWithRuntastic(code, state)
        updateUserInfo()
    }

    /** The e-mail confirmation link's signature confirms the new address (AccountAction.EmailConfirmed). */
    fun confirmEmail(signature: String) = launch {
        accountRepository.confirmEmailVerification(signature)
        updateUserInfo()
        // Runs after both repository calls, so a throw in either one means EmailConfirmed is never
        // set.
        updateData { it.copy(accountAction = AccountAction.EmailConfirmed) }
    }

    fun onRuntasticTermInteraction(termId: String, accepted: Boolean) =
        launch { runtasticTermInteractionAction(this, termId, accepted)() }

    /** Accepts the partner's terms the user ticked, then asks for the connection URL. */
    fun acceptRuntasticTerms() = launch {
        // Example: terms a (ticked) and b (not ticked) send only a's id. With no terms loaded, an
        // empty list is sent.
        settingRepository.acceptRuntasticTerms(state.data?.runtasticTerms.orEmpty().filter { it.accepted }.map { it.id })
        updateRuntasticConnectionUrl()
    }

    fun ruinToken() = launch { RuinTokenJob(this)() }

    fun injectOldToken() = launch { accountRepository.injectOldToken() }

    fun refreshAboutYouData() = refresh()

    fun resetOnboardingFlow() = launch { accountRepository.setShouldStartOnboarding() }

    /**
     * Failures go to updateUserFailed, which stores an UpdateUserError, instead of the default
     * error setter. The two-argument call resolves to the updateUser extension, and passing true
     * makes a success set SettingUpdated.
     */
    fun updateUser(newInfo: UserInfo) =
        launchWithLoadingState((::state)::loading, { updateUserFailed(it) }) { updateUser(newInfo, true) }

    fun changePassword(passwordInfo: PasswordInfo) = launch {
            // The refusals that ChangePasswordErrorMapper names show as the account tab's snack.
            try {
                accountRepository.changePassword(passwordInfo)
            } catch (e: InvalidExistingPasswordException) {
                // The error is written straight into state instead of through updateData, so it
                // shows even when data is still null. The early return keeps SettingUpdated from
                // being set.
                state = state.copy(error = ChangePasswordError(R.string.change_password_error_invalid_existing))
                return@launch
            } catch (e: InvalidNewPasswordException) {
                state = state.copy(error = ChangePasswordError(R.string.change_password_error_invalid_new))
                return@launch
            }
            // Reached only when changePassword returns normally. Exceptions other than the two
            // caught above go to the default error setter.
            updateData { it.copy(accountAction = AccountAction.SettingUpdated) }
        }

    fun changeEmail(request: ChangeEmailRequest, info: UserInfo) = launch {
        accountRepository.changeEmail(request, info)
        updateData { it.copy(accountAction = AccountAction.EmailUpdated) }
    }

    fun verifyPassword(password: String) =
        launchWithLoadingState((::state)::loading, { verifyPasswordFailed(it) }) {
            // The e-mail comes from the loaded config, so before the first load the body is built
            // with a null e-mail. A failure goes to verifyPasswordFailed, which also marks
            // PasswordNotVerified.
            verifyPassword(RegisterUserBody(email = state.data?.config?.userState?.userInfo?.email, password = password))
        }

    /**
     * Both outcomes go through job objects built with this view model: SetDistanceUnitJob on
     * success and SetDistanceUnitErrorJob on failure, in place of the default error setter.
     */
    fun setDistanceUnitIsKm(isKm: Boolean) =
        launchWithLoadingState((::state)::loading, { SetDistanceUnitErrorJob(this@AccountViewModel)(it) }) {
            SetDistanceUnitJob(this@AccountViewModel, isKm)()
        }

    fun setPreferredCurrencyType(currencyType: CurrencyType) = launch { setPreferredCurrency(currencyType) }

    fun setBooleanSetting(type: BooleanSettingType, value: Boolean) = launch { SetBooleanSettingJob(this, type, value)() }

    fun trackEvent(event: AnalyticsEvent) = launch { trackAnalyticsEvent(event) }

    fun setLiveActivityRefreshPeriod(refreshTimePeriod: Long) = launch { setLiveActivityRefreshTimePeriod(refreshTimePeriod) }

    fun setRetrofitting(retrofittingType: RetrofittingType) = launch { setRetrofittingType(retrofittingType) }

    fun setLsfThresholdValue(lsfThreshold: String) = launch { setLsfThreshold(lsfThreshold) }

    fun deleteTrainingRunSession(sessionId: String) = launch { deleteTrainingRunSessionBlock(sessionId) }

    /**
     * Same pattern as setDistanceUnitIsKm: a failed rename is handled by SaveTrainingNameErrorJob
     * instead of the default error setter.
     */
    fun saveTrainingRunSession(sessionId: String, name: String) =
        launchWithLoadingState((::state)::loading, { SaveTrainingNameErrorJob(this@AccountViewModel)(it) }) {
            SaveTrainingNameJob(this@AccountViewModel, sessionId, name)()
        }

    fun getRunSessionData(runSession: RunSession) = launch { GetRunSessionDataAction(this, runSession)() }

    fun getTrainingRunSessionGpxUri(sessionId: String, sessionToken: String) =
        launch { updateTrainingRunSessionGpx(sessionId, sessionToken) }

    fun getRunEventData(eventId: String) = launch { loadRunEventTicketData(eventId) }

    /** Downloads the bib photo at url for the chosen share target (AccountAction.ShareBibNumber). */
    fun shareBibNumber(url: String, caption: String, action: ShareBibAction) =
        launch { saveBibNumberPhotoUri(url, caption, action) }

    /**
     * After the switch, refresh reloads all tab data and keeps any pending action.
     */
    fun switchEvent(runEventId: String, targetRunEventId: String) = launch {
        runEventRepository.switchRunEvent(runEventId, targetRunEventId)
        refresh()
    }

    /** Writes the saved log to the file the user picked. */
    fun copyToDevice(outputStream: OutputStream) = loggerRepository.copyToDevice(outputStream)

    fun clearAction() {
        // No loading or error functions are passed here. Resetting the action does nothing while
        // data is null, because updateData skips it.
        launchWithLoadingState {
            updateData { it.copy(accountAction = AccountAction.NoAction) }
        }
    }
}
