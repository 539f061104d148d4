/*
 * Runnable that hands a captured value to its participant's listener, so delivery happens
 * whenever, and on whichever thread, the task is run.
 */
package com.belrorix.camerakit.internal;

public final class DispatchTask implements Runnable {
    public final Participant owner;
    public final Object value;

    public DispatchTask(Participant ownerInstance, Object taskValue) {
        this.owner = ownerInstance;
        this.value = taskValue;
    }

    @Override
    public void run() {
        Participant objWrapper = this.owner;
        Object contentInfo = this.value;
        
        Object deliveryData = contentInfo;
        objWrapper.listener.deliver(deliveryData);
    }
}
