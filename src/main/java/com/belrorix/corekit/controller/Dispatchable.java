/*
 * Marker interface with no methods, which EventDispatcher implements.
 */
package com.belrorix.corekit.controller;

public interface Dispatchable {
}
