/*
 * Callable that detaches its one observer from its LiveData; calling it again removes nothing
 * more.
 */
package com.rendaro.wingsforlifeworldrun.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class ObserverRemover(
    private val liveData: LiveData<Any>,
    private val observer: Observer<Any>,
) : () -> Unit {

    override fun invoke() {
        liveData.removeObserver(observer)
    }
}
