/*
 * Immutable update carrying whether the keyboard is open, compared only by that flag. hashCode
 * maps true to 1 and false to 0, which agrees with equals. toString gives, for example,
 * "UpdateKeyboardState(keyboardOpen=true)".
 */
package com.belrorix.camerakit.internal;

public final class KeyboardStateUpdate2 extends UpdateBase {

  public final boolean keyboardOpen;

  public KeyboardStateUpdate2(boolean keyboardOpen) {
    this.keyboardOpen = keyboardOpen;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof KeyboardStateUpdate2)) {
      return false;
    }
    KeyboardStateUpdate2 other = (KeyboardStateUpdate2) o;
    return keyboardOpen == other.keyboardOpen;
  }

  @Override
  public int hashCode() {
    return keyboardOpen ? 1 : 0;
  }

  @Override
  public String toString() {
    return new StringBuilder("UpdateKeyboardState(keyboardOpen=").append(keyboardOpen).append(')').toString();
  }

}
