package com.belrorix.camerakit.internal;

public final class FilterLifecycleConsumer implements Consumer3 {

    public final ObjectRef holder;

    public FilterLifecycleConsumer(ObjectRef lensIdHolder) {
        this.holder = lensIdHolder;
    }

    @Override
    public final void accept(Object value) {
        // Any lifecycle that is not a lens lifecycle resets the holder to EmptyLensId.INSTANCE, so the
        // holder always reflects the latest event.
        FilterLifecycle filterLifecycle = (FilterLifecycle) value;
        Preconditions2.checkNotNullParameter(filterLifecycle, "filterLifecycle");
        holder.value = filterLifecycle instanceof LensFilterLifecycle ? ((LensFilterLifecycle) filterLifecycle).lensId : EmptyLensId.INSTANCE;
    }
}
