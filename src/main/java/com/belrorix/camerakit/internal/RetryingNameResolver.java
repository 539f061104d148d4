/*
 * Listener decorator for name resolution. Before forwarding headers, it adds a retry result
 * listener bound to the retry policy to the result's attributes. After forwarding a status, it
 * queues an OnStatusTask on the policy's executor and drains that executor. It rejects a result
 * that already carries the listener key.
 */
package com.belrorix.camerakit.internal;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public final class RetryingNameResolver extends StatusHeadersListener {

    public final RetryPolicy retryPolicy;
    public final StatusHeadersListener delegate;

    public RetryingNameResolver(RetryPolicy retryPolicy, StatusHeadersListener delegate) {
        this.retryPolicy = retryPolicy;
        this.delegate = delegate;
    }

    @Override
    public final void onStatus(PipelineStatus status) {
        // The delegate sees the status first; only then is the task queued with executeLater and
        // drain called.
        delegate.onStatus(status);
        SynchronizedExecutor executor = retryPolicy.executor;
        executor.executeLater(new OnStatusTask(this));
        executor.drain();
    }

    @Override
    public final void onHeaders(ResolutionResult result) {
        AttributeKey listenerKey = RetryPolicy.LISTENER_KEY;
        Attributes attributes = result.attributes;
        // A result that already carries LISTENER_KEY has passed through a RetryingNameResolver
        // before, so wrapping it a second time is rejected.
        if (attributes.data.get(listenerKey) != null) {
            throw new IllegalStateException("RetryingNameResolver can only be used once to wrap a NameResolver");
        }
        Collections.emptyList();
        Attributes emptyAttributes = Attributes.EMPTY;
        RetryResultListener listener = new RetryResultListener(retryPolicy);
        // The retry listener goes in first, and the copy loop skips keys already present, so the
        // new listener wins. IdentityHashMap compares keys by reference.
        IdentityHashMap map = new IdentityHashMap<>(1);
        map.put(listenerKey, listener);
        for (Map.Entry entry : (Set<Map.Entry>) attributes.data.entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                map.put((AttributeKey) entry.getKey(), entry.getValue());
            }
        }
        // Addresses and config are carried over unchanged; only the attributes are rebuilt.
        ResolutionResult resultWithPolicy = new ResolutionResult(
                result.addresses,
                new Attributes(map),
                result.config);
        delegate.onHeaders(resultWithPolicy);
    }
}
