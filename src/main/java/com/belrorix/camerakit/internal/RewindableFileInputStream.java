/*
 * Input stream over a FileInputStream whose mark and reset move the file channel's position, so
 * the data can be read again from the marked point. The constructor marks the starting position,
 * and close rewinds to it without closing the underlying file, which therefore stays open.
 */
package com.belrorix.camerakit.internal;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class RewindableFileInputStream extends FilterInputStream {
    public final FileInputStream file;
    /**
     * Channel position saved by mark; -1 means no usable mark, and reset then throws.
     */
    public long markPosition;

    public RewindableFileInputStream(FileInputStream fileInputStream) throws IOException {
        super(fileInputStream);
        Preconditions2.checkParameterNotNull(fileInputStream, "fileInputStream");
        this.file = fileInputStream;
        this.markPosition = -1L;
        // Marks at construction so the first close or reset returns to this starting position; the
        // readlimit argument has no effect on mark.
        mark(fileInputStream.available());
    }

    // Rewinds to the marked position instead of closing the underlying file.
    @Override // java.io.FilterInputStream, java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        reset();
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        long position;
        try {
            position = file.getChannel().position();
        } catch (IOException unused) {
            // A channel error clears the mark to -1, after which reset and close throw "not
            // marked".
            position = -1;
        }

        this.markPosition = position;
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return true;
    }

    @Override // java.io.InputStream
    public final void reset() throws IOException {
        long position = this.markPosition;
        if (position != -1L) {
            // The channel position is shared with the FileInputStream, so later reads through this
            // wrapper resume at the marked byte.
            this.file.getChannel().position(position);
        } else {
            throw new IOException("not marked");
        }
    }
}
