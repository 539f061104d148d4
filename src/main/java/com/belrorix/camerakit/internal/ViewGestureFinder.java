/*
 * Looks up the lenses gesture view by id inside the given view group; findViewById returns null
 * when no such view exists.
 */
package com.belrorix.camerakit.internal;

import android.view.View;
import android.view.ViewGroup;

import com.rendaro.wingsforlifeworldrun.R;

public final class ViewGestureFinder implements Mapper {
    public static final ViewGestureFinder instance = new ViewGestureFinder();

    @Override
    public final Object apply(Object obj) {
        View viewGroup = (ViewGroup) obj;
        Checks.checkNotNull(viewGroup, "");
        return viewGroup.findViewById(R.id.camerakit_lenses_gesture_view);
    }
}
