/*
 * Deletes one message by id and sets a MessageDeleted effect in the screen data. Unlike meetup
 * deletion, it does not reload afterwards. onLoading and onError pass to the shared state helpers.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.sync.withLock
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading

internal class DeleteMessageAction(
    private val viewModel: LocationsViewModel,
    private val messageId: String
) {
    fun onLoading(isLoading: Boolean) {
        viewModel::state.loading(isLoading)
    }

    suspend fun onError(message: String) {
        viewModel::state.error(message)
    }

    suspend operator fun invoke() {
        // The effect is set only after deleteMessage returns. If the call throws, the state is
        // unchanged.
        viewModel.meetupApi.deleteMessage(messageId)
        val state = viewModel::state
        state.get().mutex.withLock {
            val data = state.get().data
            // Without loaded data the API call has already run, but no effect is recorded.
            if (data != null) {
                state.set(
                    state.get().copy(
                        data = data.copy(
                            locationsAction = LocationsEffect.MessageDeleted
                        )
                    )
                )
            }
        }
    }
}
