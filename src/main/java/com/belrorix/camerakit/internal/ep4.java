package com.belrorix.camerakit.internal;

public final class ep4 {
    public final double a;
    public final double b;
    public final double c;
    public final double d;
    public final long e;

    public ep4(double min, double max, double average, double standardDeviation, long samples) {
        this.a = min;
        this.b = max;
        this.c = average;
        this.d = standardDeviation;
        this.e = samples;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ep4)) {
            return false;
        }
        ep4 other = (ep4) obj;
        if (Double.compare(this.a, other.a) != 0) {
            return false;
        }
        if (Double.compare(this.b, other.b) != 0) {
            return false;
        }
        if (Double.compare(this.c, other.c) != 0) {
            return false;
        }
        if (Double.compare(this.d, other.d) != 0) {
            return false;
        }
        return this.e == other.e;
    }

    @Override
    public final int hashCode() {
        int minHash = Double.hashCode(this.a) * 31;
        int maxHash = h24.a(this.b, minHash);
        int averageHash = h24.a(this.c, maxHash);
        int deviationHash = h24.a(this.d, averageHash);
        return Long.hashCode(this.e) + deviationHash;
    }

    @Override
    public final String toString() {
        return mo5.a(new StringBuilder("Statistic(min=").append(this.a).append(", max=").append(this.b).append(", average=")
                .append(this.c).append(", standardDeviation=").append(this.d).append(", samples="), this.e, ')');
    }
}
