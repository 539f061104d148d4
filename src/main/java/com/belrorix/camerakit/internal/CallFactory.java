/*
 * Declares one factory method that turns QueryCriteria into an AbstractEmitterTask.
 */
package com.belrorix.camerakit.internal;

public interface CallFactory {
    AbstractEmitterTask create(QueryCriteria criteria);
}
