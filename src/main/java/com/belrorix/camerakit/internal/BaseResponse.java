/*
 * Abstract GeneratedMessage subtype with no members; all behavior comes from GeneratedMessage or
 * its subclasses.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseResponse extends GeneratedMessage {}
