/*
 * Rebuilds a SchedulerState from a Bundle stored under the keys "0" to "4" (base-36 strings of the
 * field indexes) and wraps it in a DecodedConfig, rejecting negative counts or timestamps with
 * IllegalArgumentException.
 */
package com.belrorix.camerakit.internal;

import android.os.Bundle;

public final class BundleConfigDecoder implements BundleDecoder {
    @Override
    public final MarkerInterface decode(Bundle bundle) {
        BundleConfigDecoder decoder = BundledConfig.DECODER;
        SchedulerState state = new SchedulerState();
        long j = bundle.getLong(Integer.toString(0, 36), 0);
        if (j >= 0) {
            state.count = j;
            long j2 = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
            // Long.MIN_VALUE is the default for a missing timestamp and is accepted as-is, so only
            // present negative values are rejected.
            if (j2 == Long.MIN_VALUE || j2 >= 0) {
                state.lastTimestamp = j2;
                state.started = bundle.getBoolean(Integer.toString(2, 36), false);
                state.paused = bundle.getBoolean(Integer.toString(3, 36), false);
                state.done = bundle.getBoolean(Integer.toString(4, 36), false);
                return new DecodedConfig(state);
            }
            throw new IllegalArgumentException();
        }
        throw new IllegalArgumentException();
    }
}
