/*
 * Maps each incoming value to an observable that runs a collect task on the lens core's
 * second-layer scheduler, passing the raw ids of the stored lens set, and pairs that completable
 * with the incoming value.
 */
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
		Set<ValidLensId> set = (Set<ValidLensId>) lensIds;
		// Unwraps each ValidLensId into its value, and duplicates collapse in the HashSet.
		HashSet hashSet = new HashSet();
		for (ValidLensId lensId : set) {
			hashSet.add(lensId.value);
		}
		DefaultLensCore defaultLensCore = this.applicator;
		CompletableSource completable = new RunnableCompletable(new CollectTask(defaultLensCore, hashSet))
					.subscribeOn(((LensesDependencies) defaultLensCore.qualifiedSchedulers).secondLayer);
		return new DeferredValueObservable(completable, obj);
	}
}
