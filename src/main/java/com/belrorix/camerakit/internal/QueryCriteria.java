package com.belrorix.camerakit.internal;

/** Which lenses a lens repository is asked for (all of them, by id, by filter ...). */
public abstract class QueryCriteria {
}
