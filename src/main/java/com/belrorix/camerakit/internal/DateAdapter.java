/*
 * Base for transforms from one Date to another Date; each instance keeps the Class given at
 * construction, and subclasses supply transform.
 */
package com.belrorix.camerakit.internal;

import java.util.Date;

public abstract class DateAdapter {

    public static final DateIdentityAdapter defaultFactory = new DateIdentityAdapter();

    public final Class type;

    public DateAdapter(Class type) {
        this.type = type;
    }

    public abstract Date transform(Date resource);

}
