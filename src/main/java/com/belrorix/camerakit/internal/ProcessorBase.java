/*
 * Abstract base whose subclasses start a call for a method descriptor and a context, and give a
 * description of themselves.
 */
package com.belrorix.camerakit.internal;

public abstract class ProcessorBase {

    public abstract StreamEventListener newCall(MethodDescriptor method, CallContext context);

    public abstract String describe();

}
