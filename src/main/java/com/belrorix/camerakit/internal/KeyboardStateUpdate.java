/*
 * State update that records whether the keyboard is open, with equality and hashing based on that
 * one flag.
 */
package com.belrorix.camerakit.internal;

public final class KeyboardStateUpdate extends StateUpdate {

	public final boolean keyboardOpen;

	public KeyboardStateUpdate(boolean keyboardOpen) {
		this.keyboardOpen = keyboardOpen;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof KeyboardStateUpdate)) {
			return false;
		}
		KeyboardStateUpdate keyboardStateUpdate = (KeyboardStateUpdate) obj;
		return this.keyboardOpen == keyboardStateUpdate.keyboardOpen;
	}

	@Override
	public final int hashCode() {
		boolean z = this.keyboardOpen;
		boolean z2 = z;
		// The branch never changes the flag, so the hash is 1 when the keyboard is open and 0 when
		// it is closed, matching equals.
		if (z) {
			z2 = true;
		}
		return z2 ? 1 : 0;
	}

	@Override
	public final String toString() {
		// toString labels the update UpdateKeyboardState instead of using the class name.
		return StringBuilders.appendAndBuild(new StringBuilder("UpdateKeyboardState(keyboardOpen="), this.keyboardOpen, ')');
	}
}
