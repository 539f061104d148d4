/*
 * Each call creates a new RunSessionPagingSource from the repository's training run API and user
 * preferences.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

internal class RunSessionsPagingSourceFactory(
    private val repository: RunSessionRepositoryImpl
) : () -> RunSessionPagingSource {

    override operator fun invoke() =
        RunSessionPagingSource(repository.trainingRunApi, repository.userPreferences)

}
