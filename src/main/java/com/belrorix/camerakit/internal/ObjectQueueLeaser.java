/*
 * Locks a queue file and reads its contents with the given serializer, returning a lease that
 * bundles the decoded consumer, an offset counter and a releaser. acquire logs before and after
 * locking and measures the wait with System.nanoTime. The releaser is given the lock, the open
 * file, the acquisition time, this leaser and the path, so the lease can be released later.
 */
package com.belrorix.camerakit.internal;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class ObjectQueueLeaser {

    public final File file;

    public final Serializer serializer;

    public final String name;

    public ObjectQueueLeaser(String name, File file, Serializer serializer) {
        this.name = name;
        this.file = file;
        this.serializer = serializer;
    }

    public final QueueLease acquire(DottedPath path) throws IOException {
        long acquireStartedAt = System.nanoTime();
        List segments = path.segments;
        // Logs the path's first segment, or the whole path when it has no segments.
        LensLibraryLog.logger.log("ObjectQueueLeaser", StringBuilders.appendAndBuild(new StringBuilder("Acquiring [")
                .append(name)
                .append("] queue lease for ["),
                !segments.isEmpty() ? (String) segments.get(0) : path.toString(), ']'));
        // Mode "rw" opens the file for reading and writing and creates it if it does not exist.
        RandomAccessFile fileWithContention = new RandomAccessFile(file, "rw");
        FileChannel fileChannel = fileWithContention.getChannel();
        Preconditions2.requireNonNull(fileChannel, "lockRaf.channel");
        FileLock lock = FileLocks.lock(fileChannel);
        // The same counter goes to the reader and to the returned lease.
        AtomicLong offset = new AtomicLong();
        EventConsumer result;
        try {
            // Keeps the IOException handler reachable for the compiler.
            if (false) {
                throw (IOException) null;
            }
            result = (EventConsumer) serializer.read(new CountingReader(offset));
            result.iterator();
        } catch (IOException e) {
            // On a read failure the lock is released before rethrowing, so a failed acquire does
            // not keep the file locked.
            lock.release();
            throw e;
        }
        // acquiredAt both ends the logged wait and is handed to the releaser.
        long acquiredAt = System.nanoTime();
        LensLibraryLog.logger.log("ObjectQueueLeaser",
                new StringBuilder("Acquired [").append(name).append("] queue lease for [")
                .append(!segments.isEmpty() ? (String) segments.get(0) : path.toString())
                .append("")
                .append(TimeUnit.NANOSECONDS.toMillis(acquiredAt - acquireStartedAt))
                .append("").toString());
        // The release flag starts false; from here the releaser holds the lock and the open file.
        return new QueueLease(
                result,
                offset,
                new LeaseReleaser(
                        new AtomicBoolean(),
                        result,
                        lock,
                        fileWithContention,
                        acquiredAt,
                        this,
                        path));
    }
}
