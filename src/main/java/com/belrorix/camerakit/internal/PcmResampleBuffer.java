package com.belrorix.camerakit.internal;

import java.nio.ByteBuffer;

/**
 * Trims PCM audio. After a flush that follows configure, it drops channelCount × bytesPerFrame
 * leading bytes, and it always holds back the last buffer.length bytes of the stream. Held-back
 * bytes are released only by drain after the stream has ended. endStream instead discards them
 * while still pending, adding their frame count to outputBytes.
 */
public final class PcmResampleBuffer extends AudioProcessorBase {
    public int channelCount;
    public byte[] buffer = AudioUtil.EMPTY_BYTE_ARRAY;
    public int frameSize = 0;
    public int bufferedBytes = 0;
    /**
     * Despite its name, this accumulates frame counts, each being a byte count divided by
     * bytesPerFrame.
     */
    public long outputBytes = 0;
    public int remainingSkip = 0;
    public boolean pending = false;

    @Override // com.belrorix.camerakit.internal.AudioProcessorBase
    public final void write(ByteBuffer byteBuffer) {
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int i = limit - position;
        if (i == 0) {
            return;
        }
        // Drop leading bytes that still have to be skipped.
        int min = Math.min(i, this.remainingSkip);
        this.outputBytes += min / this.inputFormat.bytesPerFrame;
        this.remainingSkip -= min;
        byteBuffer.position(position + min);
        // If the whole input was skipped, nothing is output and the buffer is left untouched.
        if (this.remainingSkip > 0) {
            return;
        }
        // Output everything except the tail that is held back in buffer.
        int remaining = i - min;
        // For example, with a buffer length of 8, 8 bytes held back and 12 new bytes, 12 bytes go
        // out: 8 from the buffer, then 4 from the input, and the last 8 input bytes become the new
        // held-back tail.
        int outputSize = (this.bufferedBytes + remaining) - this.buffer.length;
        ByteBuffer output = replaceOutputBuffer(outputSize);
        int buffered = this.bufferedBytes;
        int sdkVersion = AudioUtil.SDK_VERSION;
        int max = Math.max(0, Math.min(outputSize, buffered));
        output.put(this.buffer, 0, max);
        // When the input cannot fill the buffer, both counts clamp to 0 and all the input is
        // appended to the held-back bytes.
        int fromInput = Math.max(0, Math.min(outputSize - max, remaining));
        // The temporary limit copies exactly fromInput bytes; it is restored so the leftover can
        // be read next.
        byteBuffer.limit(byteBuffer.position() + fromInput);
        output.put(byteBuffer);
        byteBuffer.limit(limit);
        int leftover = remaining - fromInput;
        int kept = this.bufferedBytes - max;
        this.bufferedBytes = kept;
        byte[] data = this.buffer;
        // Moves any held-back bytes that were not output to the front of the buffer, ahead of the
        // new leftover.
        System.arraycopy(data, max, data, 0, kept);
        byteBuffer.get(this.buffer, this.bufferedBytes, leftover);
        this.bufferedBytes += leftover;
        output.flip();
    }

    @Override // com.belrorix.camerakit.internal.AudioProcessorBase
    public final ByteBuffer drain() {
        ByteBuffer byteBuffer;
        // Held-back bytes are released only once the base processor has ended.
        if (super.isEnded() && this.bufferedBytes > 0) {
            replaceOutputBuffer(this.bufferedBytes).put(this.buffer, 0, this.bufferedBytes).flip();
            this.bufferedBytes = 0;
        }
        byteBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessorBuffers.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override // com.belrorix.camerakit.internal.AudioProcessorBase
    public final boolean isEnded() {
        // The processor is not finished while held-back bytes still wait to be drained.
        return super.isEnded() && this.bufferedBytes == 0;
    }

    @Override // com.belrorix.camerakit.internal.AudioProcessorBase
    public final AudioFormatSpec configure(AudioFormatSpec audioFormatSpec) throws UnhandledFormatException {
        // Only encoding value 2 is accepted; any other value throws.
        if (audioFormatSpec.encoding != 2) {
            throw new UnhandledFormatException(audioFormatSpec);
        }
        // Marks that the next flush must reset the skip count and resize the buffer for this
        // format.
        this.pending = true;
        if (this.channelCount == 0 && this.frameSize == 0) {
            return AudioFormatSpec.NOT_SET;
        }
        return audioFormatSpec;
    }

    @Override // com.belrorix.camerakit.internal.AudioProcessorBase
    public final void flush() {
        if (this.pending) {
            this.pending = false;
            // The skip count and the buffer size are both measured in whole frames of the input
            // format.
            this.remainingSkip = this.channelCount * this.inputFormat.bytesPerFrame;
            this.buffer = new byte[this.frameSize * this.inputFormat.bytesPerFrame];
        }
        this.bufferedBytes = 0;
    }

    @Override // com.belrorix.camerakit.internal.AudioProcessorBase
    public final void endStream() {
        // Held-back bytes are counted and dropped only while a format change is pending; otherwise
        // they stay for drain.
        if (this.pending) {
            int buffered = this.bufferedBytes;
            if (buffered > 0) {
                this.outputBytes += buffered / this.inputFormat.bytesPerFrame;
            }
            this.bufferedBytes = 0;
        }
    }

    @Override // com.belrorix.camerakit.internal.AudioProcessorBase
    public final void reset() {
        this.buffer = AudioUtil.EMPTY_BYTE_ARRAY;
    }
}
