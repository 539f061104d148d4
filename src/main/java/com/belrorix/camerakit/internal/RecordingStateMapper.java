/*
 * Maps a pair of view state and recording flag to the state to use. A DefaultViewState becomes
 * EmptyInstanceHolder.instance while recording is true, and any other state passes through
 * unchanged. The flag must be non-null only when the state is a DefaultViewState.
 */
package com.belrorix.camerakit.internal;

public final class RecordingStateMapper implements Mapper {

  public static final RecordingStateMapper INSTANCE = new RecordingStateMapper();

  @Override
  public final Object apply(Object obj) {
    Pair2 pair = (Pair2) obj;
    Preconditions2.checkParameterNotNull(pair, "<name for destructuring parameter 0>");
    ViewState state = (ViewState) pair.first;
    Boolean recording = (Boolean) pair.second;
    if (state instanceof DefaultViewState) {
      Preconditions2.checkExpressionNotNull(recording, "recording");
      if (recording) {
        state = EmptyInstanceHolder.instance;
      }
    }
    return state;
  }
}
