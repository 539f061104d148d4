/*
 * Value pair of a Provider3 and an arbitrary config object, with equals, hashCode and toString all
 * built from those two fields.
 */
package com.belrorix.camerakit.internal;

import com.google.common.base.Objects;

import com.google.common.base.MoreObjects;

import java.util.Arrays;

public final class ProviderConfig {
    public final Provider3 provider;

    public final Object config;

    /**
     * Neither argument is checked, so both fields may be null; equals, hashCode and toString all
     * accept null fields.
     */
    public ProviderConfig(Provider3 provider, Object config) {
        this.provider = provider;
        this.config = config;
    }

    /**
     * Matches only an object of exactly this class, not a subclass. Provider3 and config must both
     * compare equal through Objects.equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (ProviderConfig.class == obj.getClass()) {
                ProviderConfig other = (ProviderConfig) obj;
                return Objects.equal(this.provider, other.provider) && Objects.equal(this.config, other.config);
            }
        }
        return false;
    }

    public final int hashCode() {
        // Hashes both fields through Arrays.hashCode, which accepts nulls and agrees with the
        // Objects.equal checks in equals.
        return Arrays.hashCode(new Object[]{this.provider, this.config});
    }

    public final String toString() {
        // Guava's helper prints ProviderConfig{provider=..., config=...}.
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(ProviderConfig.class.getSimpleName());
        helper.add("provider", this.provider);
        helper.add("config", this.config);
        return helper.toString();
    }
}
