/*
 * Supplies, for one lens id, a lazy stream built by observing a string configuration key named by
 * that id, with default "". The observed values pass through a LensIdCallback, move to the owner's
 * callback scheduler and are transformed by a DeviceDependentAssetFactory for the same owner and
 * id.
 */
package com.belrorix.camerakit.internal;

public final class RemoteLensSource implements Supplier2 {

    public final RemoteLensOwner owner;

    public final String lensId;

    public RemoteLensSource(RemoteLensOwner remoteLensOwner, String lensId) {
        this.owner = remoteLensOwner;
        this.lensId = lensId;
    }

    @Override
    public final Object get() {
        RemoteLensOwner remoteLensOwner = this.owner;
        Preconditions2.checkParameter(remoteLensOwner, "this$0");
        String id = this.lensId;
        TypedValueSource source = remoteLensOwner.sourceRegistry.sourceFor(DefaultEmpty.INSTANCE);
        Preconditions2.checkExpression(id, "id");
        ConfigKeyDelegate delegate = new ConfigKeyDelegate(String.class, "");
        delegate.keyName = id;
        return new LazyStream(new StreamHolder(new CallbackStream(source.observe(new DynamicConfigurationKey(id, delegate)), new LensIdCallback(remoteLensOwner, id)).onScheduler(remoteLensOwner.schedulers.callbackScheduler).transform(new DeviceDependentAssetFactory(remoteLensOwner, id))));
    }
}
