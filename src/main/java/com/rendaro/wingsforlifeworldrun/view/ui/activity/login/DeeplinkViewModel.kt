/*
 * Turns an incoming Android intent, together with the current run and race-time state, into a
 * single LoginTarget held in a Compose state that the screen reads through getUiState. onIntent
 * reads the latest running state from its repository and hands it to getDeeplink, which checks run
 * state before the intent, so an active or ended run wins over any link. Only view intents are
 * parsed: their URI is matched first by custom scheme plus path prefix, then by host against the
 * main tab routes. Every write swaps in a copy of the state, and a call that leaves the target at
 * Idle ends with NoLink.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RaceStarted
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.domain.model.TenSecBeforeRace
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainRoute
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import logging.Logger
import app.repository.RaceTimeRepository
import app.repository.RunningStateRepository
import com.rendaro.wingsforlifeworldrun.view.model.UiState

/**
 * Keeps the resolved target between calls. The field is only ever replaced and never reset to
 * Idle, so a later call whose link carries a blank id keeps the target an earlier call set instead
 * of falling back to NoLink.
 */
class DeeplinkViewModel(
    private val runningStateRepository: RunningStateRepository,
    private val raceTimeRepository: RaceTimeRepository
) : ViewModel() {

    /**
     * Starts as Idle, which marks "not resolved yet". getDeeplink checks for it at the end to
     * decide whether to fall back to NoLink.
     */
    private val uiState = mutableStateOf(UiState<LoginTarget>(false, data = Idle))

    /**
     * Returns the current snapshot. getDeeplink calls this again at every step rather than caching
     * it, so each read sees the copy written by the previous update.
     */
    fun getUiState(): UiState<LoginTarget> {
        return uiState.value
    }

    /**
     * Writing the Compose state's value notifies any composition that read it, which is how the
     * screen learns the new target.
     */
    private fun updateUiState(newState: UiState<LoginTarget>) {
        uiState.value = newState
    }

    // Every link update is made while holding the state's mutex.
    suspend fun getDeeplink(
        intent: Intent?,
        scheme: String?,
        hostScheme: String?,
        running: RunningState?
    ): Unit? {
        // Read synchronously from the repository's current value, while the next line suspends
        // until the time-to-race flow emits once.
        val isStarted = raceTimeRepository.isRaceStarted.value
        // first() takes one value and then stops collecting; if the flow has not emitted yet,
        // getDeeplink waits here before any intent is looked at.
        val raceState = raceTimeRepository.stateByTimeToRace.first()
        val data = intent?.data
        Logger.debug("Deeplink data: $data")

        // Branch order sets priority. A countdown counts as running once the race has started, or
        // when the time-to-race state lies between TenSecBeforeRace and RaceStarted. An
        // in-progress or started run also goes to RunningLink, even when the intent carries a
        // link. A countdown outside that window falls through to the intent checks.
        when {
            (isStarted && running is RunningState.Countdown)
                    || (raceState.isBetween(
                TenSecBeforeRace,
                RaceStarted
            ) && running is RunningState.Countdown)
                    || running is RunningState.InProgress
                    || running is PersistableRunningState.Started -> getUiState().mutex.withLock {
                // Each update runs only when the current data is non-null, so a null target stays
                // null and is never replaced by any branch or by the fallback.
                getUiState().data?.let {
                    updateUiState(
                        getUiState().copy(data = RunningLink)
                    )
                }
            }

            // The end reason becomes a flag: CaughtByCar gives PostRunLink(true), and any other
            // reason gives PostRunLink(false).
            running is PersistableRunningState.Ended -> getUiState().mutex.withLock {
                getUiState().data?.let {
                    updateUiState(
                        getUiState().copy(
                            data = PostRunLink(running.reason == EndRunReason.CaughtByCar)
                        )
                    )
                }
            }

            // Only ACTION_VIEW intents with a URI are parsed; any other intent, including a null
            // one, takes the final else and gets NoLink. The custom-scheme branches are tried in
            // order before the host scheme, so a URI whose scheme equals both is matched by path
            // first.
            intent?.action == Intent.ACTION_VIEW && data != null -> when {
                //deeplink team
                data.scheme == scheme && data.path?.startsWith("/teams/") == true -> {

                    // For example "/teams/abc/" gives "abc". "/teams/" gives a blank id, which
                    // becomes null, so nothing is set here and the Idle fallback at the end
                    // applies.
                    val teamId = data.path
                        ?.removePrefix("/teams/")
                        ?.trim('/')
                        ?.takeIf { it.isNotBlank() }

                    if (teamId != null) {
                        getUiState().mutex.withLock {
                            getUiState().data?.let {
                                // Only the start of the raw query string is checked: "?join=1&x=2"
                                // and "?true" give true, while "?x=2&join=1" gives false.
                                val join =
                                    data.query?.startsWith("true") == true || data.query?.startsWith("join=1") == true

                                updateUiState(
                                    getUiState().copy(
                                        data = BottomTabLink(
                                            Deeplink.TeamTab(
                                                1,
                                                teamId = teamId,
                                                autoJoin = join
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
                //deeplink locations
                data.scheme == scheme && data.path?.startsWith("/locations/") == true -> {

                    // The id comes from the eId query parameter rather than the path. A missing or
                    // blank value sets nothing, which leaves the outcome to the fallback.
                    val locationId = data.getQueryParameter("eId")
                        ?.takeIf { it.isNotBlank() }

                    if (locationId != null) {
                        getUiState().mutex.withLock {
                            getUiState().data?.let {
                                val join =
                                    data.query?.startsWith("true") == true || data.query?.startsWith("join=1") == true

                                updateUiState(
                                    getUiState().copy(
                                        data = BottomTabLink(
                                            Deeplink.LocationsTab(
                                                runEventId = locationId,
                                                autoJoin = join
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
                //deeplink locations/meetup
                data.scheme == scheme && data.path?.startsWith("/meetups/") == true -> {

                    // Uses the same trimming as the team id, so "/meetups/42/" gives "42". The id
                    // is passed as meetupId, with no join flag.
                    val locationId = data.path
                        ?.removePrefix("/meetups/")
                        ?.trim('/')
                        ?.takeIf { it.isNotBlank() }

                    if (locationId != null) {
                        getUiState().mutex.withLock {
                            getUiState().data?.let {
                                updateUiState(
                                    getUiState().copy(
                                        data = BottomTabLink(
                                            Deeplink.LocationsTab(
                                                meetupId = locationId,
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
                //deeplink email confirmation token
                data.scheme == scheme && data.path?.startsWith("/account/settings/") == true -> {

                    // Holds everything after the prefix, untrimmed: "/account/settings/abc/" gives
                    // "abc/", which the second case trims only to test for blankness.
                    val token = data.path
                        ?.removePrefix("/account/settings/")

                    if (token != null) {
                        when {
                            // The partner check uses startsWith, so any longer path under that
                            // prefix also produces the partner screen link.
                            token.startsWith("partners/adidas") ->
                                getUiState().mutex.withLock {
                                    getUiState().data?.let {
                                        updateUiState(
                                            getUiState().copy(
                                                data = BottomTabLink(
                                                    Deeplink.AccountTab(
                                                        partnerLink = Deeplink.AccountTab.RuntasticScreen,
                                                    )
                                                )
                                            )
                                        )
                                    }
                                }

                            // Any other non-blank remainder is treated as an email confirmation
                            // link. "/account/settings/" on its own leaves a blank remainder,
                            // matches neither case and ends in the fallback.
                            token.trim('/').isNotBlank() -> {
                                // The signature query value becomes the message; a link without a
                                // signature parameter gives a null message.
                                val uri = Uri.parse(data.toString())
                                val signature = uri.getQueryParameter("signature")
                                getUiState().mutex.withLock {
                                    getUiState().data?.let {
                                        updateUiState(
                                            getUiState().copy(
                                                data = BottomTabLink(
                                                    Deeplink.AccountTab(
                                                        screen = "EmailConfirmRoute",
                                                        message = signature
                                                    )
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                //deeplink profile
                data.scheme == scheme && data.path?.startsWith("/profiles/") == true -> {

                    // The trimmed remainder becomes userProfileId on the home tab, so
                    // "/profiles/u1" gives "u1".
                    val profileId = data.path
                        ?.removePrefix("/profiles/")
                        ?.trim('/')
                        ?.takeIf { it.isNotBlank() }

                    if (profileId != null) {
                        getUiState().mutex.withLock {
                            getUiState().data?.let {
                                updateUiState(
                                    getUiState().copy(
                                        data = BottomTabLink(
                                            Deeplink.HomeTab(userProfileId = profileId)
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
                //deeplinks
                data.scheme == hostScheme -> {
                    val host = data.host
                    // A URI without a host sets nothing here, so the Idle fallback at the end
                    // turns it into NoLink.
                    if (host != null) {
                        // The host must equal one of the listed MainRoute route strings exactly.
                        // Any other host is logged and set to NoLink directly.
                        when (host) {
                            // A path starting with "/meetup", which also covers "/meetups",
                            // selects 1; any other path selects 0.
                            MainRoute.Locations.route -> getUiState().mutex.withLock {
                                getUiState().data?.let {
                                    updateUiState(
                                        getUiState().copy(data = BottomTabLink(
                                            Deeplink.LocationsTab(
                                                if (data.path?.startsWith("/meetup") == true) 1 else 0
                                            )
                                        ))
                                    )
                                }
                            }

                            // pathSegments compares whole segments, so ".../ax" asks for the audio
                            // settings while ".../axis" does not.
                            MainRoute.Run.route -> getUiState().mutex.withLock {
                                getUiState().data?.let {
                                    updateUiState(
                                        getUiState().copy(data = BottomTabLink(
                                            if (data.pathSegments?.contains("ax") == true)
                                                Deeplink.RunTab(goToAudioSettings = true)
                                            else
                                                Deeplink.RunTab()
                                        ))
                                    )
                                }
                            }

                            MainRoute.Team.route -> getUiState().mutex.withLock {
                                getUiState().data?.let {
                                    updateUiState(
                                        getUiState().copy(data = BottomTabLink(Deeplink.TeamTab()))
                                    )
                                }
                            }

                            // The checks run in the order partners, ax, settings, so a path
                            // holding more than one of these segments takes the first match. An
                            // "ax" segment here yields a RunTab target even though the host is the
                            // account route.
                            MainRoute.Account.route -> getUiState().mutex.withLock {
                                getUiState().data?.let {
                                    val deeplink =
                                        if (data.pathSegments?.contains("partners") == true)
                                            // Missing code or state query parameters become empty
                                            // strings through orEmpty, so the connection target is
                                            // built even when they are absent.
                                            Deeplink.AccountTab(
                                                partnerLink = Deeplink.AccountTab.RuntasticConnection(
                                                    code = data.getQueryParameter("code").orEmpty(),
                                                    state = data.getQueryParameter("state").orEmpty()
                                                )
                                            )
                                        else if (data.pathSegments?.contains("ax") == true)
                                            Deeplink.RunTab(
                                                goToAudioSettings = true
                                            )
                                        else if (data.pathSegments?.contains("settings") == true)
                                            Deeplink.AccountTab(screen = "SettingRoute")
                                        else Deeplink.AccountTab()
                                    updateUiState(
                                        getUiState().copy(
                                            data = BottomTabLink(deeplink)
                                        )
                                    )
                                }
                            }

                            // inbox is tested before checklist, so a path containing both segments
                            // opens the inbox.
                            MainRoute.Home.route -> getUiState().mutex.withLock {
                                getUiState().data?.let {
                                    updateUiState(
                                        getUiState().copy(data = BottomTabLink(
                                            if (data.pathSegments?.contains("inbox") == true)
                                                Deeplink.HomeTab(goToInbox = true)
                                            else if (data.pathSegments?.contains("checklist") == true)
                                                Deeplink.HomeTab(goToChecklist = true)
                                            else
                                                Deeplink.HomeTab()
                                        ))
                                    )
                                }
                            }

                            else -> {
                                // Unlike the blank-id cases, an unknown host writes NoLink itself
                                // rather than relying on the fallback, and the whole URI is
                                // logged.
                                Logger.warn("Deeplink host parsing failed for $data")
                                getUiState().mutex.withLock {
                                    getUiState().data?.let {
                                        updateUiState(
                                            getUiState().copy(data = NoLink)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                else -> getUiState().mutex.withLock {
                    // Reached when the view intent's scheme matches neither scheme nor hostScheme,
                    // or matches scheme (but not hostScheme) with a path none of the prefixes
                    // cover.
                    getUiState().data?.let {
                        updateUiState(
                            getUiState().copy(data = NoLink)
                        )
                    }
                }
            }

            else -> getUiState().mutex.withLock {
                // Any intent that is not ACTION_VIEW, or that carries no URI, ends here once no
                // run state applies.
                getUiState().data?.let {
                    updateUiState(
                        getUiState().copy(data = NoLink)
                    )
                }
            }
        }

        // A resolved call returns Unit at once. A null target also fails this test and goes on to
        // the locked block below.
        if (getUiState().data.takeIf { it != Idle } != null) {
            return Unit
        }
        // Nothing was resolved: fall back to no link
        return getUiState().mutex.withLock {
            // Returns Unit when the state was Idle and is now NoLink, and null when the data is
            // null, so the return value tells these two outcomes apart.
            getUiState().data?.let {
                Logger.warn("Deeplink parsing failed for $data")
                updateUiState(
                    getUiState().copy(data = NoLink)
                )
            }
        }
    }

    /**
     * Entry point for a new intent. The block is passed to launchWithLoadingState, and the running
     * state handed on is the first component of the first value the running-state flow emits.
     */
    fun onIntent(intent: Intent?, scheme: String?, hostScheme: String?) {
        launchWithLoadingState {
            getDeeplink(intent, scheme, hostScheme, runningStateRepository.runningStateFlow.first().first)
        }
    }
}
