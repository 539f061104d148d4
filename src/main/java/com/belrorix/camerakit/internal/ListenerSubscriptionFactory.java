/*
 * For each Single subscriber, builds a ListenerSubscription from the emitter and the stored
 * mapper, listener, key and options, and schedules it on the LensCoreContext. The returned handle
 * is attached to the emitter, so disposing the emitter disposes it.
 */
package com.belrorix.camerakit.internal;

public final class ListenerSubscriptionFactory implements SingleOnSubscribe{
    public final LensCoreContext source;
    public final Supplier3 sourceMapper;
    public final Object key;
    public final Function12 options;
    public final Listener listener;
    public ListenerSubscriptionFactory(LensCoreContext lensCoreContext,Supplier3 supplier,Listener listener,Object obj,Function12 function12){
        this.source=lensCoreContext;
        this.sourceMapper=supplier;
        this.key=obj;
        this.options=function12;
        this.listener=listener;
    }
    @Override
    public final void subscribe(Emitter emitter){
        // An already disposed emitter gets nothing scheduled.
        if(DisposableHelper.isDisposed((Disposable)emitter.get())){
            return;
        }
        ListenerSubscription subscription=new ListenerSubscription(emitter,this.sourceMapper,this.listener,this.key,this.options);
        LensCoreContext lensCoreContext=this.source;
        // getClass() acts as a null check on the context before scheduling.
        lensCoreContext.getClass();
        DisposableHelper.set(emitter,lensCoreContext.schedule(subscription));
    }
}
