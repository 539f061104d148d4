package com.belrorix.camerakit.internal;

// a parcelable that has a label that is printed with toString
public abstract class LabeledParcelable implements MetadataEntry {

    public final String label;

    public LabeledParcelable(final String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
