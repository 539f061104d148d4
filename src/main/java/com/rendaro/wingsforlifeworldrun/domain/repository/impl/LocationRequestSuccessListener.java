/*
 * Logs a debug line whenever the location request task completes, appending the value the task's
 * r() call returns.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import logging.Logger;

public final class LocationRequestSuccessListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        Logger.logger.debug("Location callback request with success " + task.r());
    }
}
