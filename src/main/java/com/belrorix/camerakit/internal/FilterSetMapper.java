package com.belrorix.camerakit.internal;

import java.util.HashSet;
import java.util.Set;

public final class FilterSetMapper implements Mapper {
	public final Object lensIds;
	public final DefaultFilterApplicator2 applicator;

	public FilterSetMapper(Object set, DefaultFilterApplicator2 defaultFilterApplicator2) {
		this.lensIds = set;
		this.applicator = defaultFilterApplicator2;
	}

	@Override
	public final Object apply(Object obj) {
		NullChecks.checkNotNull(obj, "");
		Set<LensId2> set = (Set<LensId2>) lensIds;
		HashSet hashSet = new HashSet();
		for (LensId2 lensId : set) {
			hashSet.add(lensId.value);
		}
		DefaultFilterApplicator2 defaultFilterApplicator2 = this.applicator;
		CompletableSource completable = new RunnableCompletable(new CollectTask(defaultFilterApplicator2, hashSet))
					.subscribeOn(((LensesDependencies) defaultFilterApplicator2.qualifiedSchedulers).secondLayer);
		return new DeferredValueObservable(completable, obj);
	}
}
