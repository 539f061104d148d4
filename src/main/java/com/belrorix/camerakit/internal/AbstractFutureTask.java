/*
 * Abstract Future with no members, so concrete subclasses implement every Future method.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.Future;

public abstract class AbstractFutureTask implements Future {
}
