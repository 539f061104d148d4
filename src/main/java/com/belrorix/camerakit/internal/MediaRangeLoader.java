/*
 * Loads a pair of long values for a URI by querying the content resolver, falling back to an empty
 * range. Only URIs whose authority is "media" are queried, and the first row's first two projected
 * columns become the range.
 */
package com.belrorix.camerakit.internal;

import android.database.Cursor;

public final class MediaRangeLoader extends LambdaBase implements Supplier {
    public final MediaRangeParams params;

    public MediaRangeLoader(MediaRangeParams mediaRangeParams) {
        super(0);
        this.params = mediaRangeParams;
    }

    @Override
    public final Object get() {
        MediaRangeParams params = this.params;
        String authority = params.uri.getAuthority();
        MediaRange range;
        // Any other authority, including a null one, skips the query entirely.
        if ("media".equals(authority)) {
            Cursor cursor = params.resolver.query(params.uri, MediaColumns.PROJECTION, null, null, null);
            try {
                if (cursor != null) {
                    cursor.moveToPosition(0);
                    range = new MediaRange(cursor.getLong(0), cursor.getLong(1));
                } else {
                    // A null cursor from the resolver also yields the empty range.
                    range = MediaColumns.EMPTY_RANGE;
                }
            } catch (Throwable e) {
                // On failure the cursor is closed with the error attached and the error is
                // rethrown, so nothing is returned.
                try {
                    throw e;
                } finally {
                    CloseableUtils.closeFinally(cursor, e);
                }
            }
            // On success the cursor is closed here, after both values have been read.
            CloseableUtils.closeFinally(cursor, null);
        } else {
            range = MediaColumns.EMPTY_RANGE;
        }
        return range;
    }
}
