package com.belrorix.camerakit.internal;

import java.util.Arrays;

/**
 * Boolean that can also be absent. The no-argument constructor gives an absent value with flag
 * false, while OptionalFlag(false) gives a present false. equals and hashCode take both fields
 * into account, so an absent flag never equals a present false.
 */
public final class OptionalFlag extends com.belrorix.camerakit.internal.ValueBase {
    public static final com.belrorix.camerakit.internal.FlagBundleCreator CREATOR = new com.belrorix.camerakit.internal.FlagBundleCreator();
    public final boolean flag;
    public final boolean isPresent;

    public OptionalFlag() {
        this.isPresent = false;
        this.flag = false;
    }

    public OptionalFlag(final boolean flag) {
        this.isPresent = true;
        this.flag = flag;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof com.belrorix.camerakit.internal.OptionalFlag)) {
            return false;
        }
        final com.belrorix.camerakit.internal.OptionalFlag optionalFlag = (com.belrorix.camerakit.internal.OptionalFlag) o;
        return this.flag == optionalFlag.flag && this.isPresent == optionalFlag.isPresent;
    }

    @Override
    public final int hashCode() {
        // Hashes the boxed pair [isPresent, flag], matching the two fields compared in equals.
        return Arrays.hashCode(new Object[]{this.isPresent, this.flag});
    }
}
