/*
 * Maps a list of ModelState to a Boolean: true when some element's id equals the target's id,
 * false for an empty list or when nothing matches.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.List;

public final class ListContainsPredicate implements Mapper {

	public final ModelState target;

	// Tells whether the list holds an element with the target's id.
	@Override
	public final Object apply(Object result) {
		List list = (List) result;
		Preconditions2.checkNotNullParameter(list, "result");

		if (list.isEmpty()) {
			return false;
		} else {
			Iterator iterator = list.iterator();

			boolean idEquals;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				Object element = iterator.next();
				// Each element is cast to ModelState, so any other element type throws
				// ClassCastException.
				idEquals = Preconditions2.areEqual(((ModelState) element).id, this.target.id);
			} while (!idEquals);

			return true;
		}
	}

	public ListContainsPredicate(ModelState target) {
		this.target = target;
	}
}
