/*
 * Immutable value pairing color primaries with matrix coefficients. Equality, hashing and text all
 * use both int fields.
 */
package app.recording;

public final class ColorPair {
    public final int primaries;
    public final int matrixCoefficients;

    public ColorPair(int primaries, int matrixCoefficients) {
        this.primaries = primaries;
        this.matrixCoefficients = matrixCoefficients;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof also rejects null.
        if (!(obj instanceof ColorPair)) return false;
        ColorPair other = (ColorPair) obj;
        if (this.primaries != other.primaries) return false;
        return this.matrixCoefficients == other.matrixCoefficients;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is 31 * primaries +
        // matrixCoefficients; for example, (1, 6) hashes to 37.
        return Integer.hashCode(this.matrixCoefficients) + (Integer.hashCode(this.primaries) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ColorPair(primaries=");
        sb.append(this.primaries);
        sb.append(", matrixCoefficients=");
        return com.belrorix.camerakit.internal.StringBuilders.appendAndBuild(sb, this.matrixCoefficients, ')');
    }
}
