package com.belrorix.camerakit.internal;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/** Random (version 4) UUIDs from a fast, non-cryptographic source, for ids that need not be secret. */
public final class UUIDGenerator {
    private UUIDGenerator() {
    }

    public static UUID nonCryptoRandomUUID() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        long most = (random.nextLong() & ~0xF000L) | 0x4000L;
        long least = (random.nextLong() & ~(0xC000L << 48)) | (0x8000L << 48);
        return new UUID(most, least);
    }
}
