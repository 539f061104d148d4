/*
 * Immutable value holding a list of addresses, their Attributes and an optional load-balancing
 * policy config. equals, hashCode and toString all use those three fields. The constructor copies
 * the address list before storing it.
 */
package com.belrorix.camerakit.internal;

import com.google.common.base.Objects;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class EquivalentAddressGroup {
    public final Object loadBalancingPolicyConfig;
    public final List addresses;
    public final Attributes attributes;

    public EquivalentAddressGroup(List addresses, Attributes attributes, Object loadBalancingPolicyConfig) {
        Checks.checkNotNull(addresses, "addresses");
        // Copying before wrapping detaches the stored list from the caller's list; wrapping alone
        // would still show later outside edits.
        this.addresses =
                Collections.unmodifiableList(new ArrayList(addresses));
        Checks.checkNotNull(attributes, "attributes");
        this.attributes = attributes;
        // Only this field is left unchecked and may be null; Objects.equal and Arrays.hashCode
        // both accept null.
        this.loadBalancingPolicyConfig = loadBalancingPolicyConfig;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = false;
        if (other instanceof EquivalentAddressGroup) {
            EquivalentAddressGroup that = (EquivalentAddressGroup) other;
            // List equality depends on order, so the same addresses in a different order make two
            // groups unequal.
            if (Objects.equal(this.addresses, that.addresses)
                    && Objects.equal(this.attributes, that.attributes)
                    && Objects.equal(this.loadBalancingPolicyConfig, that.loadBalancingPolicyConfig))
                z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {

        Object[] objArr = new Object[3];
        objArr[0] = addresses;
        objArr[1] = attributes;
        objArr[2] = loadBalancingPolicyConfig;
        // Hashing the same three fields that equals compares keeps equal groups at equal hash
        // codes.
        return Arrays.hashCode(objArr);
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(EquivalentAddressGroup.class.getSimpleName());
        helper.add("addresses", addresses);
        helper.add("attributes", attributes);
        helper.add("loadBalancingPolicyConfig", loadBalancingPolicyConfig);
        return helper.toString();
    }
}
