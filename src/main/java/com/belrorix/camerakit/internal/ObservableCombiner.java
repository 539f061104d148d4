/*
 * Turns a set of builders into one EventStream. Each builder becomes a CallableStream over
 * MessageBuildCallable, transformed by AttachableValueMapper, and these streams are merged through
 * flatMap.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Set;

public abstract class ObservableCombiner {
	public static final EventStream combineAll(Set set) {
		Preconditions2.checkNotNull(set, "<this>");
		// An empty set gives a stream over an empty list.
		ArrayList arrayList = new ArrayList(set.size());
		for (Builder builder : (Set<Builder>)set) {
			arrayList.add(new CallableStream(new MessageBuildCallable(builder)).transform(AttachableValueMapper.INSTANCE));
		}
		return new ListStream(arrayList).flatMap(StreamFunctions.IDENTITY);
	}
}
