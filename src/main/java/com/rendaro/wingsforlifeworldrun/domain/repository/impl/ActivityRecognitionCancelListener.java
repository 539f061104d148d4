/*
 * Logs a warning when the Play services task it listens to is canceled, and does nothing else.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl;

import com.google.android.gms.tasks.OnCanceledListener;

import logging.Logger;

public final class ActivityRecognitionCancelListener implements OnCanceledListener {
    @Override
    public final void onCanceled() {
        Logger.logger.warn("Activity recognition added canceled");
    }
}
