/*
 * Looks up the resource registered for one URI and signals the holder's downstream at most once.
 * The log line and the lookup run under the manager's resources lock, while the consumed callback,
 * the restore and the signal run after the lock is released. A found resource whose opener is
 * restorable ends in completion. Any other found resource goes out through onSuccess, and a
 * missing one ends in completion.
 */
package com.belrorix.camerakit.internal

internal class RestoreResourceObserver(
    private val manager: ResourceManager,
    private val uri: ContentUri
) : ResourceListener {

    override fun restoreContent(holder: DisposableHolder) {
        val element = synchronized(manager.resources) {
            val defaultCoreResourceManager = SharedState.lock
            val tag = "DefaultCoreResourceManager"
            val stringBuffer = StringBuffer()
            stringBuffer.append("trying to restore content for ")
            stringBuffer.append(uri)
            defaultCoreResourceManager.log(tag, stringBuffer.toString())
            manager.resources.get(uri)
        }
        if (element != null) {
            element.onResourceConsumed.handle()
            (element.opener as RestorableResourceOpener).restore()
            if (mt1.a(holder.get())) {
                return
            } else if (element.opener.isRestorable()) {
                // Complete once, then dispose whatever the holder kept before
                if (holder.get() !== mt1.DISPOSED) {
                    // Only a caller whose getAndSet returns something other than DISPOSED signals
                    // downstream. The finally block still handles the earlier value even if the
                    // signal throws.
                    val previous = holder.getAndSet(mt1.DISPOSED)
                    if (previous !== mt1.DISPOSED) {
                        try {
                            holder.downstream.onComplete()
                        } finally {
                            previous?.c()
                        }
                    }
                }
                return
            } else {
                // Emit the resource once, then dispose whatever the holder kept before
                if (holder.get() !== mt1.DISPOSED) {
                    val previous = holder.getAndSet(mt1.DISPOSED)
                    if (previous !== mt1.DISPOSED) {
                        try {
                            holder.downstream.onSuccess(element)
                        } finally {
                            previous?.c()
                        }
                    }
                }
                return
            }
        }
        if (!mt1.a(holder.get())) {
            if (holder.get() !== mt1.DISPOSED) {
                val previous = holder.getAndSet(mt1.DISPOSED)
                if (previous !== mt1.DISPOSED) {
                    try {
                        holder.downstream.onComplete()
                    } finally {
                        previous?.c()
                    }
                }
            }
        }
    }
}
