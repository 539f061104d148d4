/*
 * Creates threads named from a fixed prefix plus a counter kept per factory, handing the runnable,
 * the name and this factory to PrioritizedThread.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final AtomicInteger threadCount;

    public NamedThreadFactory(String name, int priority) {
        Preconditions2.checkNotNullParameter(name, "name");
        this.namePrefix = name;
        this.priority = priority;
        this.threadCount = new AtomicInteger(0);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement gives each call its own number, even across threads, so a factory named
        // io yields io-0, then io-1, and so on.
        Object[] args = {this.namePrefix, this.threadCount.getAndIncrement()};
        String format = String.format(Locale.US, "%s-%d", Arrays.copyOf(args, args.length));
        return new PrioritizedThread(this, runnable, format);
    }
}
