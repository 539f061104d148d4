package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import com.rendaro.wingsforlifeworldrun.view.ui.login.TermsState

private class SubmitTerms(
    private val onTermsSubmitted: (List<UserTerm>) -> Unit,
    private val state: TermsState
) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException unless state is TermsState.Ready, so call only after terms
        // load.
        onTermsSubmitted((state as TermsState.Ready).terms)
    }
}
