/*
 * Abstract handler contract: offer answers with a boolean per record, while dispatch returns
 * nothing.
 */
package com.belrorix.camerakit.internal;

public abstract class EventHandler2 {

    public abstract boolean offer(EventRecord record);

    public abstract void dispatch(EventRecord record);
}
