/*
 * Passes the flag, token and challenge list unchanged to TeamRepositoryImpl.wrapBooleanTriple and
 * returns its result.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

internal object TeamConfigurationListTripleFunction {

    suspend operator fun invoke(isCreateTeamEnabled: Boolean, token: String?, challenges: List<String>?) = TeamRepositoryImpl.wrapBooleanTriple(isCreateTeamEnabled, token, challenges)
}
