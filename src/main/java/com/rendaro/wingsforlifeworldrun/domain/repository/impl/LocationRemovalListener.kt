/*
 * Logs at info level when a location-callback removal task completes, including the value of
 * task.r(), whatever the task's outcome.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import logging.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class LocationRemovalListener : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        Logger.tree.info("Stop: Location callback removed with success ${task.r()}")
    }
}
