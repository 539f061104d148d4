/*
 * Date adapter for java.util.Date whose transform hands back the same Date object, unchanged.
 */
package com.belrorix.camerakit.internal;

import java.util.Date;

public final class DateIdentityAdapter extends DateAdapter {
    public DateIdentityAdapter() {
        super(Date.class);
    }

    @Override
    public final Date transform(Date date) {
        return date;
    }
}
