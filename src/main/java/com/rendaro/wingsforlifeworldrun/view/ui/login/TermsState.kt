/*
 * Terms state is either Idle, holding nothing, or Ready, holding a UserTerm list.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import com.rendaro.wingsforlifeworldrun.model.user.UserTerm

sealed interface TermsState {
    object Idle : TermsState
    data class Ready(val terms: List<UserTerm>) : TermsState
}
