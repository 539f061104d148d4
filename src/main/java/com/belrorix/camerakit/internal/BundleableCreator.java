package com.belrorix.camerakit.internal;

import android.os.Bundle;

/** What FlagBundleCreator have in common. */
public interface BundleableCreator {
    MarkerInterface fromBundle(Bundle p0);
}
