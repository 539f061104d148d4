/*
 * On each call, builds a stream of the paginator's source that replays to its subscribers, is
 * shared by reference count, and subscribes on the paginator's scheduler.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

internal class PaginatorFactory(private val paginator: PendingTracker) : () -> Any {
    override fun invoke(): Any {
        val source = EmitterObservable(PaginatorSource(paginator))
        val bufferFactory = ReplayBufferFactory()
        val reference = AtomicReference<Any?>()
        val onSubscribe = ReplayOnSubscribe(reference, bufferFactory)
        val replay = ReplayObservable(onSubscribe, source, reference, bufferFactory)
        val refCount = RefCountObservable(replay, TimeUnit.NANOSECONDS)
        val scheduler = paginator.scheduler
        // A null scheduler fails here with a NullPointerException before any stream is returned.
        Objects.requireNonNull(scheduler, "scheduler is null")
        return SubscribeOnObservable(refCount, scheduler)
    }
}
