/*
 * Reorders or drops interleaved audio channels using an index map, where entry i names the input
 * channel written to output channel i. onConfigure checks the pending map against the input format
 * and reports the output format. onFlush then makes the pending map the active one, and queueInput
 * copies samples into the output buffer in map order. onReset clears both maps.
 */
package com.belrorix.camerakit.internal;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChannelMappingAudioProcessor extends AudioProcessorBase {

  public int[] channelMap;
  public int[] pendingChannelMap;

  @Override
  public final void queueInput(ByteBuffer inputBuffer) {
    int[] channelMap = Objects.requireNonNull(this.channelMap);
    int position = inputBuffer.position();
    int limit = inputBuffer.limit();
    // The output buffer holds the same number of frames as the input, at the output frame size.
    int frameCount = (limit - position) / this.inputAudioFormat.bytesPerFrame;
    int outputSize = frameCount * outputAudioFormat.bytesPerFrame;
    ByteBuffer buffer = replaceOutputBuffer(outputSize);
    while (position < limit) {
      for (int channelIndex : channelMap) {
        // Each sample is read and written as a two-byte short, so channel c of a frame sits at
        // byte offset 2c from the frame start; a map of {1, 0} swaps the first two channels.
        buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
      }
      position += inputAudioFormat.bytesPerFrame;
    }
    // Marks the whole input as consumed, and flip readies the output for reading.
    inputBuffer.position(limit);
    buffer.flip();
  }

  @Override
  public final AudioFormatSpec onConfigure(AudioFormatSpec inputAudioFormat) throws UnsupportedAudioFormatException {
    int[] channelMap = this.pendingChannelMap;
    if (channelMap == null) {
      return AudioFormatSpec.NOT_SET;
    }
    switch (inputAudioFormat.encoding) {
      case 2:
        // The processor is active when the channel count changes or any entry differs from its own
        // index; an identity map of the same length returns NOT_SET.
        boolean active = inputAudioFormat.channelCount != channelMap.length;
        int i = 0;
        while (i < channelMap.length) {
          int channelIndex = channelMap[i];
          // An index at or beyond the input channel count rejects the format with
          // UnsupportedAudioFormatException.
          if (channelIndex < inputAudioFormat.channelCount) {
            active |= channelIndex != i;
            i++;
          } else {
            throw new UnsupportedAudioFormatException(inputAudioFormat);
          }
        }
        if (active) {
          return new AudioFormatSpec(inputAudioFormat.sampleRate, channelMap.length, 2);
        }
        return AudioFormatSpec.NOT_SET;
      default:
        throw new UnsupportedAudioFormatException(inputAudioFormat);

    }
  }

  @Override
  public final void onFlush() {
    // A newly configured map takes effect only here, so queueInput keeps the previous map until a
    // flush.
    this.channelMap = this.pendingChannelMap;
  }

  @Override
  public final void onReset() {
    this.channelMap = null;
    this.pendingChannelMap = null;
  }
}
