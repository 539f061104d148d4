/*
 * View provider whose composite view is always the shared empty result.
 */
package com.belrorix.camerakit.internal;

public final class SingletonProvider2 implements ViewProvider {

    public static final SingletonProvider2 INSTANCE = new SingletonProvider2();

    @Override
    public final Observable getCompositeView() {
        return EmptyResult.INSTANCE;
    }

}
