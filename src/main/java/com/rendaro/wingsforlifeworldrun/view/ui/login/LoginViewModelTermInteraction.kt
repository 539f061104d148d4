package com.rendaro.wingsforlifeworldrun.view.ui.login

import kotlinx.coroutines.sync.withLock

/**
 * One-shot workflow for toggling a single T&C checkbox.
 *
 * Walks the current [SignupStatus.Ready] terms under [LoginViewModel.state]'s
 * mutex, swaps in a copy where the matching
 * [termId][LoginViewModelTermInteraction.termId] now carries
 * [accepted][LoginViewModelTermInteraction.accepted], and republishes the
 * `Ready` payload. No-op when the signup status isn't
 * [Ready][SignupStatus.Ready].
 */
internal class LoginViewModelTermInteraction(
    private val viewModel: LoginViewModel,
    private val termId: String,
    private val accepted: Boolean,
) {
    suspend operator fun invoke() {
        if (viewModel.state.data?.signupStatus is SignupStatus.Ready) {
            // Toggles of different terms are serialized here, so concurrent calls cannot overwrite
            // each other's acceptance.
            viewModel.state.mutex.withLock {
                viewModel.state.data?.let { current ->
                    val currentSignup = current.signupStatus as SignupStatus.Ready
                    // Every term with a matching id is updated. If none matches, an equal list is
                    // republished and order is preserved.
                    val updatedTerms = currentSignup.terms.map { term ->
                        if (term.id == termId) {
                            term.withAccepted(accepted)
                        } else {
                            term
                        }
                    }

                    viewModel.state = viewModel.state.copy(
                        data = current.copy(
                            signupStatus = SignupStatus.Ready(terms = updatedTerms),
                        ),
                    )
                }
            }
        }
    }
}
