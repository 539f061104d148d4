/*
 * Sorts crash reports by InstrumentData's own natural ordering, for use in the upload sort.
 */
package app.crashreport

import com.facebook.internal.instrument.InstrumentData

import java.util.Comparator

class ReportComparator : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
        return o1.compareTo(o2)
    }
}
