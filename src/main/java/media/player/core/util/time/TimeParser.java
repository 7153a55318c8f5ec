/*
 * Turns a colon-separated hours, minutes and seconds string into milliseconds: "00:01:30" gives
 * (0*60+1)*60+30 = 90 s, so 90000.
 */
package media.player.core.util.time;

public class TimeParser {
    /**
     * "hh:mm:ss" to milliseconds.
     */
    public static long toMillis(String time) {
        String[] parts = time.split(":");
        return ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 1000;
    }
}
