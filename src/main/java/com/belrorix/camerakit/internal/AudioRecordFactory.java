/*
 * Supplier singleton that builds a new AudioRecord on every get call and returns it paired with a
 * RecordBufferConfig holding its buffer size. It throws if the recorder does not initialize.
 */
package com.belrorix.camerakit.internal;

import android.media.AudioRecord;

public final class AudioRecordFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements Supplier {
  public static final AudioRecordFactory INSTANCE = new AudioRecordFactory();

  public AudioRecordFactory() {
    super(0, AudioFormatFactory.RECEIVER, AudioConfig.class, "defaultAudioFormatWithRecordFactory", "defaultAudioFormatWithRecordFactory()Lkotlin/Pair;", 1);
  }

  @Override
  public final Object get() {
    Object config = AudioConfig.DEFAULT_CONFIG;
    // The platform minimum buffer size for 44100 Hz, mono and 16-bit PCM is reused for both the
    // recorder and the returned config, so the two always agree.
    int minBufferSize = AudioRecord.getMinBufferSize(44100, 16, 2);
    AudioRecord record = new AudioRecord(1, 44100, 16, 2, minBufferSize);
    // State 1 is AudioRecord.STATE_INITIALIZED; a recorder in any other state is not returned and
    // the call throws instead.
    if (record.getState() != 1) {
      throw new IllegalStateException("Expected AudioRecord state to be initialized");
    }
    RecordBufferConfig format = new RecordBufferConfig(minBufferSize);
    return new Pair2(format, record);
  }
}
