/*
 * Loads user terms from the interactor and marks every term not rendered as a checkbox as
 * accepted. It returns null when either the response or its terms list is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.presenter

import android.content.Context
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.entity.UserTerm
import com.rendaro.wingsforlifeworldrun.domain.interactor.TermsInteractor

class TermsPresenter(
    private val context: Context,
    private val interactor: TermsInteractor,
) {

    /**
     * get UserTerms list from Termsinteractor
     */
    suspend fun getUserTerms(): List<UserTerm>? {
        val termsResponse = interactor.getUserTerms() ?: return null
        return termsResponse.terms?.map { term ->
            if (term.renderType.orEmpty().contains(context.getString(R.string.term_render_type_checkbox)).not()) {
                term.accepted = true
            }
            term
        }
    }
}
