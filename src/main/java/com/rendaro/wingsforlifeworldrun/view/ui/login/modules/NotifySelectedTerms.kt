package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import com.rendaro.wingsforlifeworldrun.view.ui.login.TermsState

private class NotifySelectedTerms(
    private val terms: TermsState,
    private val onChanged: (List<UserTerm>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Does nothing unless terms are Ready, where SubmitTerms would throw instead.
        val selected = (terms as? TermsState.Ready)?.terms ?: return
        onChanged(selected)
    }
}
