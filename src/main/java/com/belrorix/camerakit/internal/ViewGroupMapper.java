/*
 * Maps each ViewGroup parent to an Observable created from an AsyncViewInflater over that parent
 * and the helper.
 */
package com.belrorix.camerakit.internal;

import android.view.ViewGroup;

public final class ViewGroupMapper implements Mapper {
    public final AsyncLayoutBinder helper;

    public ViewGroupMapper(AsyncLayoutBinder helper) {
        this.helper = helper;
    }

    @Override
    public final Object apply(Object obj) {
        ViewGroup viewParent = (ViewGroup)obj;
        Intrinsics.checkNotNullParameter(viewParent, "viewParent");
        AsyncLayoutBinder it = this.helper;
        // getClass() serves only as a null check on the helper.
        it.getClass();

        return Observable.create(new AsyncViewInflater(viewParent, it));
    }
}
