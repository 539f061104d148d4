package com.belrorix.camerakit.internal;

public abstract class DelegatingWrapper implements LensProvider {
    @Override
    public void accept(PipelineStatus status) {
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
        ToStringHelper helper = new ToStringHelper(this.getClass().getSimpleName());
        helper.add(this.delegate(), "delegate");
        return helper.toString();
    }
}
