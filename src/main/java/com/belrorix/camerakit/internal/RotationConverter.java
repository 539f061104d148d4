/*
 * Converts rotation vectors (a direction scaled by an angle in radians) to 3×3 matrices and back,
 * and finds the rotation carrying one vector onto another. rotationVectorToMatrix picks the sin
 * θ/θ and (1 − cos θ)/θ² coefficients and hands them to writeRotationMatrix. alignVectorsRotation
 * calls writeRotationMatrix directly for its half-turn case. The two static methods use no
 * instance state. matrixToRotationVector and alignVectorsRotation write into the shared scratch
 * fields, so one instance must not run them on two threads at once.
 */
package com.belrorix.camerakit.internal;

// Converts between rotation vectors and rotation matrices; the fields are scratch storage reused between calls.
public final class RotationConverter {
    /**
     * Holds the third row of whichever frame alignVectorsRotation is currently building.
     */
    public final Vector3 tmp = new Vector3();
    public final Vector3 tmpRotationVector = new Vector3();
    public final Vector3 tmpAxis = new Vector3();
    public final Vector3 u = new Vector3();
    /**
     * Axis estimate used only by matrixToRotationVector when the angle is near π.
     */
    public final Vector3 v = new Vector3();
    /**
     * mf holds the frame of the source vector and mi that of the target; both are overwritten on
     * every alignment call.
     */
    public final Matrix3 mi = new Matrix3();
    public final Matrix3 mf = new Matrix3();
    /**
     * Normalized copies of the inputs, so the caller's vectors are left unchanged.
     */
    public final Vector3 fromAxis = new Vector3();
    public final Vector3 toAxis = new Vector3();

    // Rodrigues formula: I + sinTerm * K + cosTerm * K^2, K being the cross-product matrix of the axis
    public static void writeRotationMatrix(Vector3 axis, double thetaDiv2Sin, double thetaDiv2Cos, Matrix3 dstMatrix) {
        // The axis is not normalized here; the coefficients passed in absorb its length. Worked
        // example: axis (0, 0, π/2) with sin term 2/π and cos term 4/π² gives m00 = 1 −
        // (π²/4)(4/π²) = 0, m01 = −1, m10 = 1, m22 = 1, a quarter turn about z.
        double xSq = axis.x * axis.x;
        double ySq = axis.y * axis.y;
        double zSq = axis.z * axis.z;
        // Diagonal entries are 1 minus the cos term times the sum of the two other squared
        // components, the diagonal of the squared cross-product matrix.
        dstMatrix.set(1.0 - (ySq + zSq) * thetaDiv2Cos, 0, 0);
        dstMatrix.set(1.0 - (zSq + xSq) * thetaDiv2Cos, 1, 1);
        dstMatrix.set(1.0 - (xSq + ySq) * thetaDiv2Cos, 2, 2);

        double tmp1 = axis.z * thetaDiv2Sin;
        // Each off-diagonal pair shares a symmetric product term and differs only in the sign of
        // the sine-weighted component.
        double tmp2 = axis.x * thetaDiv2Cos * axis.y;

        dstMatrix.set(tmp2 - tmp1, 0, 1);
        dstMatrix.set(tmp2 + tmp1, 1, 0);

        tmp1 = axis.y * thetaDiv2Sin;
        tmp2 = axis.x * thetaDiv2Cos * axis.z;

        dstMatrix.set(tmp2 + tmp1, 0, 2);
        dstMatrix.set(tmp2 - tmp1, 2, 0);

        tmp1 = axis.x * thetaDiv2Sin;
        tmp2 = axis.y * thetaDiv2Cos * axis.z;

        dstMatrix.set(tmp2 - tmp1, 1, 2);
        dstMatrix.set(tmp2 + tmp1, 2, 1);
    }


    /**
     * Converts a rotation vector to a corresponding matrix representation.
     */
    public static void rotationVectorToMatrix(Matrix3 dstMatrix, Vector3 rotationVector) {
        // Squared length is θ², so both thresholds below are compared against the squared angle.
        double sqLen = rotationVector.z * rotationVector.z
                + (rotationVector.y * rotationVector.y + rotationVector.x * rotationVector.x);
        double theta = Math.sqrt(sqLen);
        // 0.5 is the limit of (1 − cos θ)/θ² as θ approaches 0.
        double cosTerm = 0.5;
        double sinTerm;
        // Below this, sin θ/θ uses a series whose coefficient is close to 1/6, which avoids
        // dividing by θ; a zero vector yields the identity matrix.
        if (sqLen < 1e-08) {
            // series approximations for very small angles
            sinTerm = 1.0 - sqLen * 0.1666666716337204;
        } else if (sqLen < 1e-06) {
            // Between the two thresholds, correction terms with coefficients close to 1/24 and 1/6
            // are added to both terms.
            cosTerm = 0.5 - 0.0416666679084301 * sqLen;
            double sixth = sqLen * 0.1666666716337204;
            sinTerm = 1.0 - (1.0 - sixth) * sixth;
        } else {
            double invTheta = 1.0 / theta;
            // Exact terms are used once θ is large enough that dividing by it is well conditioned.
            sinTerm = Math.sin(theta) * invTheta;
            cosTerm = invTheta * ((1.0 - Math.cos(theta)) * invTheta);
        }

        writeRotationMatrix(rotationVector, sinTerm, cosTerm, dstMatrix);
    }

    /** Converts a rotation matrix to a corresponding rotation vector. */
    public void matrixToRotationVector(Matrix3 srcMatrix, Vector3 dstRotationVector) {
        // The trace of a rotation matrix equals 1 + 2 cos θ, so this recovers cos θ.
        double cosTheta = (srcMatrix.get(0, 0) + srcMatrix.get(1, 1) + srcMatrix.get(2, 2) - 1.0) * 0.5;
        // Half the antisymmetric part gives axis × sin θ, so len below equals sin θ.
        double x = (srcMatrix.get(2, 1) - srcMatrix.get(1, 2)) / 2.0;
        double y = (srcMatrix.get(0, 2) - srcMatrix.get(2, 0)) / 2.0;
        double z = (srcMatrix.get(1, 0) - srcMatrix.get(0, 1)) / 2.0;
        dstRotationVector.x = x;
        dstRotationVector.y = y;
        dstRotationVector.z = z;
        double len = dstRotationVector.length();
        // For angles under 45°, asin(sin θ) is the better-conditioned inverse. Scaling by θ/sin θ
        // makes the length equal θ. The identity matrix gives len 0 and therefore the zero vector.
        if (cosTheta > 0.7071067811865476) {
            if (len > 0.0) {
                dstRotationVector.scale(Math.asin(len) / len);
            }
        } else if (cosTheta > -0.7071067811865476) {
            // Between 45° and 135°, sin θ is at least about 0.707, so dividing by len is safe and
            // acos gives θ directly.
            dstRotationVector.scale(Math.acos(cosTheta) / len);
        } else {
            // angle close to pi: recover the axis from the symmetric part of the matrix
            double theta = Math.PI - Math.asin(len);
            double vx = srcMatrix.get(0, 0) - cosTheta;
            double vy = srcMatrix.get(1, 1) - cosTheta;
            double vz = srcMatrix.get(2, 2) - cosTheta;
            // Subtracting cos θ from the diagonal leaves (1 − cos θ) times the squared axis
            // components. The row with the largest one is chosen because it is the most accurate.
            if (vx * vx > vy * vy && vx * vx > vz * vz) {
                v.x = vx;
                v.y = (srcMatrix.get(0, 1) + srcMatrix.get(1, 0)) / 2.0;
                v.z = (srcMatrix.get(2, 0) + srcMatrix.get(0, 2)) / 2.0;
            } else if (vy * vy > vz * vz) {
                v.x = (srcMatrix.get(0, 1) + srcMatrix.get(1, 0)) / 2.0;
                v.y = vy;
                v.z = (srcMatrix.get(1, 2) + srcMatrix.get(2, 1)) / 2.0;
            } else {
                v.x = (srcMatrix.get(2, 0) + srcMatrix.get(0, 2)) / 2.0;
                v.y = (srcMatrix.get(1, 2) + srcMatrix.get(2, 1)) / 2.0;
                v.z = vz;
            }
            // The symmetric part fixes the axis only up to sign, so it is flipped to agree with
            // the antisymmetric estimate.
            if (v.x * dstRotationVector.x + v.y * dstRotationVector.y + v.z * dstRotationVector.z < 0.0) {
                v.scale(-1.0);
            }
            v.normalize();
            v.scale(theta);
            dstRotationVector.x = v.x;
            dstRotationVector.y = v.y;
            dstRotationVector.z = v.z;
        }
    }

    public void alignVectorsRotation(Matrix3 dstMatrix, Vector3 fromVector, Vector3 toVector) {
        // u is an axis of rotation
        Vector3.cross(fromVector, toVector, u);
        // Only an exactly zero cross product takes this branch. Nearly parallel inputs use the
        // general path below.
        if (u.length() == 0.0f) {
            double dp = fromVector.x * toVector.x + fromVector.y * toVector.y + fromVector.z * toVector.z;
            // A zero-length input also gives a dot product of 0, so it returns the identity.
            if (dp >= 0) {
                // the vectors already point the same way
                dstMatrix.setIdentity();
                return;
            }

            // found a 180 degree rotation
            double x = Math.abs(fromVector.x);
            double y = Math.abs(fromVector.y);
            double z = Math.abs(fromVector.z);
            // cross with a basis vector other than the dominant one to get a non-zero perpendicular axis
            int majorBasis = (x > y ? (x > z ? 0 : 2) : (y > z ? 1 : 2)) - 1;
            majorBasis = majorBasis >= 0 ? majorBasis : 2;
            tmpAxis.x = tmpAxis.y = tmpAxis.z = 0;
            if (majorBasis == 0) {
                tmpAxis.x = 1;
            } else if (majorBasis == 1) {
                tmpAxis.y = 1;
            } else {
                tmpAxis.z = 1;
            }
            // The cross product is perpendicular to from, giving a valid half-turn axis.
            Vector3.cross(fromVector, tmpAxis, tmpAxis);
            tmpAxis.normalize();
            tmpRotationVector.x = tmpAxis.x;
            tmpRotationVector.y = tmpAxis.y;
            tmpRotationVector.z = tmpAxis.z;
            // rotation vector length set to pi, so matrix will rotate exactly 180 deg
            tmpRotationVector.scale(Math.PI / tmpRotationVector.length());
            // sin(pi) is 0 and (1 - cos(pi)) / pi^2 is 2 / pi^2
            writeRotationMatrix(tmpRotationVector, 0.0, 0.20264236728467558, dstMatrix);
            return;
        }
        fromAxis.x = fromVector.x;
        fromAxis.y = fromVector.y;
        fromAxis.z = fromVector.z;
        toAxis.x = toVector.x;
        toAxis.y = toVector.y;
        toAxis.z = toVector.z;
        // Normalizing every row makes both frames orthonormal, since u is perpendicular to both
        // inputs.
        u.normalize();
        fromAxis.normalize();
        toAxis.normalize();
        // orthonormal frame built on the source vector
        mf.setRow(0, fromAxis);
        mf.setRow(1, u);
        Vector3.cross(u, fromAxis, tmp);
        mf.setRow(2, tmp);
        // orthonormal frame built on the target vector
        mi.setRow(0, toAxis);
        mi.setRow(1, u);
        Vector3.cross(u, toAxis, tmp);
        mi.setRow(2, tmp);
        // transpose mf in place
        double[] values = mf.values;
        double swap = values[1];
        values[1] = values[3];
        values[3] = swap;
        swap = values[2];
        values[2] = values[6];
        values[6] = swap;
        swap = values[5];
        values[5] = values[7];
        values[7] = swap;

        Matrix3.multiply(mi, mf, dstMatrix);
    }
}
