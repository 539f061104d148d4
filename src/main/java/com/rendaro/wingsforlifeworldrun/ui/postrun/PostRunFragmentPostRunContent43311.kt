/*
 * Sends the given current-user info to the fragment's account view model with its distance
 * replaced by the run's metres as a Double, so 5230 becomes 5230.0. All other fields are carried
 * over by copy.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import kotlinx.coroutines.CoroutineScope

internal class PostRunFragmentPostRunContent43311(
    val fragment: PostRunFragment,
    val info: AccountApi.CurrentUserInfo,
    val distanceMeters: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.applicationAccountViewModel.submitCurrentUser(
            info = info.copy(distance = distanceMeters.toDouble()),
        )
    }
}
