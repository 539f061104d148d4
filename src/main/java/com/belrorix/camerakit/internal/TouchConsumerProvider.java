/*
 * Provider that pairs the observable from touchesSource with the consumeTouchesWhen observable in
 * a new DualSourceHolder on each get. Only the second source is null-checked; the first is used as
 * the provider returns it.
 */
package com.belrorix.camerakit.internal;

public final class TouchConsumerProvider implements Provider3{
    public final NonNullProvider touchesSource;
    public final InstanceFactory consumeTouchesWhen;
    public TouchConsumerProvider(NonNullProvider nonNullProvider,InstanceFactory instanceFactory){
        this.touchesSource=nonNullProvider;
        this.consumeTouchesWhen=instanceFactory;
    }
    @Override
    public final Object get(){
        Observable observable=(Observable)this.touchesSource.get();
        Observable observable2=(Observable)this.consumeTouchesWhen.instance;
        Preconditions2.checkNotNull(observable2,"consumeTouchesWhen");
        return new DualSourceHolder(observable,observable2);
    }
}
