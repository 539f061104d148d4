/*
 * Holds an address list, its Attributes and rows of custom options, each checked non-null at
 * construction. The list and the array are stored as given, not copied.
 */
package com.belrorix.camerakit.internal;

import com.google.common.base.MoreObjects;

import java.util.Arrays;
import java.util.List;

public final class EquivalentAddressGroup2 {
    public final List addresses;
    public final Attributes attributes;
    public final Object[][] customOptions;

    public EquivalentAddressGroup2(List addresses, Attributes attrs, Object[][] customOptions) {
        Checks.checkNotNull(addresses, "addresses are not set");
        this.addresses = addresses;
        Checks.checkNotNull(attrs, "attrs");
        this.attributes = attrs;
        Checks.checkNotNull(customOptions, "customOptions");
        this.customOptions = customOptions;
    }

    @Override
    public final String toString() {
        // The label is the simple class name, followed by addrs, attrs and customOptions in that
        // order.
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(EquivalentAddressGroup2.class.getSimpleName());
        helper.add("addrs", this.addresses);
        helper.add("attrs", this.attributes);
        // deepToString prints the nested option arrays' contents rather than their identity
        // hashes.
        helper.add("customOptions", Arrays.deepToString(this.customOptions));
        return helper.toString();
    }
}
