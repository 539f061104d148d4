/*
 * Forwards the token, the flag and the GlobalConfig, in that order, to
 * TeamRepositoryImpl.wrapConfigTriple and returns its result.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

internal object TeamConfigurationTripleFunction {

    suspend operator fun invoke(token: String?, isCreateTeamEnabled: Boolean, config: GlobalConfig) = TeamRepositoryImpl.wrapConfigTriple(token, isCreateTeamEnabled, config)
}
