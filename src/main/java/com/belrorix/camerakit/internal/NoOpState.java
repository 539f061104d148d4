/*
 * Task type with no members of its own, shared through the singleton instance.
 */
package com.belrorix.camerakit.internal;

public final class NoOpState extends AbstractLensTask {

  public static final NoOpState instance = new NoOpState();

}
