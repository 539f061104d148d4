/*
 * Stand-in for the lens engine's core SDK (the metadata playback kind), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk;

public enum MetadataRecordingType { AR, FACE }
