/*
 * Lazily supplies the log message for a setParameters call that is skipped after the codec is
 * released.
 */
package app.recording;

import kotlin.jvm.functions.Function0;

public final class ReleasedCodecMessage implements Function0 {
  @Override
  public final Object invoke() {
    return "Codec in released state, ignored setParameters operation!";
  }
}
