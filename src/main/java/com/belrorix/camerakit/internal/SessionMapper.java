/*
 * Mapper that turns each ContentUriHolder into a new PickerSession, built from the repository and
 * the three ids captured at construction together with that holder.
 */
package com.belrorix.camerakit.internal;

public final class SessionMapper implements Mapper {

    public final MediaRepository first;
    public final ValidLensId second;
    public final LensIdHolder third;
    public final LensIdHolder fourth;

    public SessionMapper(MediaRepository repository, ValidLensId literal, LensIdHolder literal2, LensIdHolder literal3) {
        this.first = repository;
        this.second = literal;
        this.third = literal2;
        this.fourth = literal3;
    }

    @Override
    public final Object apply(Object obj) {
        ContentUriHolder holder = (ContentUriHolder) obj;
        // A null holder is rejected here, before any session is built.
        Preconditions2.checkNotNull(holder, "it");
        return new PickerSession(this.first, this.second, this.third, this.fourth, holder);
    }
}
