/*
 * Supplies the home tab's configuration, leaderboards and search. Search results come back as
 * paged flows that callers collect, and one-shot updates are suspend functions.
 */
package app.repository

import androidx.paging.PagingData
import app.config2.HomeConfig
import app.config2.HomeLeaderboard
import app.config2.OnboardingConfig
import com.rendaro.wingsforlifeworldrun.model.common.CursorResponse
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.model.search.SearchDataResult
import kotlinx.coroutines.flow.Flow

/**
 * The home repository: the home tab's configuration, leaderboards and search.
 */
interface HomeRepository {
    suspend fun setShouldStartOnboarding()
    /**
     * A generic paged search. The caller supplies id, which derives a key from each item of type
     * T, and transform, which turns a SearchDataResult into a cursor page of T, so one method can
     * serve any result category.
     */
    fun <T : Any> searchForQuery(
        query: String,
        category: String,
        id: (T) -> Any?,
        transform: SearchDataResult.() -> CursorResponse<List<T>>,
    ): Flow<PagingData<T>>
    fun searchRunEventLeaderboard(eventId: String?, query: String): Flow<PagingData<LeaderboardRunner>>
    fun getHomeConfig(): Flow<HomeConfig>
    suspend fun setRecentLeaderboardSearches(searches: List<String>)
    suspend fun updateUnreadContentCards()
    fun getOnboardingConfig(): Flow<OnboardingConfig>
    suspend fun hideInboxNotificationRequest()
    suspend fun setRecentGlobalSearches(searches: List<String>)
    fun searchGlobalLeaderboard(query: String): Flow<PagingData<LeaderboardRunner>>
    suspend fun searchForAllMatchingItems(query: String?, category: String?): SearchDataResult
    suspend fun getHomeLeaderboard(): HomeLeaderboard
    suspend fun saveChatSupportVisitorTags(tags: List<String>)
}
