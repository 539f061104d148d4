/*
 * Opens the detail view for one run session. Under the state mutex it fetches the session's track,
 * then a camera kit config built from the session's run and result. It stores both, with the
 * session, as the selected data.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import java.util.concurrent.TimeUnit
import com.rendaro.wingsforlifeworldrun.model.race.RunSession
import kotlinx.coroutines.sync.withLock
import app.config2.RunSessionData

class GetRunSessionDataAction(
    private val viewModel: AccountViewModel,
    private val runSession: RunSession,
) {

    suspend operator fun invoke() {
        // Nothing is fetched while the tab data is not loaded.
        viewModel.state.mutex.withLock {
            viewModel.state.data?.let {

                // The state is taken before the suspending calls and updated from that snapshot
                val currentState = viewModel.state

                val runTrack = viewModel.runSessionRepository.getRunTrack(runSession.id)

                // This call runs only after the track call returns; if either call throws,
                // withLock releases the mutex and the state stays unchanged. A duration of 1800
                // seconds becomes 1800000 milliseconds, and a null duration stays null.
                val cameraKitConfig = viewModel.cameraKitRepository.getCameraKitConfig(
                    runSessionType = runSession.run.type,
                    // The lens config takes the duration in milliseconds.
                    duration = runSession.result.duration?.let(TimeUnit.SECONDS::toMillis),
                    distance = runSession.result.distance,
                    raceName = runSession.run.title,
                    eventId = runSession.event?.id,
                )

                // Also clears the history error flag and sets the action that shows the session
                // detail.
                viewModel.state = currentState.copy(
                    data = it.copy(
                        isRunHistoryError = false,
                        selectedRunSessionData = RunSessionData(
                            runSession = runSession,
                            runTrack = runTrack,
                            cameraKitConfig = cameraKitConfig,
                        ),
                        accountAction = AccountAction.ShowRunSessionDetail,
                    ),
                )
            }
        }
    }
}
