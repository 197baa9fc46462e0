/*
 * Turns the time since a date into a short label that uses only the largest whole unit. toTimeAgo
 * reads startDate, takes endDate in its place when startDate is null, and always measures against
 * the current clock.
 */
package com.brilatra.ace.Utils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeAgoFormatter
{

    Date startDate;
    Date endDate;
    Date createdAt = new Date();

    public TimeAgoFormatter( Date createdAtDate )
    {

        this.startDate = createdAtDate;
    }

    public TimeAgoFormatter( Date startDate, Date endDate )
    {

        this.startDate = startDate;
        this.endDate = endDate;
    }

    public TimeAgoFormatter()
    {

    }

    /**
     * Unit lengths run from largest to smallest and are index-aligned with unitLabels. Years and
     * months are fixed at 365 and 30 days.
     */
    public final List< Long > unitMillis = Arrays.asList(
            TimeUnit.DAYS.toMillis( 365 ),
            TimeUnit.DAYS.toMillis( 30 ),
            TimeUnit.DAYS.toMillis( 1 ),
            TimeUnit.HOURS.toMillis( 1 ),
            TimeUnit.MINUTES.toMillis( 1 ),
            TimeUnit.SECONDS.toMillis( 1 ) );

    public final List< String > unitLabels = Arrays.asList( "y", "mt", "d", "h", "m", "s" );

    public String toTimeAgo()
    {

        if ( startDate == null ) {
            startDate = endDate;
        }

        long timeDiff = startDate.getTime();
        long now = new Date().getTime();
        long diff = now - timeDiff;
        System.out.println( timeDiff + "\n" );
        System.out.println( new Date().getTime() + "\n" );
        StringBuffer res = new StringBuffer();
        System.out.println( unitMillis.size() );
        // The first unit with a quotient above zero wins. For example, 7,200,000 ms gives 0 years,
        // months and days, then 2 hours, so the label is "2 hs ago".
        for ( int i = 0; i < unitMillis.size(); i++ ) {
            long diffTime = diff / unitMillis.get( i );
            System.out.println( diffTime + "  " );
            if ( diffTime > 0 ) {
                res.append( diffTime ).append( " " ).append( unitLabels.get( i ) )
                        .append( diffTime > 1 ? "s" : "" ).append( " ago" );
                break;
            }
        }
        // Differences under a second, and dates in the future, end here.
        if ( "".equals( res.toString() ) ) {
            return "0 sec ago";
        } else {
            return res.toString();
        }

    }

}
