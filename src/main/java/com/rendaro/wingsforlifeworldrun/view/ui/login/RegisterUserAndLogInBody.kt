/*
 * Registers the user from the stored register-user body, writes the body that was sent back into
 * state under the state's mutex, then waits for login to finish.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import com.rendaro.wingsforlifeworldrun.model.account.AcceptedTerm
import com.rendaro.wingsforlifeworldrun.model.account.SignupType
import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import kotlinx.coroutines.sync.withLock

internal suspend fun LoginViewModel.registerUserAndLogInBody(signupType: SignupType) {
    // Returns early, making no calls, when state data or its register-user body is null.
    val activeRegisterUserBody =
        state.data?.registerUserBody
            ?.let { body ->
                val signupStatus = state.data?.signupStatus

                body.copy(
                    terms =
                        (signupStatus as? TermsState.Ready)?.terms
                            ?.filter(UserTerm::accepted)
                            ?.map { term ->
                                AcceptedTerm(
                                    id = term.id,
                                    accepted = true,
                                )
                            }
                            ?: emptyList(),
                )
            }?.run {
                // Email signup drops the social link; every other type drops email and password.
                when (signupType) {
                    SignupType.EMAIL -> copy(socialLink = null)
                    else -> copy(email = null, password = null)
                }
            } ?: return

    // If registerUser throws, state is not updated and login is not started.
    accountRepository.registerUser(body = activeRegisterUserBody)
    // The data is only replaced while the state's mutex is held and data is present.
    val stateProperty = this::state
    stateProperty.get().mutex.withLock {
        // Data is read again inside the lock, since it may have changed while registerUser ran.
        val data = stateProperty.get().data
        if (data != null) {
            stateProperty.set(
                stateProperty.get().copy(data = data.copy(registerUserBody = activeRegisterUserBody)),
            )
        }
    }
    // Suspends until the job returned by login completes.
    login().join()
}
