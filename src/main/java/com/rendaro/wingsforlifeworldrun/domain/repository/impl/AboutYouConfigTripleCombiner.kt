/*
 * A suspend function value of three arguments that hands its user info, raw location and login
 * flag straight to AccountRepositoryImpl.createUserTriple and returns that Triple.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

internal object AboutYouConfigTripleCombiner : suspend (UserInfo, String, Boolean) -> Triple<UserInfo, String, Boolean> {
    /**
     * The arguments are passed by name, so changing the order of the parameters cannot mix them
     * up.
     */
    override suspend fun invoke(
        info: UserInfo,
        rawLocation: String,
        isLoggedIn: Boolean
    ): Triple<UserInfo, String, Boolean> = AccountRepositoryImpl.createUserTriple(
        info = info,
        rawLocation = rawLocation,
        isLoggedIn = isLoggedIn
    )
}
