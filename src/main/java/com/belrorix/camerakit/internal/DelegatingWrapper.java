/*
 * Base for LensProvider wrappers that forward every call to the instance returned by delegate().
 * Subclasses supply delegate() and may override accept. The other forwarding methods are final.
 */
package com.belrorix.camerakit.internal;

import com.google.common.base.MoreObjects;

public abstract class DelegatingWrapper implements LensProvider {
    @Override
    public void accept(PipelineStatus status) {
        // delegate() is called on every use, so a subclass that returns a different instance
        // changes the target of the next call.
        this.delegate().accept(status);
    }

    public abstract LensProvider delegate();

    @Override
    public final TransportAttributes getHeader() {
        return this.delegate().getHeader();
    }

    @Override
    public final Attributes getSource() {
        return this.delegate().getSource();
    }

    @Override
    public final Runnable wrapTask(TransportListener listener) {
        return this.delegate().wrapTask(listener);
    }

    @Override
    public final String toString() {
        // Prints the subclass's simple name together with the delegate's own string form.
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this.getClass().getSimpleName());
        helper.add("delegate", this.delegate());
        return helper.toString();
    }
}
