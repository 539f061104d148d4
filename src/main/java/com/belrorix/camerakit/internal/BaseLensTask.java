/*
 * Declares a concrete subclass of SuppressionStrategy that adds no members.
 */
package com.belrorix.camerakit.internal;

public class BaseLensTask extends SuppressionStrategy {}
