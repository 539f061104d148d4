/*
 * Exposes the paged team list and team create, edit, delete, join and leave actions, passing each
 * to the team interactor. After an action, it may fetch the current user and store it in
 * preferences. Create, join and leave always refresh; edit and delete refresh only when isCreation
 * is true.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.rendaro.wingsforlifeworldrun.domain.entity.Team
import com.rendaro.wingsforlifeworldrun.domain.interactor.AccountInteractor
import com.rendaro.wingsforlifeworldrun.domain.interactor.TeamInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class TeamViewModel(
    private val teamInteractor: TeamInteractor,
    private val accountInteractor: AccountInteractor,
    private val userPreferences: UserPreferences
) : ViewModel() {

    fun getTeams(): Flow<PagingData<Team>> {
        // cachedIn keeps loaded pages for as long as viewModelScope lives. Each call builds a new
        // cached flow from a fresh interactor stream.
        return teamInteractor.getTeams().cachedIn(viewModelScope)
    }

    suspend fun createTeam(
        teamName: String,
        isLocked: Boolean,
        password: String?,
        donationAmount: Int,
        donationTypeFiat: CurrencyType
    ) {
        // The refresh runs only after the interactor call returns. If that call throws, the stored
        // user info is left unchanged.
        teamInteractor.createTeam(teamName, donationAmount, donationTypeFiat, password, isLocked)
        updateUserInfo()
    }

    suspend fun editTeam(
        teamId: String,
        teamName: String,
        isLocked: Boolean,
        password: String?,
        donationAmount: Int,
        donationTypeFiat: CurrencyType,
        isCreation: Boolean
    ) {
        teamInteractor.updateTeam(teamId, teamName, donationAmount, donationTypeFiat, password, isLocked)
        if (isCreation) {
            updateUserInfo()
        }
    }

    suspend fun deleteTeam(teamId: String, isCreation: Boolean) {
        teamInteractor.deleteTeam(teamId)
        if (isCreation) {
            updateUserInfo()
        }
    }

    suspend fun joinTeam(teamId: String, pinCode: String) {
        teamInteractor.joinTeam(teamId, pinCode)
        updateUserInfo()
    }

    suspend fun leaveTeam(teamId: String, userId: String) {
        teamInteractor.leaveTeam(teamId, userId)
        updateUserInfo()
    }

    /**
     * Runs on the IO dispatcher. When getCurrentUser returns null, nothing is written.
     */
    suspend fun updateUserInfo() = withContext(Dispatchers.IO) {
        accountInteractor.getCurrentUser()?.let { userPreferences.setUserInfo(it) }
    }
}
