/*
 * Empty abstract class with no members, usable only as a base type.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractHandle {}
