/*
 * Checks TimeAgoFormatter on dates a fixed span before now. The expected text names the largest
 * whole unit with its own singular or plural abbreviation, and a future date reads as zero
 * seconds. The two-date form counts from the first date, or from the second when the first is
 * null.
 */
package com.brilatra.ace;

import com.brilatra.ace.Utils.TimeAgoFormatter;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;

public class TimeAgoFormatterTest {

    private static final long SEC = 1000, MIN = 60 * SEC, HOUR = 60 * MIN, DAY = 24 * HOUR;

    private static Date ago(long millis) {
        return new Date(System.currentTimeMillis() - millis);
    }

    private static String timeAgo(long millis) {
        return new TimeAgoFormatter(ago(millis)).toTimeAgo();
    }

    @Test
    public void largestWholeUnitWithPlural() {
        assertEquals("0 sec ago", timeAgo(-HOUR));
        assertEquals("5 ss ago", timeAgo(5 * SEC + 200));
        assertEquals("3 ms ago", timeAgo(3 * MIN + 10 * SEC));
        // 90 minutes gives 1 h, so the leftover part of a unit is dropped.
        assertEquals("1 h ago", timeAgo(90 * MIN));
        assertEquals("2 ds ago", timeAgo(2 * DAY + HOUR));
        assertEquals("2 mts ago", timeAgo(65 * DAY));
        assertEquals("1 y ago", timeAgo(400 * DAY));
    }

    @Test
    public void twoDateFormMeasuresFromStartElseEnd() {
        assertEquals("3 ds ago", new TimeAgoFormatter(ago(3 * DAY + HOUR), ago(HOUR)).toTimeAgo());
        assertEquals("1 h ago", new TimeAgoFormatter(null, ago(HOUR + MIN)).toTimeAgo());
    }
}
