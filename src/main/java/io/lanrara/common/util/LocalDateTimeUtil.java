/*
 * Time helpers against the system clock: whether a span of minutes has passed since a time, and a
 * short relative label for recent times.
 */
package io.lanrara.common.util;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class LocalDateTimeUtil {

    public static boolean hasElapsed(LocalDateTime time, int minutes) {
        // True once time plus minutes is not after now, so reaching the boundary exactly counts as
        // elapsed.
        return !time.plusMinutes(minutes).isAfter(LocalDateTime.now());
    }

    /**
     * Relative text for the last day (now when null is given), the formatted time before that.
     */
    public static String getTimeAgo(LocalDateTime time, LocalDateTime now, String pattern) {
        // Each check uses whole, truncated units. 90 minutes gives "1 hours ago", 25 hours falls
        // through to the pattern, and a future time has negative minutes and reads "just now".
        Duration elapsed = Duration.between(time, now == null ? LocalDateTime.now() : now);
        if (elapsed.toMinutes() < 1) {
            return "just now";
        }
        if (elapsed.toHours() < 1) {
            return elapsed.toMinutes() + " minutes ago";
        }
        if (elapsed.toDays() < 1) {
            return elapsed.toHours() + " hours ago";
        }
        return time.format(DateTimeFormatter.ofPattern(pattern));
    }
}
