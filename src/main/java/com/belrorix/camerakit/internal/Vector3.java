/*
 * Mutable 3D vector of doubles. Its static helpers write into a result vector, and set, normalize
 * and scale change the vector in place.
 */
package com.belrorix.camerakit.internal;

public final class Vector3 {
    public double x;

    public double y;

    public double z;

    public Vector3() {}

    /**
     * Only x takes the scalar; y and z are set to zero.
     */
    public Vector3(double scalar) {
        this.x = scalar;
        this.y = 0.0;
        this.z = 0.0;
    }

    /**
     * All differences are computed before res is written, so res may be the same object as either
     * input.
     */
    public static void subtract(Vector3 vectorA, Vector3 vectorB, Vector3 res) {
        double x = vectorA.x - vectorB.x;
        double y = vectorA.y - vectorB.y;
        double z = vectorA.z - vectorB.z;

        res.x = x;
        res.y = y;
        res.z = z;
    }

    public static void cross(Vector3 vectorA, Vector3 vectorB, Vector3 res) {

        // Inputs are copied into locals first, so res may alias vectorA or vectorB without
        // corrupting the result.
        double pX = vectorA.x;
        double pY = vectorA.y;
        double pZ = vectorA.z;

        double oX = vectorB.x;
        double oY = vectorB.y;
        double oZ = vectorB.z;

        // Example: (1,0,0) cross (0,1,0) gives x = 0, y = 0 and z = 1*1 - 0*0 = 1.
        res.x = pY * oZ - pZ * oY;
        res.y = pZ * oX - pX * oZ;
        res.z = pX * oY - pY * oX;
    }

    public final void set(Vector3 vec) {
        x = vec.x;
        y = vec.y;
        z = vec.z;
    }

    public final void normalize() {
        double mod = tmp_length();
        // A zero-length vector is left unchanged instead of being divided by zero.
        if (mod != 0) {
            scale(1 / mod);
        }
    }

    public final double tmp_length() {
        double x = this.x;
        double y = this.y;
        double z = this.z;
        double mod = Math.sqrt(x * x + y * y + z * z);
        return mod;
    }

    public final void scale(double val) {
        x *= val;
        y *= val;
        z *= val;
    }

    @Override
    public final String toString() {
        // Each component prints with a sign and six decimals, for example +1.000000.
        return String.format("%+05f %+05f %+05f", x, y, z);
    }
}
