/*
 * Pages a team's members for the Paging library with 1-based integer keys, holding the query,
 * status and current captain that loadMembers uses, and runs each load on the IO dispatcher.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TeamApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.model.team.TeamMember
import kotlinx.coroutines.withContext
import team.MemberStatus

internal class TeamMemberSource(
    val teamApi: TeamApi,
    val userPreferences: UserPreferencesStore,
    val teamId: String,
    val query: String,
    val status: MemberStatus,
    val currentCaptain: String?,
) : PagingSource<Int, TeamMember>() {
    /**
     * Returns whatever loadMembers builds from params.
     */
    override suspend fun load(params: LoadParams<Int>) = withContext(kotlinx.coroutines.Dispatchers.IO) {
        loadMembers(params)
    }

    /**
     * The anchor is divided by 10 for a 1-based key, e.g. anchor 25 gives key 3; with no anchor the
     * key is 1.
     */
    override fun getRefreshKey(state: PagingState<Int, TeamMember>): Int? {
        // Integer division groups anchors by tens: anchors 0 to 9 map to key 1 and 10 to 19 to key
        // 2.
        return (state.anchorPosition ?: 1) / 10 + 1
    }
}
