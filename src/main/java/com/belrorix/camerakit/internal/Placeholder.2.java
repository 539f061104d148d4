package com.belrorix.camerakit.internal;

/**
 * Has no members, so instances carry no state.
 */
public final class Placeholder {}
