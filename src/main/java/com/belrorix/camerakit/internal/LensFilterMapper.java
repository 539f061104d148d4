/*
 * Takes a pair of archive format settings and a bootstrap flag and returns a new list. In that
 * list each lens item is copied with a directory type chosen from the variants it offers. The
 * preference order is LZ4, then LNS, then uncompressed zip, then the default label. When the
 * bootstrap flag is false, any choice other than the default is wrapped in a FallbackLabel.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;

public final class LensFilterMapper implements Mapper {
    public final List lenses;

    public LensFilterMapper(List lenses) {
        this.lenses = lenses;
    }

    @Override
    public final Object apply(Object value) {
        Pair2 pair = (Pair2) value;
        Preconditions2.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        ArchiveFormat archiveFormat = (ArchiveFormat) pair.first;
        Boolean remoteLensArtifactsBootstrapSetup = (Boolean) pair.second;
        // LZ4 is considered only when LNS is preferred and conversion to LZ4 is also enabled.
        boolean useLz4 = archiveFormat.getPreferLns() && archiveFormat.getConvertLnsToLz4();
        boolean useLns = archiveFormat.getPreferLns();
        // Unboxing throws NullPointerException if the pair's second element is null.
        boolean markFallback = !remoteLensArtifactsBootstrapSetup;

        Iterable lenses = this.lenses;
        ArrayList dest = new ArrayList(CollectionUtils2.sizeOrDefault(lenses));
        for (Object element : lenses) {
            Prioritized item = (Prioritized) element;
            DirectoryType directoryType;
            if (useLz4 && item.variants.containsKey(Lz4Label.INSTANCE)) {
                directoryType = Lz4Label.INSTANCE;
            } else if (useLns && item.variants.containsKey(LnsLabel.INSTANCE)) {
                directoryType = LnsLabel.INSTANCE;
            } else if (archiveFormat.getUseUncompressedZip()) {
                directoryType = item.variants.containsKey(ZipCodec.INSTANCE) ? ZipCodec.INSTANCE : DefaultLabel.INSTANCE;
            } else {
                directoryType = DefaultLabel.INSTANCE;
            }

            // Example: with the flag false and Lz4Label chosen, the result is
            // FallbackLabel(Lz4Label); the default label is never wrapped.
            if (markFallback && directoryType != DefaultLabel.INSTANCE) {
                directoryType = new FallbackLabel(directoryType);
            }

            Prioritized updatedItem = Prioritized.copy(item, null, directoryType, null, 65531);
            dest.add(updatedItem);
        }

        return dest;
    }
}
