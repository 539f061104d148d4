/*
 * Immutable configuration value built from a NetworkConfigBuilder. It copies fourteen ints, four
 * flags, four lists, a map and a set, and equals and hashCode use all twenty-four of those fields.
 * DEFAULT holds the values of a freshly created builder.
 */
package com.belrorix.camerakit.internal;

public class NetworkConfig implements MarkerInterface {
    /**
     * Built once during class initialisation from a new builder, so it reflects that builder's
     * initial values.
     */
    public static final NetworkConfig DEFAULT;
    public final int firstInt;
    public final int secondInt;
    public final int thirdInt;
    public final int fourthInt;
    public final int fifthInt;
    public final int sixthInt;
    public final int seventhInt;
    public final int eighthInt;
    public final int ninthInt;
    public final int tenthInt;
    public final boolean firstFlag;
    public final ImmutableObjectList firstList;
    public final ImmutableObjectList secondList;
    public final int eleventhInt;
    public final int twelfthInt;
    public final int thirteenthInt;
    public final ImmutableObjectList thirdList;
    public final ImmutableObjectList fourthList;
    public final int fourteenthInt;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final MapWrapper mapping;
    public final ImmutableSet2 valueSet;

    static {
        NetworkConfigBuilder builder = new NetworkConfigBuilder();
        DEFAULT = new NetworkConfig(builder);
        new BundleConverter();
    }

    /**
     * The lists, map and set are assigned by reference. Reassigning the builder's fields later
     * does not affect this config, but the referenced objects are shared.
     */
    public NetworkConfig(NetworkConfigBuilder networkConfigBuilder) {
        this.firstInt = networkConfigBuilder.firstInt;
        this.secondInt = networkConfigBuilder.secondInt;
        this.thirdInt = networkConfigBuilder.thirdInt;
        this.fourthInt = networkConfigBuilder.fourthInt;
        this.fifthInt = networkConfigBuilder.fifthInt;
        this.sixthInt = networkConfigBuilder.sixthInt;
        this.seventhInt = networkConfigBuilder.seventhInt;
        this.eighthInt = networkConfigBuilder.eighthInt;
        this.ninthInt = networkConfigBuilder.ninthInt;
        this.tenthInt = networkConfigBuilder.tenthInt;
        this.firstFlag = networkConfigBuilder.firstFlag;
        this.firstList = networkConfigBuilder.firstList;
        this.secondList = networkConfigBuilder.secondList;
        this.eleventhInt = networkConfigBuilder.eleventhInt;
        this.twelfthInt = networkConfigBuilder.twelfthInt;
        this.thirteenthInt = networkConfigBuilder.thirteenthInt;
        this.thirdList = networkConfigBuilder.thirdList;
        this.fourthList = networkConfigBuilder.fourthList;
        this.fourteenthInt = networkConfigBuilder.fourteenthInt;
        this.secondFlag = networkConfigBuilder.secondFlag;
        this.thirdFlag = networkConfigBuilder.thirdFlag;
        this.fourthFlag = networkConfigBuilder.fourthFlag;
        this.mapping = networkConfigBuilder.mapping;
        this.valueSet = networkConfigBuilder.valueSet;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass makes an instance of a subclass unequal to a plain NetworkConfig,
        // which keeps equals symmetric for this non-final class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NetworkConfig networkConfig = (NetworkConfig) obj;
        // The reference fields are compared by calling equals on this side, so they are expected
        // to be non-null.
        if (this.firstInt != networkConfig.firstInt || this.secondInt != networkConfig.secondInt || this.thirdInt != networkConfig.thirdInt || this.fourthInt != networkConfig.fourthInt || this.fifthInt != networkConfig.fifthInt || this.sixthInt != networkConfig.sixthInt || this.seventhInt != networkConfig.seventhInt || this.eighthInt != networkConfig.eighthInt || this.firstFlag != networkConfig.firstFlag || this.ninthInt != networkConfig.ninthInt || this.tenthInt != networkConfig.tenthInt || !this.firstList.equals(networkConfig.firstList) || !this.secondList.equals(networkConfig.secondList) || this.eleventhInt != networkConfig.eleventhInt || this.twelfthInt != networkConfig.twelfthInt || this.thirteenthInt != networkConfig.thirteenthInt || !this.thirdList.equals(networkConfig.thirdList) || !this.fourthList.equals(networkConfig.fourthList) || this.fourteenthInt != networkConfig.fourteenthInt || this.secondFlag != networkConfig.secondFlag || this.thirdFlag != networkConfig.thirdFlag || this.fourthFlag != networkConfig.fourthFlag || !this.mapping.equals(networkConfig.mapping) || !this.valueSet.equals(networkConfig.valueSet)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the multiplier 31 in a fixed order, with booleans counted as 1 or
        // 0; int overflow wraps. For example, firstInt 1 and secondInt 2 start the fold as
        // (1+31)*31+2 = 994.
        int hash = (((((((((((this.firstInt + 31) * 31 + this.secondInt) * 31 + this.thirdInt) * 31 + this.fourthInt) * 31 + this.fifthInt) * 31 + this.sixthInt) * 31 + this.seventhInt) * 31 + this.eighthInt) * 31
                + (this.firstFlag ? 1 : 0)) * 31 + this.ninthInt) * 31 + this.tenthInt) * 31;
        hash = (this.firstList.hashCode() + hash) * 31;
        hash = ((((this.secondList.hashCode() + hash) * 31 + this.eleventhInt) * 31 + this.twelfthInt) * 31 + this.thirteenthInt) * 31;
        hash = (this.thirdList.hashCode() + hash) * 31;
        hash = (((((this.fourthList.hashCode() + hash) * 31 + this.fourteenthInt) * 31 + (this.secondFlag ? 1 : 0)) * 31 + (this.thirdFlag ? 1 : 0)) * 31 + (this.fourthFlag ? 1 : 0)) * 31;
        hash = (this.mapping.hashCode() + hash) * 31;
        // The last field is added without a final multiplication by 31.
        return this.valueSet.hashCode() + hash;
    }
}
