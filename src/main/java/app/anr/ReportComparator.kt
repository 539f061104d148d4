/*
 * Orders reports by InstrumentData.compareTo for AnrReportSender's sort. When shielded, or when
 * the comparison throws, it returns 0, which treats the pair as equal so the sort can continue.
 */
package app.anr

import app.fensatix.FensaTix
import com.facebook.internal.instrument.InstrumentData
import java.util.Comparator

internal class ReportComparator : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
        if (FensaTix.isShielded(AnrReportSender::class.java)) return 0

        try {
            return o1.compareTo(o2)
        } catch (t: Throwable) {
            FensaTix.reportCrash(AnrReportSender::class.java, t)
        }

        return 0
    }
}
