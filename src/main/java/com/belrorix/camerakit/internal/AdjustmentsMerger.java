/*
 * Turns three serialized lens messages into a read-only map from adjustment kind to
 * AdjustmentSpec. The first argument is the amount adjustment, the second the blur adjustment and
 * the third the watermarks. Each non-empty array is parsed with LensMessage.parseFrom and
 * converted by LensConverter. An entry is added only when that conversion yields a non-null
 * result. An empty array, or one that fails to parse, leaves its entry out of the map.
 */
package com.belrorix.camerakit.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdjustmentsMerger implements TriFunction {
    @Override
    public final Object apply(Object t1, Object t2, Object t3) {
        // All three arguments are null-checked before any cast, so a null input fails here rather
        // than in the byte-array casts below.
        Preconditions2.checkParameterNotNull(t1, "t1");
        Preconditions2.checkParameterNotNull(t2, "t2");
        Preconditions2.checkParameterNotNull(t3, "t3");
        byte[] watermarks = (byte[]) t3;
        byte[] blurAdjustment = (byte[]) t2;
        byte[] amountAdjustment = (byte[]) t1;
        // The LinkedHashMap keeps insertion order, so the result lists amount, then blur, then
        // watermark, for whichever entries are present.
        LinkedHashMap result = new LinkedHashMap();
        Prioritized watermarksPrioritized = null;
        if (amountAdjustment.length != 0) {
            Prioritized prioritized = null;
            try {
                if (false) {
                    throw (MessageParseException) null;
                }
                prioritized = LensConverter.convert(LensMessage.parseFrom(amountAdjustment), "adjustments");
            } catch (MessageParseException ignored) {
                // Malformed data leaves this entry out
            }
            if (prioritized != null) {
                // The adjustment's key is mapped to a pair of the endpoint URL and the mapper that
                // builds the request body for it.
                Map targets = MapUtils2.mapOf(new Pair2(ImageAdjustments.AmountAdjustment.amountKey, new Pair2("app://tone_mode/adjustment", AmountBodyMapper.INSTANCE)));
                result.put(ImageAdjustments.AmountAdjustment.INSTANCE, new AdjustmentSpec(prioritized, targets, "adaptive_tone_mapping", false));
            }
        }
        if (blurAdjustment.length != 0) {
            Prioritized prioritized = null;
            try {
                if (false) {
                    throw (MessageParseException) null;
                }
                prioritized = LensConverter.convert(LensMessage.parseFrom(blurAdjustment), "adjustments");
            } catch (MessageParseException ignored) {
                // Malformed data leaves this entry out
            }
            if (prioritized != null) {
                // Built the same way as the amount entry, but with the blur key, the portrait URL
                // and BlurBodyMapper.
                Map targets = MapUtils2.mapOf(new Pair2(ImageAdjustments.BlurAdjustment.blurKey, new Pair2("app://portrait_mode/adjustment", BlurBodyMapper.INSTANCE)));
                result.put(ImageAdjustments.BlurAdjustment.INSTANCE, new AdjustmentSpec(prioritized, targets, "portrait", false));
            }
        }
        if (watermarks.length != 0) {
            try {
                if (false) {
                    throw (MessageParseException) null;
                }
                // Watermarks are converted under the "watermarks" category rather than
                // "adjustments".
                watermarksPrioritized = LensConverter.convert(LensMessage.parseFrom(watermarks), "watermarks");
            } catch (MessageParseException ignored) {
                // Malformed data leaves this entry out
            }
            if (watermarksPrioritized != null) {
                // Unlike the other two entries, this one has an empty target map and passes true
                // as the final flag.
                result.put(WatermarkAdjustment.INSTANCE, new AdjustmentSpec(watermarksPrioritized, java.util.Collections.emptyMap(), "watermark", true));
            }
        }
        // When all three inputs are empty or unparseable, the result is an empty read-only map.
        return MapUtils2.toReadOnlyMap(result);
    }
}
