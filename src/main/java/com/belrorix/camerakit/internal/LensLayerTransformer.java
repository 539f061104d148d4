/*
 * Mapper turning each layer action into a stream run against the controller. Apply loads the layer
 * through layerLoader, maps and flat-maps it through ApplyLayerFunction, and adds
 * AppliedLayerCallback, unless the layer is already applied. Remove asks the current session to
 * drop the layer under the layers write lock. Any other action type throws
 * UnhandledBranchException.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps a layer action to the stream that carries it out through {@link LensLayerController}.
 */
public final class LensLayerTransformer implements Mapper {

    public final LensLayerController lensCore;

    public LensLayerTransformer(LensLayerController lensCore) {
        this.lensCore = lensCore;
    }

    @Override
    public final Object apply(Object serv) {
        final LensIdSource action = (LensIdSource) serv;
        Preconditions2.checkNotNullParameter(action, "action");
        LensLayerController lensCore = this.lensCore;
        // Recorded before the type check, so skipped applies and unhandled actions still add the
        // id.
        lensCore.requestedLayers.add(action.getLensId());
        if (action instanceof ApplyLensEvent) {
            Set layers = lensCore.appliedLayers();
            // Starts true and is cleared only when the iterator runs out; a matching lens id
            // breaks out with it still true.
            Boolean has = true;
            Iterator i = (Iterator) layers.iterator();
            while (true) {
                if (!i.hasNext()) {
                    has = false;
                    break;
                }
                AppliedLayer applied = (AppliedLayer) i.next();
                if (Preconditions2.areEqual(applied.lensId, action.getLensId())) {
                    break;
                }
            }
            if (has) {
                SharedState.lock.debug("LensLayerLensCoreTransformer", "Layer " + action.getLensId() + " is already applied, skipping apply action");
                // Returning an empty result means no load happens for an already applied layer.
                return EmptyResult.INSTANCE;
            }
            PendingResult pending = lensCore.layerLoader.load(new LayerRequest(action.getLensId()));
            EventStream applyStream = new FlatMappedResult(new MappedResult(pending, ResultMapper.INSTANCE), new ApplyLayerFunction(lensCore, action)).toStream();
            return new StreamWithCallback(applyStream, new AppliedLayerCallback(lensCore, action));
        }
        if (action instanceof RemoveLensEvent) {
            // One flag shared by the removal task and the doFinally finalizer for this action.
            AtomicBoolean isApplied = new AtomicBoolean();
            // The lock task and the unlocking callback both use layersLock's write lock.
            return lensCore.sessionProvider.current().removeLayer(action.getLensId(), new WriteLockedTask(lensCore.layersLock.writeLock(), UnitValueSupplier.INSTANCE), new UnlockingCallback(new LayerRemovalTask(lensCore, action, isApplied), lensCore.layersLock.writeLock())).toStream().doFinally(new LayerRemovalFinalizer(lensCore, action, isApplied));
        }
        throw new UnhandledBranchException();
    }
}
