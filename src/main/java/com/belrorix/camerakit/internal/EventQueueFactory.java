/*
 * Creates an EventQueue from a given Observable source.
 */
package com.belrorix.camerakit.internal;

public interface EventQueueFactory {
    EventQueue create(Observable provider);
}
