/*
 * Stand-in for the lens engine's core SDK (the client interface listener interface), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.listener;

public interface ClientInterfaceListener {
    enum InterfaceControl {
        ALL, IMAGE_PICKER, LENS_ATTACHMENT_BUTTON, LINK_BITMOJI_CALL_TO_ACTION, MODAL, PLAY_BUTTON,
        REVERSE_CAMERA, SNAP_BUTTON, TOGGLE_CAMERA_BUTTON
    }

    enum InterfaceAction { HIDE, SHOW, TRIGGER }
}
