/*
 * Stand-in for the lens engine's core SDK (the remote asset kinds), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.domain;

public enum RemoteAssetType { STATIC, USER_GENERATED, USER_GENERATED_V2, REMOTE_MEDIA_BY_URL, URL, DEVICE_DEPENDENT, BITMOJI_DYNAMIC_ASSET }
