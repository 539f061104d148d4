package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.StreamCallback;
import common.Consumer;

public final class IgnoringConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        // Only the type is checked; the value itself is ignored.
        StreamCallback streamCallback = (StreamCallback) obj;
    }
}
