/*
 * Logs a warning with the exception's text when removing activity recognition fails; nothing else
 * handles the error.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl;

import com.google.android.gms.tasks.OnFailureListener;

import logging.Logger;

public final class ActivityRemovalFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception it) {
        Logger.logger.warn("Failed to remove activity recognition " + it);
    }

}
