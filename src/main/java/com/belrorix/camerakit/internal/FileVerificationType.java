package com.belrorix.camerakit.internal;

/**
 * Enum to represent various verification methods of a certain file.
 */
public enum FileVerificationType {

    /**
     * Declaration order sets each ordinal; reordering changes ordinal() and compareTo results.
     */
    FILE_CHECKSUM,

    FILE_SIGNATURE,

    CONTENT_SIGNATURE;

    public static final FileVerificationTypes Companion = new FileVerificationTypes();

}
