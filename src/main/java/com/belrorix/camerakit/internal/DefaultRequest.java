/*
 * Component bound to the given channel holder, using the CallContext.DEFAULT options.
 */
package com.belrorix.camerakit.internal;

public final class DefaultRequest extends BaseComponent {
    public DefaultRequest(ProcessorBase connectionHolder) {
        super(connectionHolder, CallContext.DEFAULT);
    }
}
