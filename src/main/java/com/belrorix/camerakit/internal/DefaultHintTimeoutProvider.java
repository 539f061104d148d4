/*
 * Holds the inputs for a delayed default hint: a tick stream, a hint configuration, a scheduler
 * source and a fixed delay of 300 milliseconds. The hint timer is a SafeLazy over a
 * LensesStreamSupplier that receives this instance. That is why it is created last, after every
 * other field is assigned.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class DefaultHintTimeoutProvider implements ResultHolder2{
    public final Observable engine;
    public final CallFactory hintConfig;
    public final SafeLazy hintTimer;
    public final QualifiedSchedulers timeoutSource;
    public final long hintDelayMs;
    public final TimeUnit hintDelayUnit;
    @Override
    public final Observable getStateStream(){
        throw null;
    }
    public DefaultHintTimeoutProvider(Observable tickStream,CallFactory hintConfig,QualifiedSchedulers lensSession){
        TimeUnit showDefaultHintAfterTimeoutUnit=TimeUnit.MILLISECONDS;
        Preconditions2.checkNotNull(showDefaultHintAfterTimeoutUnit, "showDefaultHintAfterTimeoutUnit");
        this.engine=tickStream;
        this.hintConfig=hintConfig;
        this.timeoutSource=lensSession;
        this.hintDelayMs=300L;
        this.hintDelayUnit=showDefaultHintAfterTimeoutUnit;
        LensesStreamSupplier supplier=new LensesStreamSupplier(this);
        this.hintTimer=new SafeLazy(supplier);
    }
}
