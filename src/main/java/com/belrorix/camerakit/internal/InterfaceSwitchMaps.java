/*
 * Builds two lookup tables at class load that turn the ordinal of an InterfaceControl or
 * InterfaceAction constant into a small case number for switch statements. Each array is sized to
 * the enum's constant count at runtime. Listed constants get numbers from 1 upward in the order
 * assigned below, and every other slot stays 0.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.listener.ClientInterfaceListener;

public abstract class InterfaceSwitchMaps {

    /**
     * Indexed by InterfaceControl.ordinal(). For example, REVERSE_CAMERA maps to 2, ALL maps to 9,
     * and any constant not listed maps to 0.
     */
    public static final int[] $SwitchMap$com$dalmenix$sdk$listener$ClientInterfaceListener$InterfaceControl;
    public static final int[] $SwitchMap$com$dalmenix$sdk$listener$ClientInterfaceListener$InterfaceAction;

    static {
        int[] controls = new int[ClientInterfaceListener.InterfaceControl.values().length];
        try {
            // Catching NoSuchFieldError lets class initialisation finish when a named constant is
            // absent from the enum at runtime; that slot just stays 0.
            controls[ClientInterfaceListener.InterfaceControl.IMAGE_PICKER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            controls[ClientInterfaceListener.InterfaceControl.REVERSE_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            controls[ClientInterfaceListener.InterfaceControl.PLAY_BUTTON.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            controls[ClientInterfaceListener.InterfaceControl.SNAP_BUTTON.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            controls[ClientInterfaceListener.InterfaceControl.TOGGLE_CAMERA_BUTTON.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            controls[ClientInterfaceListener.InterfaceControl.LENS_ATTACHMENT_BUTTON.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            controls[ClientInterfaceListener.InterfaceControl.MODAL.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            controls[ClientInterfaceListener.InterfaceControl.LINK_BITMOJI_CALL_TO_ACTION.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            controls[ClientInterfaceListener.InterfaceControl.ALL.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$dalmenix$sdk$listener$ClientInterfaceListener$InterfaceControl = controls;
        // Same scheme for InterfaceAction: SHOW is 1, HIDE is 2, TRIGGER is 3, and everything else
        // is 0.
        int[] actions = new int[ClientInterfaceListener.InterfaceAction.values().length];
        try {
            actions[ClientInterfaceListener.InterfaceAction.SHOW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            actions[ClientInterfaceListener.InterfaceAction.HIDE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            actions[ClientInterfaceListener.InterfaceAction.TRIGGER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$dalmenix$sdk$listener$ClientInterfaceListener$InterfaceAction = actions;
    }
}
