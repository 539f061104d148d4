/*
 * Mutable holder for connection setup: only taskRunner is required and fixed at construction,
 * listener starts as Listener.DEFAULT, and hostName, source, sink and socket stay null until
 * callers assign them.
 */
package com.belrorix.camerakit.internal;

import java.net.Socket;

public final class ConnectionBuilder {
    public String hostName;
    public BufferedSource source;
    public BufferedSinkWrapper sink;
    public Listener listener;
    public Socket socket;
    public final TaskRunner taskRunner;

    public ConnectionBuilder(TaskRunner taskRunner) {
        Preconditions2.checkNotNullParameter(taskRunner, "taskRunner");
        this.taskRunner = taskRunner;
        listener = Listener.DEFAULT;
    }
}
