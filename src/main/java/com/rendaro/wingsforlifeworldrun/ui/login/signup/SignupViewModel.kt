/*
 * Loads the user's terms once when the view model is created and exposes the signup screen state
 * as LiveData. The state starts as loading, then becomes error when the presenter returns null, or
 * ready with the terms. updateTerm edits a term in place and re-emits the state. The coroutine
 * scope lives until onCleared cancels it.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rendaro.wingsforlifeworldrun.domain.presenter.TermsPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nk.i0
import signupstate.SignupErrorState
import signupstate.SignupLoadingState
import signupstate.SignupReadyState
import signupstate.SignupState

class SignupViewModel(
    private val termsPresenter: TermsPresenter
) : ViewModel() {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope. The scope is
     * cancelled by hand in onCleared.
     */
    private val scope = CoroutineScope(i0.c + SupervisorJob())

    private val mutableState = MutableLiveData<SignupState>(SignupLoadingState)

    val state: LiveData<SignupState> = mutableState

    init {
        scope.launch {
            val terms = termsPresenter.getUserTerms()

            if (terms == null) {
                // postValue is used because the coroutine may not run on the main thread.
                mutableState.postValue(SignupErrorState)
            } else {
                mutableState.postValue(SignupReadyState(terms))
            }
        }
    }

    fun updateTerm(key: String, accepted: Boolean) {
        // Calls made while the state is loading or error are ignored.
        if (state.value is SignupReadyState) {
            (mutableState.value as SignupReadyState).terms.firstOrNull { it.code == key }.let {
                it?.accepted = accepted
            }
            // This sets the same instance again so that LiveData notifies observers of the
            // in-place change. It runs even when no term matched the key, and it must be called on
            // the main thread.
            mutableState.value = (mutableState.value as SignupReadyState)
        }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
