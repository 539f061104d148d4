/*
 * Abstract base that adds no members to the session event type it extends.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractLoader extends AbstractSessionEvent {}
