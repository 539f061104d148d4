/*
 * Bundles an owner with input and output FrameCoordinator queues, both built from the same long j,
 * plus their mutable counts, set from i and i1.
 */
package app.recording;

public final class CodecBuffers {
    public final MessageParams owner;
    public final FrameCoordinator inputQueue;
    public int inputCount;
    public final FrameCoordinator outputQueue;
    public int outputCount;

    public CodecBuffers(MessageParams messageParams, int i, int i1, long j) {
        this.owner = messageParams;
        this.inputCount = i;
        this.inputQueue = new FrameCoordinator(j);
        this.outputCount = i1;
        this.outputQueue = new FrameCoordinator(j);
    }
}
