/*
 * Defers a call to UserProfileGoal with the captured profile, config and visibility, so it can run
 * as a Function2 of a composer and an Int.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfile

internal class UserProfileGoalContent(
    private val profile: UserProfile,
    private val config: GlobalConfig,
    private val isVisible: Boolean,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        // The Int argument is ignored, and bit 0 is set on the captured flags (2 becomes 3).
        UserProfileGoal(profile, config, isVisible, composer, updateChangedFlags(changed or 1))
    }
}
