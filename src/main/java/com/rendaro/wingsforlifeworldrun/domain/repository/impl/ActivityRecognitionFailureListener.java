/*
 * Logs a warning with the exception's text when the task it listens to fails; the error goes
 * nowhere else.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl;

import com.google.android.gms.tasks.OnFailureListener;

import logging.Logger;

public final class ActivityRecognitionFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception it) {
        Logger.logger.warn("Activity recognition failed " + it);
    }

}
