/*
 * Checks DateUtil's time-stamp, difference and formatting helpers with the JVM default zone set to
 * America/New_York for the whole class and put back afterwards, so any result that depends on the
 * zone is tested away from UTC+8. The calendar dates below are built in that default zone, and the
 * helpers must read them back in the same zone.
 */
package com.ralrora.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.snail.baselibrary.utils.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

public class DateUtilTest {
    /**
     * Holds the default zone that was in force before this class ran, so restoreZone can put it
     * back for later test classes in the same JVM.
     */
    private static TimeZone zone;

    @BeforeClass
    public static void zoneAwayFromUtc8() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @AfterClass
    public static void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void timeStampIsTheCurrentTimeInSecondsWhateverTheZone() {
        long now = System.currentTimeMillis() / 1000;
        long stamp = Long.parseLong(DateUtil.getTimeStamp());
        // Two seconds of slack covers the gap between the two readings; a stamp shifted by the
        // zone offset would be hours away and fail.
        assertTrue(stamp + " vs " + now, Math.abs(stamp - now) <= 2);
    }

    @Test
    public void differencesTruncateTowardZero() {
        // 119 seconds is 1.98 minutes and gives 1, and 90 down to 0 is -1.5 minutes and gives -1,
        // so the result is cut toward zero and not floored.
        assertEquals(1, DateUtil.getTimeMinuteDifference(0, 119));
        assertEquals(-1, DateUtil.getTimeMinuteDifference(90, 0));
        assertEquals(1, DateUtil.getTimeHuorDifference(0, 7199));
        // 2 * 86400 + 5 = 172805 seconds, which is two whole days plus five seconds, so the answer
        // is 2.
        assertEquals(2, DateUtil.getTimeDayDifference(0, 2 * 86400 + 5));
    }

    @Test
    public void datesReadAsDayAndWeekText() {
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.MARCH, 5, 9, 7, 0);
        assertEquals("26-03-05 09:07", DateUtil.formatDate(DateUtil.DATE_FORMAT_YMDHM_, day.getTime()));
        assertEquals("2026-03-05", DateUtil.formatDate(DateUtil.DATE_FORMAT_YMD, day.getTimeInMillis() / 1000));
        // stampToTime is given milliseconds, while formatDate(long) and getMessageDate are given
        // seconds.
        assertEquals("周四\n03-05", DateUtil.stampToTime(day.getTimeInMillis()));
        // A date that is not today comes back as month and day; a stamp from today comes back as
        // hour and minute, as the next check shows.
        assertEquals("03月05日", DateUtil.getMessageDate(day.getTimeInMillis() / 1000));
        Calendar today = Calendar.getInstance();
        assertEquals(String.format("%02d:%02d", today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE)),
                DateUtil.getMessageDate(today.getTimeInMillis() / 1000));
    }
}
