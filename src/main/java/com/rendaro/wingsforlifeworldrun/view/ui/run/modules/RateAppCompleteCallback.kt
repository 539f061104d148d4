/*
 * Runs the given callback when a Void Play task completes, whatever its outcome.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run.modules

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RateAppCompleteCallback(private val onComplete: () -> Unit) :
    OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        onComplete()
    }

}
