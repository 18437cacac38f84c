package app.anr

import crashguard.CrashGuard
import report.ErrorReport
import java.util.Comparator

/**
 * Orders error reports by timestamp, newest first; reports without a timestamp come first.
 */
class TimestampComparator : Comparator<ErrorReport> {
    override fun compare(a: ErrorReport, b: ErrorReport): Int {
        // Returns 0 (equal) when the guard is tripped or on failure.
        if (CrashGuard.isCrashing(AnrReportHandler::class.java)) {
            return 0
        }
        try {
            // If a lacks a timestamp, -1 is returned unless b lacks one too, which makes them equal.
            val timeOne = a.timestamp ?: return if (b.timestamp == null) 0 else -1
            val timeTwo = b.timestamp ?: return 1
            // Arguments are swapped for descending order: comparing 5 with 9 gives a positive
            // result, so 9 sorts first.
            return timeTwo.compareTo(timeOne)
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(AnrReportHandler::class.java, th)
            return 0
        }
    }
}
