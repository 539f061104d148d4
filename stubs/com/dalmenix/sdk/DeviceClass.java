/*
 * Stand-in for the lens engine's core SDK (the device performance class), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

public enum DeviceClass { LOW_END, MID_END, HIGH_END }
