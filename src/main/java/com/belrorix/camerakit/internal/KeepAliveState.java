/*
 * Constants for each keep-alive phase; declaration order fixes each one's ordinal.
 */
package com.belrorix.camerakit.internal;

/**
 * Keep-alive states.
 */
public enum KeepAliveState {

  IDLE,

  PING_SCHEDULED,

  PING_DELAYED,

  PING_SENT,

  IDLE_AND_PING_SENT,

  DISCONNECTED;

}
