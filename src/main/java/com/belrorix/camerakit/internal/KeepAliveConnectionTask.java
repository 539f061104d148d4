/*
 * When run, shuts down the transport reached through the connection's source at once, with an
 * UNAVAILABLE status whose description says the keepalive failed.
 */
package com.belrorix.camerakit.internal;

public final class KeepAliveConnectionTask implements Runnable {

    public final ConfigHolder5 connection;

    public KeepAliveConnectionTask(
            ConfigHolder5 connection, Scheduler scheduler
    ) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.source.transport.shutdownNow(
                PipelineStatus.UNAVAILABLE.withDescription(
                        "Keepalive failed. The connection is likely gone"
                )
        );
    }
}
