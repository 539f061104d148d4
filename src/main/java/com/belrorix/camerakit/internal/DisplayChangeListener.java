package com.belrorix.camerakit.internal;

import android.view.Display;

/** What RefreshRateListener have in common. */
public interface DisplayChangeListener {
    void onDisplayChanged(Display p0);
}
