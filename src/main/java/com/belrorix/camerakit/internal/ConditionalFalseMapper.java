/*
 * Maps each Event to an Observable: a DisabledEvent becomes a single ResourceResult holding FALSE,
 * and any other event becomes EmptyResult.INSTANCE. The mapper holds no state, so the shared
 * INSTANCE can be reused everywhere.
 */
package com.belrorix.camerakit.internal;

public final class ConditionalFalseMapper implements Mapper {
    public static final ConditionalFalseMapper INSTANCE = new ConditionalFalseMapper();
    
    @Override
    public final Object apply(Object event) {
        Event result = (Event) event;
        Observable observable;
        
        Preconditions2.checkNotNullParameter(result, "it");
        if (result instanceof DisabledEvent) {
            observable = Observable.just(new ResourceResult(Boolean.FALSE));
        } else {
            observable = EmptyResult.INSTANCE;
        }
        
        return observable;
    }
}
