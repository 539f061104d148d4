/*
 * Emits whether the current run distance has reached the user's goal, by combining the preferences
 * user-info flow with the view model's distance converted to a flow. A missing, null or
 * non-positive goal yields false. distinctUntilChanged passes a value on only when it differs from
 * the previous one.
 */
package com.rendaro.wingsforlifeworldrun.milestone.handlers

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.rendaro.wingsforlifeworldrun.data.ApplicationRunningViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import handlerbase.MilestoneHandler
import kotlinx.coroutines.flow.combine

class GoalReachedHandler(
    applicationRunningViewModel: ApplicationRunningViewModel,
    userPreferences: UserPreferences,
) : MilestoneHandler<Boolean>() {

    // true once the current distance reaches the user's positive goal distance
    override val liveData: LiveData<Boolean> = combine(
        userPreferences.getUserInfo(),
        applicationRunningViewModel.distance.asFlow()
    ) { userInfo, distance ->
        userInfo?.goalDistance?.toInt()?.takeIf { it > 0 }
            ?.let { distance >= it } ?: false
    }.asLiveData().distinctUntilChanged()

    /**
     * Throws ClassCastException when given anything other than a Boolean.
     */
    override fun isReached(liveDataValue: Any): Boolean = liveDataValue as Boolean
}
