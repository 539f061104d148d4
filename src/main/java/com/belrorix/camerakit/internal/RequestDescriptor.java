/*
 * Value holder for a request payload, a user-visible flag and a normalizeBy integer. Its equality,
 * hashing and string form are built from all three fields.
 */
package com.belrorix.camerakit.internal;

public final class RequestDescriptor {

    public final Subscription2 payload;
    public final boolean userVisible;
    public final int normalizeBy;

    public RequestDescriptor(Subscription2 payload, boolean userVisible, int normalizeBy) {
        // payload must be non-null, and hashCode calls it without a check.
        Preconditions2.checkParameterIsNotNull(payload, "payload");
        this.payload = payload;
        this.userVisible = userVisible;
        this.normalizeBy = normalizeBy;
    }

    @Override
    public final boolean equals(Object o) {

        // Identical references count as equal without any field comparison.
        if (this != o) {

            if (!(o instanceof RequestDescriptor)) {
                return false;
            }

            RequestDescriptor descriptor = (RequestDescriptor) o;
            Subscription2 payload = descriptor.payload;
            if (!Preconditions2.areEqual(this.payload, payload)) {
                return false;
            }

            if (userVisible != descriptor.userVisible) {
                return false;
            }

            if (normalizeBy != descriptor.normalizeBy) {
                return false;
            }

        }

        return true;
    }

    @Override
    public final int hashCode() {

        // The hash is ((payload hash * 31) + flag) * 31 + normalizeBy. For example, payload hash
        // 2, visible, and normalizeBy 5 give (62 + 1) * 31 + 5 = 1958.
        int hashCode = payload.hashCode() * 31;

        int visibleFlag = userVisible ? 1 : 0;

        int visibleHash = visibleFlag != 0 ? 1 : visibleFlag;
        int combined = (hashCode + visibleHash) * 31;

        int hash = Integer.hashCode(normalizeBy);
        return combined + hash;
    }

    @Override
    public final String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("RequestDescriptor(payload=");
        builder.append(payload);

        builder.append(", userVisible=");
        builder.append(userVisible);

        builder.append(", normalizeBy=");
        builder.append(normalizeBy);

        builder.append(')');
        return builder.toString();

    }

}
