/*
 * Abstract BaseMessage subtype that adds no members; subclasses supply everything.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEventHolder extends BaseMessage {}
