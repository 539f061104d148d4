/*
 * Builds a one-line summary of this process's total, Dalvik, native and other PSS from
 * Debug.MemoryInfo.
 */
package com.belrorix.camerakit.internal;

import android.os.Debug;

public abstract class MemoryInfoFormatter {
    public static final String describeMemory() {
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        StringBuilder sb = new StringBuilder();
        sb.append("TotalPss: ");
        // PSS values are in kilobytes; integer division by 1024 rounds down to whole megabytes, so
        // 153600 gives 150.
        sb.append(memoryInfo.getTotalPss() / 1024);
        sb.append("mB; ");
        sb.append("DalvikPss: ");
        sb.append(memoryInfo.dalvikPss / 1024);
        sb.append("mB; ");
        sb.append("NativePss: ");
        sb.append(memoryInfo.nativePss / 1024);
        sb.append("mB; ");
        sb.append("OtherPss: ");
        sb.append(memoryInfo.otherPss / 1024);
        sb.append("mB");
        return sb.toString();
    }
}
