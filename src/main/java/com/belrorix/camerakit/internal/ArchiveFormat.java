/*
 * Lists archive formats, each fixing three flags: whether LNS is preferred, whether LNS is
 * converted to LZ4, and whether ZIP is stored uncompressed.
 */
package com.belrorix.camerakit.internal;

public enum ArchiveFormat {

    ZIP_DIRECTORY(false, false, false),
    ZIP_ARCHIVE(false, false, true),
    LNS_LZ4(true, true, false),
    LNS_ZSTD(true, false, false);

    private final boolean convertLnsToLz4;
    private final boolean preferLns;
    private final boolean useUncompressedZip;

    /**
     * The parameter order differs from the field order: preferLns, convertLnsToLz4,
     * useUncompressedZip. For example, LNS_LZ4 sets the first two flags and ZIP_ARCHIVE sets only
     * the last.
     */
    ArchiveFormat(boolean preferLns, boolean convertLnsToLz4, boolean useUncompressedZip) {
        this.preferLns = preferLns;
        this.convertLnsToLz4 = convertLnsToLz4;
        this.useUncompressedZip = useUncompressedZip;
    }

    public final boolean getConvertLnsToLz4() {
        return this.convertLnsToLz4;
    }

    public final boolean getPreferLns() {
        return this.preferLns;
    }

    public final boolean getUseUncompressedZip() {
        return this.useUncompressedZip;
    }
}
