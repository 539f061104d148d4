/*
 * Closes one input connection of a ProfilingImageProcessor while keeping the processor's
 * pendingInputs map in step. The entry keyed by the connection is removed and checked against the
 * Input it should hold, and only then is the connection itself closed.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor.Input;

import java.io.Closeable;
import java.io.IOException;

public final class InputConnectionCloser implements Closeable {
	public final Closeable inputConnection;
	public final Input input;
	public final ProfilingImageProcessor owner;

	public InputConnectionCloser(ProfilingImageProcessor ProfilingImageProcessor, Closeable closeable, Input input) {
		this.owner = ProfilingImageProcessor;
		this.inputConnection = closeable;
		this.input = input;
	}

	@Override
	public final void close() throws IOException {
		ProfilingImageProcessor ProfilingImageProcessor = this.owner;
		Closeable closeable = this.inputConnection;
		Input input = this.input;
		Preconditions2.checkNotNull(ProfilingImageProcessor, "this$0");
		Preconditions2.checkNotNull(closeable, "$inputConnection");
		Preconditions2.checkNotNull(input, "$input");
		// Holding the map's lock makes the remove-and-compare atomic with respect to other code
		// that synchronizes on pendingInputs.
		synchronized (ProfilingImageProcessor.pendingInputs) {
			Input input2 = (Input) ProfilingImageProcessor.pendingInputs.remove(closeable);
			if (!Preconditions2.areEqual(input2, input)) {
				// A missing or different entry throws before the connection is closed. For
				// example, a second close finds the entry already removed, gets null and throws.
				throw new IllegalStateException("Expected [" + input + "] to be connected by [" + closeable + "] but got [" + input2 + "]");
			}
		}
		closeable.close();
	}
}
