/*
 * Passes items through and, when upstream fails, replaces the error with valueSupplier's value
 * followed by completion. The AtomicLong keeps demand in its low 63 bits and uses the high bit to
 * mark the fallback value as stored or delivered. produced is subtracted from demand first.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;
import java.util.Objects;

public final class SingleValueSubscription2 extends DeferredScalarSubscription{

    public final ConstantValue valueSupplier;
    @Override
    public final void onNext(Object obj){
        this.produced++;
        this.downstream.onNext(obj);
    }
    @Override
    public final void onError(Throwable th){
        Object obj;
        Subscriber subscriber2=this.downstream;
        try{
            Object obj3=this.valueSupplier.value;
            Objects.requireNonNull(obj3,"The valueSupplier returned a null value");
            obj = obj3;
        }catch(Throwable th2){
            CompositeException compositeException;
            ErrorReporter.report(th2);
            compositeException=new CompositeException(Arrays.asList(th,th2));
            subscriber2.onError(compositeException);
            return;
        }
        long j=this.produced;
        if(j!=0){
            BackpressureUtils.produced(this,j);
        }
        while(true){
            long j2=get();
            if((Long.MIN_VALUE&j2)!=0){
                return;
            }
            if((j2&Long.MAX_VALUE)!=0){
                lazySet(-9223372036854775807L);
                subscriber2.onNext(obj);
                subscriber2.onComplete();
                return;
            }
            this.value=obj;
            // With no demand, the value is parked and the high bit set. If a request raced in, the
            // CAS fails, the value is cleared, and the loop re-reads the state.
            if(compareAndSet(0,Long.MIN_VALUE)){
                break;
            }
            this.value=null;
        }
    }
    @Override
    public final void onComplete(){
        this.downstream.onComplete();
    }
    public SingleValueSubscription2(Subscriber subscriber2,ConstantValue supplier){
        super(subscriber2);
        this.valueSupplier=supplier;
    }
}
