/*
 * Wraps a MessageDigest and produces one HashBytes result from it. The result is either the full
 * digest or its first bytes bytes. The used flag allows hash() to succeed only once per instance.
 */
package com.belrorix.camerakit.internal;

import java.security.MessageDigest;
import java.util.Arrays;

public final class DigestHasher extends AbstractHashFunction1 {
    public boolean used;
    public final MessageDigest digest;
    public final int bytes;

    public DigestHasher(MessageDigest digest, int bytes) {
        this.digest = digest;
        this.bytes = bytes;
    }

    @Override
    public final HashBytes hash() {
        // A second call fails this state check. digest() has already completed and reset the
        // wrapped MessageDigest by then.
        StateChecks.checkState("Cannot re-use a Hasher after calling hash() on it", !used);
        used = true;
        MessageDigest digest = this.digest;
        int digestLength = digest.getDigestLength();
        int bytes = this.bytes;
        HashBytes hashBytes;
        if (bytes == digestLength) {
            byte[] result = digest.digest();
            char[] hexDigits = HashDigest.HEX_DIGITS;
            hashBytes = new HashBytes(result);
        } else {
            // Truncate the digest to the requested number of bytes.
            byte[] result = Arrays.copyOf(digest.digest(), bytes);
            char[] hexDigits = HashDigest.HEX_DIGITS;
            hashBytes = new HashBytes(result);
        }
        return hashBytes;
    }
}
