/*
 * Declares an abstract subtype of AbstractEventSourceBase that adds no members.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEventSource3 extends AbstractEventSourceBase {}
