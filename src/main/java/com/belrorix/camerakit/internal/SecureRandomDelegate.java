/*
 * Cryptography delegate that fills a new array of the requested length from the SecureRandom
 * supplied by the default RandomSource.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.listener.CryptographyDelegate;

import java.security.SecureRandom;

public final class SecureRandomDelegate implements CryptographyDelegate {
    public final RandomSource randomSource;

    public SecureRandomDelegate() {
        RandomSource source = RandomSource.DEFAULT;
        this.randomSource = source;
    }

    public final byte[] generateSecureRandomBytes(int length) {
        // A negative length throws NegativeArraySizeException; zero returns an empty array.
        byte[] bytes = new byte[length];
        ((SecureRandom) this.randomSource.get()).nextBytes(bytes);
        return bytes;
    }
}
