/*
 * Returns a vendor id stored in a file under a supplied directory, creating it on first use. The
 * id file is read or written only while a lock on a separate lock file is held. The first caller
 * writes the supplied id and later callers read it back. The directory supplier runs on every
 * call, the id supplier only when no id file exists.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.Callable;

public final class VendorIdLoader
implements Callable {
    public final Supplier storageDirectoryProvider;
    public final Supplier idProvider;

    public VendorIdLoader(Supplier storageDirectoryProvider, Supplier idProvider) {
        this.storageDirectoryProvider = storageDirectoryProvider;
        this.idProvider = idProvider;
    }

    // Reads the stored id, or stores a newly provided one, while holding a file lock.
    @Override
    public final Object call() throws IOException {
        File directory = (File) this.storageDirectoryProvider.get();
        File idFile = new File(directory, "app_vendor_id");
        File lockFile = new File(directory, "app_vendor_id.lock");
        // The lock file's parent is the storage directory, so this creates it, with any missing
        // parents, before the lock file is opened in rw mode.
        File parentFile = lockFile.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        RandomAccessFile lockRaf = new RandomAccessFile(lockFile, "rw");
        FileChannel channel = lockRaf.getChannel();
        // The lock is held across both the exists check and the read or write, so two callers
        // can't both find no file and then write different ids.
        FileLock lock = FileLocks.acquire(channel);
        try {
            if (idFile.exists()) {
                FileInputStream input = new FileInputStream(idFile);
                Throwable cause = null;
                try {
                    // Bytes are read and written with the platform default charset, so both sides
                    // must run under the same charset; an empty file reads back as an empty id.
                    return new String(StreamUtils.readBytes(input), java.nio.charset.Charset.defaultCharset());
                } catch (Throwable e) {
                    cause = e;
                    throw e;
                } finally {
                    Closeables.closeFinally(input, cause);
                }
            }
            String id = (String) this.idProvider.get();
            FileOutputStream output = new FileOutputStream(idFile);
            Throwable cause = null;
            try {
                byte[] bytes = id.getBytes(java.nio.charset.Charset.defaultCharset());
                output.write(bytes);
            } catch (Throwable e) {
                cause = e;
                throw e;
            } finally {
                Closeables.closeFinally(output, cause);
            }
            return id;
        } finally {
            // Runs whether the read or write succeeded or threw, releasing the lock and then
            // closing the lock file.
            lock.release();
            lockRaf.close();
        }
    }
}
