/*
 * Stores a new signup form body in the login data under the state's mutex, which orders it with
 * the consent update taking the same lock.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import kotlinx.coroutines.sync.withLock

/** Updates the registration form data shown during signup. */
internal suspend fun LoginViewModel.updateUserBodyState(userBody: RegisterUserBody) {
    val property = ::state
    property.get().mutex.withLock {
        // With no login data yet, the body is dropped and nothing is written.
        val data = property.get().data ?: return
        property.set(
            property.get().copy(
                data = data.copy(
                    registerUserBody = userBody,
                ),
            ),
        )
    }
}
