package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a lens's launch data, string values by key, and builds the params a lens is applied
 * with: no values give the empty params, any values a {@link er} over a copy of them.
 */
public final class ParamsBuilder implements LensesComponent.Lens.LensParams.ParamsEditor {
    public final Map<String, String> values = new LinkedHashMap<>();

    @Override
    public ParamsBuilder putString(String key, String value) {
        values.put(key, value);
        return this;
    }

    public LensesComponent.Lens.LensParams build() {
        if (values.isEmpty()) {
            return LensesComponent.Lens.LensParams.EmptyParams.INSTANCE;
        }
        return new er(new LinkedHashMap<>(values));
    }
}
