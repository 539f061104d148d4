/*
 * Loads one page of a team's donation entries for Paging in the user's language and turns the
 * network response into a Page or an Error. Server errors become a ServiceException with the
 * body's message, connectivity failures become a NetworkException, and unknown errors pass their
 * own throwable through.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import androidx.paging.PagingSource
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.NetworkException
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import logging.Logger

internal suspend fun TeamDonationsPagingSource.loadDonations(
    params: PagingSource.LoadParams<Int>,
): PagingSource.LoadResult<Int, DonationEntry> {
    // A null key on the first load, or a key of 0 or below, falls back to page 1, so pages are
    // 1-based.
    val loadKey = params.key?.takeIf { it > 0 } ?: 1
    val language = userPreferences.getLanguage()
    return when (val response = teamApi.getTeamDonations(language, teamId, loadKey)) {
        // map to the app's [LoadResult] model; define failure modes below
        is NetworkResponse.Success -> {
            val data = response.body.data
            // On page 1 there is no previous page; otherwise it is one less, so key 3 gives
            // prevKey 2.
            val prevKey = if (loadKey <= 1) null else loadKey - 1
            // Missing pagination counts as lastPage 1. Key 2 with lastPage 5 gives nextKey 3,
            // while key 5 gives null and stops appending.
            val nextKey = if (loadKey < (response.body.pagination?.lastPage ?: 1)) {
                loadKey + 1
            } else {
                null
            }

            PagingSource.LoadResult.Page(
                data = data,
                prevKey = prevKey,
                nextKey = nextKey,
            )
        }

        is NetworkResponse.ServerError -> {
            Logger.debug("ServerError: code ${response.code} body ${response.body}")
            // A null body or message yields an empty message.
            PagingSource.LoadResult.Error(ServiceException(response.body?.message.orEmpty()))
        }
        is NetworkResponse.NetworkError -> {
            Logger.error("NetworkError ${response.error}")
            PagingSource.LoadResult.Error(NetworkException())
        }
        is NetworkResponse.UnknownError -> {
            Logger.error("UnknownError ${response.error}")
            // Surfaced as an error state so Paging does not keep reloading a failing source.
            PagingSource.LoadResult.Error(response.error)
        }
    }
}
