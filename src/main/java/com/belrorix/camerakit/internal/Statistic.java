/*
 * Immutable value of five numbers (min, max, average, standard deviation and sample count), with
 * equality, hashing and text built over all five fields.
 */
package com.belrorix.camerakit.internal;

public final class Statistic {
    public final double min;
    public final double max;
    public final double average;
    public final double standardDeviation;
    public final long samples;

    public Statistic(double min, double max, double average, double standardDeviation, long samples) {
        this.min = min;
        this.max = max;
        this.average = average;
        this.standardDeviation = standardDeviation;
        this.samples = samples;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Statistic)) {
            return false;
        }
        Statistic other = (Statistic) obj;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode and keeps equal objects hashing alike.
        if (Double.compare(this.min, other.min) != 0) {
            return false;
        }
        if (Double.compare(this.max, other.max) != 0) {
            return false;
        }
        if (Double.compare(this.average, other.average) != 0) {
            return false;
        }
        if (Double.compare(this.standardDeviation, other.standardDeviation) != 0) {
            return false;
        }
        return this.samples == other.samples;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added to the running total, which is then multiplied by 31; samples
        // is added last with no multiply, so every field changes the result.
        int minHash = Double.hashCode(this.min) * 31;
        int maxHash = (Double.hashCode(this.max) + minHash) * 31;
        int averageHash = (Double.hashCode(this.average) + maxHash) * 31;
        int deviationHash = (Double.hashCode(this.standardDeviation) + averageHash) * 31;
        return Long.hashCode(this.samples) + deviationHash;
    }

    @Override
    public final String toString() {
        // Statistic(1.0, 3.0, 2.0, 1.0, 3) prints as "Statistic(min=1.0, max=3.0, average=2.0,
        // standardDeviation=1.0, samples=3)".
        return new StringBuilder("Statistic(min=").append(this.min).append(", max=").append(this.max).append(", average=")
                .append(this.average).append(", standardDeviation=").append(this.standardDeviation).append(", samples=").append(this.samples).append(')').toString();
    }
}
