/*
 * Supplies UserDonationSource instances for one user. Each invoke builds a new source wired to the
 * repository's accountApi and userPreferences, so separate sources share only those dependencies.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.paging.UserDonationSource

internal class DonationsPagingFactory(
    private val repository: UserProfileRepositoryImpl,
    private val userId: String,
) : () -> UserDonationSource {
    override fun invoke(): UserDonationSource =
        UserDonationSource(
            accountApi = repository.accountApi,
            userPreferences = repository.userPreferences,
            userId = userId,
        )
}
