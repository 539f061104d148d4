/*
 * Publisher over a fixed item array that gives each subscriber its own subscription. It uses the
 * conditional variant when the subscriber implements ItemPredicate and the plain variant
 * otherwise.
 */
package com.belrorix.camerakit.internal;

public final class ArrayPublisher extends AbstractEmitterTask{
    public final Object[] items;
    public ArrayPublisher(Object[] objArr){
        this.items=objArr;
    }
    @Override
    public final void subscribeActual(Subscriber subscriber2){
        Object[] items=this.items;
        if(subscriber2 instanceof ItemPredicate){
            subscriber2.onSubscribe(new ConditionalArraySubscription((ItemPredicate)subscriber2,items));
        }else{
            subscriber2.onSubscribe(new ArraySubscription(subscriber2,items));
        }
    }
}
