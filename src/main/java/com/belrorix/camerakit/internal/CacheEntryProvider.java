/*
 * Supplies a CacheEntry by reading the entry provider of the holder, which must be an
 * EntryHolderImpl, and rejecting a null result through NullChecks.
 */
package com.belrorix.camerakit.internal;

public final class CacheEntryProvider implements Provider3 {

    public final EntryHolder holder;

    public CacheEntryProvider(EntryHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        CacheEntry entry = (CacheEntry) ((EntryHolderImpl) holder).entryProvider.get();
        NullChecks.checkNotNull(entry);
        return entry;
    }
}
