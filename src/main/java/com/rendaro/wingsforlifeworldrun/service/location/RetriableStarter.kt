package com.rendaro.wingsforlifeworldrun.service.location

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

// Runs [action] on IO for each start request until it reports success; a failed attempt requests a retry.
class RetriableStarter(
    val lifecycleOwner: LifecycleOwner,
    val action: suspend () -> Boolean
) {
    var succeeded: Boolean = false

    /**
     * Conflated: only the latest request is held, so bursts of sends collapse into one attempt.
     */
    val resultChannel: Channel<Boolean> = Channel(Channel.CONFLATED)

    init {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            resultChannel.consumeEach { result ->
                when {
                    !result -> Unit // not a start request
                    // After one success, later true requests are ignored.
                    result == succeeded -> Unit // already started
                    else -> {
                        succeeded = action.invoke()
                        if (!succeeded) {
                            // A failed attempt queues another one right away. Retries repeat
                            // without delay until the action succeeds.
                            resultChannel.trySend(true)
                        }
                    }
                }
            }
        }
    }

}
