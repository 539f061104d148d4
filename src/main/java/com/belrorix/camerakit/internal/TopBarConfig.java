/*
 * Value type for a top bar, made of an enabled flag and two Y coordinates. The X coordinates are
 * fixed at -1 for the bottom-left corner and 1 for the top-right corner. These fixed values appear
 * only in equals, hashCode and toString.
 */
package com.belrorix.camerakit.internal;

public final class TopBarConfig extends FrameFormat {

    public final boolean isEnabled;

    public final float bottomLeftY;

    public final float topRightY;

    public TopBarConfig(boolean isEnabled, float bottomLeftY, float topRightY) {
        this.isEnabled = isEnabled;
        this.bottomLeftY = bottomLeftY;
        this.topRightY = topRightY;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopBarConfig)) {
            return false;
        }
        TopBarConfig topBar = (TopBarConfig) obj;
        if (this.isEnabled != topBar.isEnabled) {
            return false;
        }
        // The comparisons of the fixed X values always match, so equality rests on isEnabled,
        // bottomLeftY and topRightY.
        if (Float.compare(-1.0f, -1.0f) != 0) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and counts 0.0f as different from -0.0f, which
        // differs from ==.
        if (Float.compare(this.bottomLeftY, topBar.bottomLeftY) != 0) {
            return false;
        }
        if (Float.compare(1.0f, 1.0f) != 0) {
            return false;
        }
        return Float.compare(this.topRightY, topBar.topRightY) == 0;
    }

    public final int hashCode() {
        int i = this.isEnabled ? 1 : 0;
        // The hash folds its values in the order -1, bottomLeftY, 1 and then topRightY, matching
        // the order of the fields in equals.
        int hash = HashUtils3.combineHash(-1.0f, i * 31);
        int hash2 = HashUtils3.combineHash(1.0f, HashUtils3.combineHash(this.bottomLeftY, hash));
        return Float.hashCode(this.topRightY) + hash2;
    }

    public final String toString() {
        // For example, (true, 0.8, 1.0) gives "TopBar(isEnabled=true, bottomLeftX=-1.0,
        // bottomLeftY=0.8, topRightX=1.0, topRightY=1.0)".
        StringBuilder TopBar = new StringBuilder("TopBar(isEnabled=");
        TopBar.append(this.isEnabled);
        TopBar.append(", bottomLeftX=");
        TopBar.append(-1.0f);
        TopBar.append(", bottomLeftY=");
        TopBar.append(this.bottomLeftY);
        TopBar.append(", topRightX=");
        TopBar.append(1.0f);
        TopBar.append(", topRightY=");
        TopBar.append(this.topRightY);
        TopBar.append(')');
        return TopBar.toString();
    }
}
