/*
 * Turns a LensAdjustmentProperties value into a dispatched result stream for one fixed adjustment.
 * apply picks a controller: a no-op one when the properties carry no adjustments, otherwise a
 * LensAdjustmentState over those adjustments plus a lookup into per-adjustment relays. It then
 * dispatches a ResultMapper2 through the composite root's dispatcher and maps the output with a
 * ResultFunction. The relay maps sit in the composite controller's concurrent cache, so mappers
 * for the same adjustment share them.
 */
package com.belrorix.camerakit.internal;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adjustment.Adjustments.Adjustment;

public final class AdjustmentPropertiesMapper implements Mapper {

    public final AdjustmentCompositeController compositeRoot;

    public final Adjustment adjustment;

    public AdjustmentPropertiesMapper(
            AdjustmentCompositeController compositeRoot,
            Adjustment adjustment
    ) {
        this.compositeRoot = compositeRoot;
        this.adjustment = adjustment;
    }

    @Override
    public final Object apply(Object o) {
        LensAdjustmentProperties lensAdjustmentProperties = (LensAdjustmentProperties) o;
        Preconditions2.checkNotNull(lensAdjustmentProperties, "lensAdjustmentProperties");
        final Map adjustmentUriProcessors = lensAdjustmentProperties.adjustments;

        AdjustmentCompositeController compositeController = compositeRoot;
        Adjustment.AdjustmentController adjustmentController;
        if (adjustmentUriProcessors.isEmpty()) {
            adjustmentController = Adjustment.AdjustmentController.NoOpController.INSTANCE;
        } else {
            // Relays are created once per adjustment and then reused from the shared cache
            ConcurrentHashMap map = compositeController.appliedAdjustmentUriBoundBinaryRelays;
            Adjustment adjustment2 = adjustment;
            // The cache key is the adjustment alone, so an existing map is reused even when this
            // call's adjustments carry different keys.
            Object map2 = map.get(adjustment2);
            if (map2 == null) {
                Map map3 = adjustmentUriProcessors;
                int capacity = MapUtils.hashMapCapacity(CollectionUtils2.sizeOrDefault(map3.entrySet()));
                // Capacity is floored at 16, the usual HashMap default.
                Map map4 = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (Map.Entry entry : (Iterable<Map.Entry>) map3.entrySet()) {
                    // Keys are the first element of each entry's Pair2 value; two entries with the
                    // same string end up sharing one relay.
                    map4.put((String) ((Pair2) entry.getValue()).first, new PublishSubject());
                }
                // putIfAbsent settles races: if another thread stored a map first, that map is
                // returned and this one is dropped.
                map2 = map.putIfAbsent(adjustment2, map4);
                if (map2 == null) {
                    map2 = map4;
                }
            }
            adjustmentController = new LensAdjustmentState(adjustmentUriProcessors, new UriLookupFunction((Map) map2));
        }

        return compositeController.compositeRoot.dispatcher.dispatch(
                        new ResultMapper2(lensAdjustmentProperties.config, adjustmentController))
                .map(new ResultFunction(
                        lensAdjustmentProperties.source,
                        compositeController,
                        lensAdjustmentProperties.config
                ));
    }
}
