/*
 * Base ViewModel whose helpers launch a block in viewModelScope on the IO or Main dispatcher and
 * return its Job, so the work is cancelled when the ViewModel is cleared.
 */
package com.rendaro.wingsforlifeworldrun.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class WflwrViewModel : ViewModel() {

    fun runInIo(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            block()
        }
    }

    fun runInMain(block: suspend () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            block()
        }
    }
}
