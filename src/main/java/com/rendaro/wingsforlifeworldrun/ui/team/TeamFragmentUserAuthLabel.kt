/*
 * Maps an optional string to a label. Null becomes an empty string, and any other value goes to
 * c_2.i together with the current values of locationState and authTokenState, which are read on
 * each call.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import com.rendaro.wingsforlifeworldrun.domain.entity.UserAuth
import j1.c_2
import k0.v0_2

internal class TeamFragmentUserAuthLabel(
    private val locationState: v0_2<UserAuth?>,
    private val authTokenState: v0_2<String?>,
) : (String?) -> String {
    override fun invoke(it: String?) = when (it) {
        null -> ""
        else -> c_2.i(
            it,
            locationState.value,
            authTokenState.value,
        )
    }
}
