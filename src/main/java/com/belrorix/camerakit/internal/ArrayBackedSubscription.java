/*
 * Base subscription that serves a fixed array either by pull, when a consumer fuses and calls
 * poll, or by push through the subclass's emitAll and emitCount. readIndex moves from 0 up to
 * array.length, at which point the subscription is empty, and clear jumps there directly. The
 * inherited AtomicLong holds outstanding demand. Only a request that finds it at 0 starts an
 * emission pass; later requests just add to the count.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public abstract class ArrayBackedSubscription extends AtomicLong implements QueueSubscription {
    public final Object[] array;
    public int readIndex;
    public volatile boolean cancelled;
    @Override
    public final void cancel(){
        this.cancelled=true;
    }
    @Override
    public final void clear(){
        this.readIndex=this.array.length;
    }
    @Override
    public final boolean isEmpty(){
        return this.readIndex==this.array.length;
    }
    @Override
    public final Object poll(){
        int i=this.readIndex;
        Object[] arr=this.array;
        if (i==arr.length){
            return null;
        }
        this.readIndex=i+1;
        // A null element throws only after readIndex has already moved past it.
        Object requireNonNull=Objects.requireNonNull(arr[i],"array element is null");
        return requireNonNull;
    }
    @Override
    public final void request(long j){
        if(SubscriptionHelper.validate(j)&&(BackpressureUtils.getAndAddCapped(this,j)==0)){
            // Unbounded demand lets the subclass emit everything without counting.
            if(j==Long.MAX_VALUE){
                emitAll();
            }else{
                emitCount(j);
            }
        }
    }
    @Override
    public final int requestFusion(int i){
        // Grants mode 1 only when the requested modes include it.
        return i & 1;
    }
    /** Items come only from the array. */
    @Override
    public final boolean offer(Object value){
        throw new UnsupportedOperationException("Should not be called!");
    }
    public abstract void emitAll();
    public abstract void emitCount(long j);
    public ArrayBackedSubscription(Object[] objArr){
        this.array=objArr;
    }
}
