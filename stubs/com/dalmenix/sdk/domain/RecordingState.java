/*
 * Stand-in for the lens engine's core SDK (the engine recording states), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.domain;

public enum RecordingState { PREVIEW, PHOTO, VIDEO }
