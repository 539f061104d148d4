package com.belrorix.camerakit.internal;

public final class ProcessingException extends Exception {
    public final FormatDescriptor detail;

    public ProcessingException(UnhandledFormatException unhandledFormatException, FormatDescriptor formatDescriptor) {
        super(unhandledFormatException);
        this.detail = formatDescriptor;
    }

    public ProcessingException(String str, FormatDescriptor formatDescriptor) {
        super(str);
        this.detail = formatDescriptor;
    }
}
