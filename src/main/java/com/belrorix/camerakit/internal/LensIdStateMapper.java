/*
 * Maps a lens id to an observable of metadata. A valid id queries the connection manager's
 * downstream, keeps only non-empty results and maps them to metadata, while the empty id yields
 * one default metadata value.
 */
package com.belrorix.camerakit.internal;

public final class LensIdStateMapper implements Mapper {
	public final ConnectionManager manager;

	public LensIdStateMapper(ConnectionManager connectionManager) {
		this.manager = connectionManager;
	}

	@Override
	public final Object apply(Object lensIdHolder) {
		LensIdHolder lensId = (LensIdHolder) lensIdHolder;
		NullChecks.checkNotNull(lensId, "");
		if (lensId instanceof ValidLensId) {
			ConnectionManager manager = this.manager;
			QuerySource source = manager.downstream.query(new LensQuery((ValidLensId) lensId));
			FilteredSource filtered = new SourceObservable(source)
					.filter(NonEmptyLensFilter.INSTANCE);
			return new SourceAdapter(filtered)
					.map(new MetadataMapper(manager));
		}
		// Any other LensIdHolder subtype throws as an unhandled branch.
		if (!lensId.equals(EmptyLensId.INSTANCE)) {
			throw new UnhandledBranchException();
		}
		return Observable.just(DefaultMetadataSource.INSTANCE);
	}
}
