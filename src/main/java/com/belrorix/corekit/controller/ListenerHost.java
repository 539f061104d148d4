/*
 * Declares the nested Listener callback, which has a single onEvent method with no arguments.
 */
package com.belrorix.corekit.controller;

public interface ListenerHost {

    interface Listener {

        void onEvent();
    }
}
