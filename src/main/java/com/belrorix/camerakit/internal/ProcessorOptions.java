/*
 * Options object that passes the builder to the NetworkConfig constructor and then copies each
 * flag, rotationDegrees and both sparse arrays from that ProcessorOptionsBuilder. DEFAULT2 is the
 * instance built from an untouched builder. equals compares the inherited state, every flag and
 * the rotation, the key sets of enabledKeys, and the per-key maps entry by entry. hashCode uses
 * only the inherited hash, the flags and the rotation.
 */
package com.belrorix.camerakit.internal;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Set;

public final class ProcessorOptions extends NetworkConfig {

	/**
	 * Shared instance created once in the static initializer from a newly constructed builder with
	 * no changes.
	 */
	public static final ProcessorOptions DEFAULT2;
	public final boolean enableFaceTracking;
	public final boolean enableHandTracking;
	public final boolean enableBodyTracking;
	public final boolean enableSegmentation;
	public final boolean enableLowLight;
	public final boolean enableStabilization;
	public final boolean enableMirroring;
	public final int rotationDegrees;
	public final boolean enableAudio;
	public final boolean enableDepth;
	public final boolean enableSharpening;
	/**
	 * Holds, for each int key, a Map keyed by ConfigHolder4; equals compares these maps by
	 * content.
	 */
	public final SparseArray mapsByKey;
	/**
	 * equals looks only at which keys this array contains, never at the booleans stored under
	 * them.
	 */
	public final SparseBooleanArray enabledKeys;

	static {
		ProcessorOptionsBuilder ProcessorOptionsBuilder = new ProcessorOptionsBuilder();
		DEFAULT2 = new ProcessorOptions(ProcessorOptionsBuilder);
		new ProcessorOptionsFactory();
	}

	public ProcessorOptions(ProcessorOptionsBuilder ProcessorOptionsBuilder) {
		super(ProcessorOptionsBuilder);
		this.enableFaceTracking = ProcessorOptionsBuilder.enableFaceTracking;
		this.enableHandTracking = ProcessorOptionsBuilder.enableHandTracking;
		this.enableBodyTracking = ProcessorOptionsBuilder.enableBodyTracking;
		this.enableSegmentation = ProcessorOptionsBuilder.enableSegmentation;
		this.enableLowLight = ProcessorOptionsBuilder.enableLowLight;
		this.enableStabilization = ProcessorOptionsBuilder.enableStabilization;
		this.enableMirroring = ProcessorOptionsBuilder.enableMirroring;
		this.rotationDegrees = ProcessorOptionsBuilder.rotationDegrees;
		this.enableAudio = ProcessorOptionsBuilder.enableAudio;
		this.enableDepth = ProcessorOptionsBuilder.enableDepth;
		this.enableSharpening = ProcessorOptionsBuilder.enableSharpening;
		// These are plain assignments, so this object and the builder share the same array
		// objects.
		this.mapsByKey = ProcessorOptionsBuilder.mapsByKey;
		this.enabledKeys = ProcessorOptionsBuilder.enabledKeys;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || ProcessorOptions.class != obj.getClass()) {
			return false;
		}
		ProcessorOptions ProcessorOptions = (ProcessorOptions) obj;
		if (!(super.equals(ProcessorOptions) && this.enableFaceTracking == ProcessorOptions.enableFaceTracking && this.enableHandTracking == ProcessorOptions.enableHandTracking && this.enableBodyTracking == ProcessorOptions.enableBodyTracking && this.enableSegmentation == ProcessorOptions.enableSegmentation && this.enableLowLight == ProcessorOptions.enableLowLight && this.enableStabilization == ProcessorOptions.enableStabilization && this.enableMirroring == ProcessorOptions.enableMirroring && this.rotationDegrees == ProcessorOptions.rotationDegrees && this.enableAudio == ProcessorOptions.enableAudio && this.enableDepth == ProcessorOptions.enableDepth && this.enableSharpening == ProcessorOptions.enableSharpening)) {
			return false;
		}
		// Only the keys of the enabled flags are compared
		SparseBooleanArray sparseBooleanArray = this.enabledKeys;
		int size = sparseBooleanArray.size();
		SparseBooleanArray sparseBooleanArray2 = ProcessorOptions.enabledKeys;
		// Equal sizes plus every key of this found in the other give equal key sets. For example,
		// keys {2,7} on both sides pass even if one side stores false under 7.
		if (sparseBooleanArray2.size() != size) {
			return false;
		}
		for (int i = 0; i < size; i++) {
			if (sparseBooleanArray2.indexOfKey(sparseBooleanArray.keyAt(i)) < 0) {
				return false;
			}
		}
		SparseArray sparseArray = this.mapsByKey;
		int size2 = sparseArray.size();
		SparseArray sparseArray2 = ProcessorOptions.mapsByKey;
		if (sparseArray2.size() != size2) {
			return false;
		}
		for (int i2 = 0; i2 < size2; i2++) {
			// Each key is looked up in the other array, so maps are paired by key even when they
			// sit at different indices.
			int indexOfKey = sparseArray2.indexOfKey(sparseArray.keyAt(i2));
			if (indexOfKey < 0) {
				return false;
			}
			Map map = (Map) sparseArray.valueAt(i2);
			Map map2 = (Map) sparseArray2.valueAt(indexOfKey);
			int size3 = map.size();
			// Checking sizes first means an entry present only in map2 is still caught by the loop
			// below.
			if (map2.size() != size3) {
				return false;
			}
			for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
				ConfigHolder4 key = (ConfigHolder4) entry.getKey();
				// containsKey separates a missing key from a key mapped to null, and the value
				// check accepts null on both sides.
				if (!map2.containsKey(key) || !com.google.android.exoplayer2.util.Util.areEqual(entry.getValue(), map2.get(key))) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Leaving the sparse arrays out keeps the hash consistent with equals. With all flags
		// false and rotation 0, the result is (super.hashCode() + 31) multiplied by 31 eleven
		// times, wrapping on int overflow.
		return ((((((((((((((((((((((super.hashCode() + 31) * 31) + (this.enableFaceTracking ? 1 : 0)) * 31) + (this.enableHandTracking ? 1 : 0)) * 31) + (this.enableBodyTracking ? 1 : 0)) * 31) + (this.enableSegmentation ? 1 : 0)) * 31) + (this.enableLowLight ? 1 : 0)) * 31) + (this.enableStabilization ? 1 : 0)) * 31) + (this.enableMirroring ? 1 : 0)) * 31) + this.rotationDegrees) * 31) + (this.enableAudio ? 1 : 0)) * 31) + (this.enableDepth ? 1 : 0)) * 31) + (this.enableSharpening ? 1 : 0);
	}
}
