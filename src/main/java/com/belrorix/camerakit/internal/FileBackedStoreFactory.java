/*
 * Given a converter transformer, opens or creates a file-backed store and pairs it with a
 * converter. If the storage file is missing, it first writes a 4096-byte file at the path plus
 * ".tmp" and renames it into place, so the final path only appears once that header is written. It
 * then opens the file in "rwd" mode, builds a CameraRollResult over it, applies the transformer to
 * keySource to get a StoreConverter, and returns both inside an EventConsumer.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileBackedStoreFactory extends LambdaBase implements Function12
{
    public final File storageFile;
    public final KeySource keySource;

    public FileBackedStoreFactory(File storageFile, KeySource keySource) {
        super(1);
        this.storageFile = storageFile;
        this.keySource = keySource;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            Function12 converterTransformer = (Function12) o;
            Preconditions2.checkNotNullParameter(converterTransformer, "converterTransformer");
            File storageFile = this.storageFile;
            if (!storageFile.exists()) {
                File file = new File(storageFile.getPath() + ".tmp");
                // In "rwd" mode each write to the file's content goes synchronously to storage.
                RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
                try {
                    // Preallocate 4096 bytes, then write a fixed int and the long 4096 at offset
                    // 0.
                    randomAccessFile.setLength(4096L);
                    randomAccessFile.seek(0L);
                    randomAccessFile.writeInt(-2147483647);
                    randomAccessFile.writeLong(4096L);
                } finally {
                    randomAccessFile.close();
                }
                // renameTo reports failure by returning false, so it is turned into an IOException
                // here.
                if (!file.renameTo(storageFile)) {
                    throw new IOException("Rename failed!");
                }
            }
            RandomAccessFile randomAccessFile = new RandomAccessFile(storageFile, "rwd");
            CameraRollResult store;
            try {
                store = new CameraRollResult(storageFile, randomAccessFile);
            } catch (Throwable e) {
                randomAccessFile.close();
                throw e;
            }
            StoreConverter converter = (StoreConverter) converterTransformer.apply(keySource);
            return new EventConsumer(store, converter);
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions such as IOException leave invoke, which declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
