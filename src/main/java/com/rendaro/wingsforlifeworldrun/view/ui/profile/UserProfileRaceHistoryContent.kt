/*
 * Replays a UserProfileRaceHistory call with the captured sessions and loading flag whenever it is
 * invoked with a composer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.race.RunSession

internal class UserProfileRaceHistoryContent(
    private val runSessions: List<RunSession>,
    private val isLoading: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        // The Int argument is discarded, and changed gets bit 0 set (0 becomes 1).
        UserProfileRaceHistory(runSessions, isLoading, composer, updateChangedFlags(changed or 1))
    }
}
