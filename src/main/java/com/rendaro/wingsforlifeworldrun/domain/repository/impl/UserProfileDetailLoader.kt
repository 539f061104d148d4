/*
 * Builds a UserProfileDetail for one user. It reads the language and auth once, then starts five
 * account API requests concurrently with async in the caller's scope and awaits them to assemble
 * the result. Only the donations request absorbs failure; the other four go through mapOrThrow and
 * throw when awaited.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.UserProfileDetail
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrNull
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class UserProfileDetailLoader(
    private val repository: UserProfileRepositoryImpl,
    private val userId: String,
) {
    suspend fun CoroutineScope.load(): UserProfileDetail {
        val language = repository.userPreferences.getLanguage()
        val auth = repository.userPreferences.getUserAuth()
        // All five requests reuse this one token, derived from the stored access token, which may
        // be null.
        val authToken = auth?.accessToken.prependBearer()
        val userProfile = async {
            repository.accountApi.getUserProfile(language, authToken, userId).mapOrThrow().data
        }
        val latestDonations = async {
            val donationsResponse = repository.accountApi.getUserDonations(
                language,
                authToken,
                userId,
                page = 1,
            )
            // A failed donations response becomes an empty list with total 0 instead of throwing,
            // and a missing pagination block also yields 0.
            donationsResponse.mapOrNull { it.data to (it.pagination?.total ?: 0) }
                ?: (emptyList<DonationEntry>() to 0)
        }
        val races = async {
            repository.accountApi.getRaceSessionList(
                language,
                authToken,
                userId,
                RunSessionType.Race,
            ).mapOrThrow().data
        }
        val team = async {
            repository.accountApi.getUserTeams(
                language,
                authToken,
                userId,
            ).mapOrThrow().data
        }
        val isTeamCaptain = async {
            repository.accountApi.getUserTeamCaptainData(
                language,
                authToken,
                userId,
            ).mapOrThrow().data
        }
        // donationsCount is the server total, not the list size: a total of 12 with 10 entries on
        // page 1 gives count 12 and keeps only the first 4. team is the first team or null, and
        // isCaptainTeam is true when captain data is non-empty.
        val (donations, donationsCountTotal) = latestDonations.await()
        return UserProfileDetail(
            userProfile = userProfile.await(),
            userProfileRaceHistory = races.await(),
            team = team.await().firstOrNull(),
            isCaptainTeam = isTeamCaptain.await().isNotEmpty(),
            donationsCount = donationsCountTotal,
            donations = donations.take(4),
        )
    }
}
