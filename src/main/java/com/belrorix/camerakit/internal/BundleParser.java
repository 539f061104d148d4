package com.belrorix.camerakit.internal;

import android.os.Bundle;

/** What PlaybackStateBundleDecoder have in common. */
public interface BundleParser {
    MarkerInterface fromBundle(Bundle p0);
}
