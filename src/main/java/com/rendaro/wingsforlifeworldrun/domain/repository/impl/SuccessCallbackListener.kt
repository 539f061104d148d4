/*
 * Adapts a Kotlin lambda to OnSuccessListener, handing each successful task result to it.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackListener<T>(
    private val callback: (T) -> Unit
) : OnSuccessListener<T>{
    override fun onSuccess(result: T) {
        callback(result)
    }
}
