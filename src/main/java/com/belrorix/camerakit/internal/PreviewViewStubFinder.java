/*
 * Stateless Mapper, shared through INSTANCE, that finds the ViewStub with id
 * R.id.camerakit_preview_viewstub inside a given ViewGroup and returns null if it is absent.
 */
package com.belrorix.camerakit.internal;

import android.view.ViewGroup;
import android.view.ViewStub;

import com.rendaro.wingsforlifeworldrun.R;

public final class PreviewViewStubFinder implements Mapper {
    public static final PreviewViewStubFinder INSTANCE = new PreviewViewStubFinder();

    @Override
    public final Object apply(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        Preconditions2.checkParameterNotNull(viewGroup, "viewGroup");
        return (ViewStub) viewGroup.findViewById(R.id.camerakit_preview_viewstub);
    }
}
