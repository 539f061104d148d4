/*
 * Empty abstract subclass of BaseRequestKey that adds no members.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractWorkerTask extends BaseRequestKey {}
