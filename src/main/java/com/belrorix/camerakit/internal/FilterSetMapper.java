package com.belrorix.camerakit.internal;

import java.util.HashSet;
import java.util.Set;

public final class FilterSetMapper implements Mapper {
	public final Object lensIds;
	public final DefaultLensCore applicator;

	public FilterSetMapper(Object set, DefaultLensCore defaultLensCore) {
		this.lensIds = set;
		this.applicator = defaultLensCore;
	}

	@Override
	public final Object apply(Object obj) {
		NullChecks.checkNotNull(obj, "");
		Set<LensId2> set = (Set<LensId2>) lensIds;
		HashSet hashSet = new HashSet();
		for (LensId2 lensId : set) {
			hashSet.add(lensId.value);
		}
		DefaultLensCore defaultLensCore = this.applicator;
		CompletableSource completable = new RunnableCompletable(new CollectTask(defaultLensCore, hashSet))
					.subscribeOn(((LensesDependencies) defaultLensCore.qualifiedSchedulers).secondLayer);
		return new DeferredValueObservable(completable, obj);
	}
}
