/*
 * Provider that casts its MediaMarker to LensesComponentImpl and returns that component's device
 * info on each get.
 */
package com.belrorix.camerakit.internal;

public final class QueryProvider implements Provider3{
    public final MediaMarker queryHolder;
    public QueryProvider(MediaMarker queryHolder){
        this.queryHolder=queryHolder;
    }
    @Override
    public final Object get(){
        return ((LensesComponentImpl)this.queryHolder).getDeviceInfo();
    }
}
