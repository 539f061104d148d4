package com.rendaro.wingsforlifeworldrun.view.ui.login

import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import kotlinx.coroutines.sync.withLock

/**
 * One-shot workflow for toggling a single T&C checkbox.
 *
 * Walks the current [TermsState.Ready] terms under [LoginViewModel.state]'s
 * mutex, swaps in a copy where the matching
 * [termId][LoginViewModelTermInteraction.termId] now carries
 * [accepted][LoginViewModelTermInteraction.accepted], and republishes the
 * `Ready` payload. No-op when the signup status isn't
 * [Ready][TermsState.Ready].
 */
internal class LoginViewModelTermInteraction(
    private val viewModel: LoginViewModel,
    private val termId: String,
    private val accepted: Boolean,
) {
    suspend operator fun invoke() {
        if (viewModel.state.data?.signupStatus is TermsState.Ready) {
            // Toggles of different terms are serialized here, so concurrent calls cannot overwrite
            // each other's acceptance.
            viewModel.state.mutex.withLock {
                viewModel.state.data?.let { current ->
                    val currentSignup = current.signupStatus as TermsState.Ready
                    // Every term with a matching id is updated. If none matches, an equal list is
                    // republished and order is preserved.
                    val updatedTerms = currentSignup.terms.map { term ->
                        if (term.id == termId) {
                            UserTerm.withAccepted(term, accepted)
                        } else {
                            term
                        }
                    }

                    viewModel.state = viewModel.state.copy(
                        data = current.copy(
                            signupStatus = TermsState.Ready(terms = updatedTerms),
                        ),
                    )
                }
            }
        }
    }
}
