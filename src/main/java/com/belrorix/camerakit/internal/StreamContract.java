/*
 * Interface extending Function12 that declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public interface StreamContract extends Function12 {
}
