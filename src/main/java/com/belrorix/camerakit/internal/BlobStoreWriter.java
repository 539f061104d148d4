/*
 * Opens a write stream for one disk-cache entry edit, and commits or aborts that edit on close.
 * Holding the cache's monitor, the constructor checks that the session still owns the entry and
 * opens the entry's first file. close() then settles the edit from the session's failed flag and
 * closes the paired store resource. Callers write to outputStream between construction and
 * close().
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BlobStoreWriter implements Closeable {
    public final Pair2 blobStore;
    public final EditSession editor;
    public final String cacheKey;
    public final OutputStream outputStream;

    public BlobStoreWriter(Pair2 blobStore, EditSession editor, String cacheKey) {
        this.blobStore = blobStore;
        this.editor = editor;
        this.cacheKey = cacheKey;
        LruDiskCache cache = editor.cache;
        OutputStream stream;
        synchronized (cache) {
            CacheEntry entry = editor.entry;
            // If another editor now owns the entry, this session is stale, so construction fails
            // with IllegalStateException.
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            // For an entry that is not yet readable, slot 0 is flagged in editor.written, under
            // the same lock that guards the entry.
            if (!entry.readable) {
                editor.written[0] = true;
            }
            File file = entry.getFile(0);
            FileOutputStream fileStream;
            try {
                fileStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                editor.cache.directory.mkdirs();
                try {
                    fileStream = new FileOutputStream(file);
                } catch (FileNotFoundException e1) {
                    fileStream = null;
                }
            }
            // Writes are discarded when the file cannot be created
            stream = fileStream != null ? new EditorOutputStream(editor, fileStream) : LruDiskCache.NULL_OUTPUT_STREAM;
        }
        Preconditions2.checkExpressionNotNull(stream, "editor.newOutputStream(INDEX_SNAPSHOT_FIRST)");
        this.outputStream = stream;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        Pair2 store = this.blobStore;
        try {
            EditSession session = this.editor;
            boolean failed = session.failed;
            LruDiskCache cache = session.cache;
            // A failed session completes without committing and its entry is removed by key;
            // otherwise the edit commits.
            if (failed) {
                LruDiskCache.completeEdit(cache, session, false);
                cache.removeEntry(session.entry.key);
            } else {
                LruDiskCache.completeEdit(cache, session, true);
            }
        } finally {
            // The store's second element is closed and the close is logged even when completing
            // the edit throws.
            String name = BlobStoreDefaults.NAME;
            ((Closeable) store.second).close();
            SharedState.lock.debug("DiskLruCacheBlobStore", "Closed [" + this + "]");
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BlobStore.Writer(cacheKey=");
        return TextUtils2.appendSeparated(sb, this.cacheKey, ')');
    }
}
