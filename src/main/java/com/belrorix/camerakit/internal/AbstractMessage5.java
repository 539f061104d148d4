/*
 * Another abstract BaseMessage subtype with no members beyond those it inherits.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractMessage5 extends BaseMessage {}
