/*
 * Stand-in for the lens engine's core SDK (the engine cryptography delegate interface), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.listener;

public interface CryptographyDelegate {
    byte[] generateSecureRandomBytes(int length);
}
