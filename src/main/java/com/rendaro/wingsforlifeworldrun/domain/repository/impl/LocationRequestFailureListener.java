/*
 * When a location request task fails, logs the exception as an error and then hands that same
 * exception to the channel given at construction.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl;

import com.google.android.gms.tasks.OnFailureListener;

import logging.Logger;

import kotlinx.coroutines.channels.l_2;

public final class LocationRequestFailureListener implements OnFailureListener {

    public final l_2 channel;

    public LocationRequestFailureListener(final l_2 channel) {
        this.channel = channel;
    }

    @Override
    public final void onFailure(Exception it) {
        Logger.logger.error("Location callback request exception " + it);
        // The error is logged first, so it is recorded even if this channel call throws.
        channel.t(it);
    }

}
