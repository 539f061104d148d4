/*
 * Stand-in for the lens engine's core SDK (the engine touch event), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.touch;

/** One touch: its action, pointer id and normalised position. */
public class TouchEvent {
    public final int action;
    public final int pointerId;
    public final float x;
    public final float y;

    public TouchEvent(int action, int pointerId, float x, float y) {
        this.action = action;
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
    }
}
