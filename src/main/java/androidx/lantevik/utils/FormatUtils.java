package androidx.lantevik.utils;

import android.annotation.SuppressLint;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class FormatUtils {

    // Private constructor to prevent instantiation of this utility class
    private FormatUtils() {
        // Utility class should not be instantiated
        throw new IllegalStateException("Utility class");
    }

    /**
     * HOUR = 3600, DAY = 86400 and WEEK = 604800 seconds.
     */
    private static final int MINUTE = 60;
    private static final int HOUR = 60 * MINUTE;
    private static final int DAY = 24 * HOUR;
    private static final int WEEK = 7 * DAY;
    private static final int MONTH = 2629743; // Average month in seconds
    private static final int YEAR = 31556926; // Average year in seconds

    /**
     * Calculates the time span between the current timestamp and the provided date time.
     *
     * @param dateTimeString The timestamp to compare with the current time.
     * @return The time span as a formatted string (e.g., "5 mins ago", "3 days ago").
     */
    public static String calculateTimeSpan(String dateTimeString) {
        // Input must match dd-MM-yyyy HH:mm:ss and is read in the device time zone; anything
        // unparseable yields " not available".
        if (dateTimeString == null || dateTimeString.trim().isEmpty()) {
            return " not available";
        }

        try {
            Date date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(dateTimeString);

            if (date == null) {
                return " not available";
            }

            long startDate = new Date().getTime();
            long endDate = date.getTime();
            // A date in the future gives a negative difference, which formatTimeSpan reports as "
            // just now".
            long difference = (startDate - endDate);

            // Milliseconds become whole seconds by truncation: 90500 ms gives 90 s, which reads "1
            // min ago".
            return formatTimeSpan(difference / 1000);
        } catch (Exception e) {
            return " not available";
        }
    }

    /**
     * Converts a Unix timestamp (in seconds) to a formatted date string.
     *
     * @param timestamp The timestamp to convert.
     * @param format    The desired date format.
     * @return A formatted date string.
     * @noinspection SpellCheckingInspection
     */
    public static String convertIntToDate(String timestamp, String format) {
        // Results carry a leading space. The literal text "null" maps to " Unlimited", distinct
        // from a missing value.
        if (timestamp == null || timestamp.isEmpty()) {
            return " none";
        }

        if ("null".equals(timestamp)) {
            return " Unlimited";
        }

        try {
            @SuppressLint("SimpleDateFormat")
            DateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
            // Input is seconds since the epoch; Date expects milliseconds.
            Date date = new Date(Long.parseLong(timestamp) * 1000L);

            return " " + formatter.format(date);
        } catch (NumberFormatException e) {
            return " none";
        }
    }

    /**
     * Formats a {@link Number} into a more readable string with a suffix (like "k", "M", "B").
     *
     * @param number The number to format.
     * @return The formatted string (e.g., "1.2k", "5.3M").
     */
    @NonNull
    public static String format(Number number) {
        if (number == null) {
            return "0";
        }

        char[] suffixes = {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        // Fractions are truncated by longValue, so 12.7 counts as 12.
        long value = number.longValue();

        if (value == 0) {
            return "0";
        }

        // magnitude is the digit count minus one and divisor picks the thousands group. Example:
        // 1234 gives magnitude 3, divisor 1, "1.2k"; 5300000 gives magnitude 6, divisor 2, "5.3M".
        // Since magnitude ≥ 3 means divisor ≥ 1, suffix index 0 is never used.
        int magnitude = (int) Math.floor(Math.log10(Math.abs(value)));
        int divisor = magnitude / 3;

        if (magnitude >= 3 && divisor < suffixes.length) {
            double formattedValue = value / Math.pow(10, divisor * 3);
            return new DecimalFormat("#0.0").format(formattedValue) + suffixes[divisor];
        } else {
            // Values below 1000 are printed whole, e.g. 999 gives "999" and -42 gives "-42".
            return new DecimalFormat("#,##0").format(value);
        }
    }

    /**
     * Formats the duration in seconds into a human-readable format (e.g., "2 days ago").
     *
     * @param diff The time difference in seconds.
     * @return A human-readable string representing the time span.
     */
    private static String formatDays(long diff) {
        return diff / DAY + (diff / DAY == 1 ? " day ago" : " days ago");
    }

    /**
     * Formats a file size in bytes to a human-readable format (e.g., "1.2 MB").
     *
     * @param size The size of the file in bytes.
     * @return A formatted string representing the file size.
     */
    public static String formatFileSize(long size) {
        // Steps are powers of 1024. Example: 1536 gives digitGroups 1 and 1536 / 1024 = "1.5 kB".
        if (size <= 0) {
            return "0 Bytes";
        }

        String[] units = {"Bytes", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        // Caps the index at TB so very large sizes stay within the units array, e.g. 2048 TB.
        digitGroups = Math.max(0, Math.min(digitGroups, units.length - 1));

        double formattedSize = size / Math.pow(1024, digitGroups);
        return new DecimalFormat("#,##0.#").format(formattedSize) + " " + units[digitGroups];
    }

    /**
     * Formats a frame rate value to one decimal place.
     *
     * @param frameRate The frame rate to format.
     * @return A formatted string representing the frame rate.
     */
    @NonNull
    public static String formatFrameRate(float frameRate) {
        // One decimal at most, none when whole after rounding: 23.976 gives "24", 59.94 gives
        // "59.9".
        return new DecimalFormat("#.#").format(frameRate);
    }

    /**
     * Formats the duration in seconds into a human-readable format (e.g., "3 hours ago").
     *
     * @param diff The time difference in seconds.
     * @return A human-readable string representing the time span.
     */
    private static String formatHours(long diff) {
        return diff / HOUR + (diff / HOUR == 1 ? " hour ago" : " hours ago");
    }

    /**
     * Formats the duration in seconds into a human-readable format (e.g., "5 mins ago").
     *
     * @param diff The time difference in seconds.
     * @return A human-readable string representing the time span.
     */
    private static String formatMinutes(long diff) {
        return diff / MINUTE + (diff / MINUTE == 1 ? " min ago" : " mins ago");
    }

    /**
     * Formats the duration in seconds into a human-readable format (e.g., "2 months ago").
     *
     * @param diff The time difference in seconds.
     * @return A human-readable string representing the time span.
     */
    private static String formatMonths(long diff) {
        return diff / MONTH + (diff / MONTH == 1 ? " month ago" : " months ago");
    }

    /**
     * Formats the duration in seconds into a human-readable format (e.g., "30 secs ago").
     *
     * @param diff The time difference in seconds.
     * @return A human-readable string representing the time span.
     */
    private static String formatSeconds(long diff) {
        return diff + (diff == 1 ? " sec ago" : " secs ago");
    }

    /**
     * Formats a time in minutes into a human-readable format (e.g., "1h 30m").
     *
     * @param timeInMinutes The time in minutes as a string.
     * @return A formatted time string such as "1h 30m" or "45m".
     */
    @NonNull
    public static String formatTime(String timeInMinutes) {
        if (timeInMinutes == null || timeInMinutes.isEmpty()) {
            return "0";
        }

        try {
            // Example: "90" gives 1 hour and 30 minutes, "1h 30m"; "45" gives "45m"; zero or
            // negative input gives "0".
            int minutes = Integer.parseInt(timeInMinutes);
            int hours = minutes / 60;
            int minutesRemainder = minutes % 60;

            return formatTimeHm(hours, minutesRemainder);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * Formats a time duration from "hh:mm:ss" format into a more human-readable format.
     *
     * @param timeDuration The time duration as a string in "hh:mm:ss" format.
     * @return A human-readable string representing the duration (e.g., "1h 20m 30s").
     */
    @NonNull
    public static String formatTimeDuration(String timeDuration) {
        if (timeDuration == null || timeDuration.trim().isEmpty()) {
            return "0";
        }

        try {
            // Needs at least three colon-separated parts; fewer throw an index exception and
            // return "0". Example: "01:20:30" gives "1h 20m 30s".
            String[] timeParts = timeDuration.split(":");
            int hours = Integer.parseInt(timeParts[0]);
            int minutes = Integer.parseInt(timeParts[1]);
            int seconds = Integer.parseInt(timeParts[2]);

            String hoursMinutes = formatTimeHm(hours, minutes);
            return (hoursMinutes.equals("0") ? "" : hoursMinutes + " ") + seconds + "s";
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Formats hours and minutes into a human-readable string (e.g., "1h 30m").
     *
     * @param hours   The number of hours.
     * @param minutes The number of minutes.
     * @return A formatted string representing the time.
     */
    private static String formatTimeHm(int hours, int minutes) {
        // Positive hours always show minutes, even 0: (2, 0) gives "2h 0m". With no positive hours
        // or minutes the result is "0".
        try {
            if (hours > 0) {
                return hours + "h " + minutes + "m";
            } else if (minutes > 0) {
                return minutes + "m";
            }
        } catch (Exception ignored) {
        }

        return "0";
    }

    /**
     * Formats a time span in seconds to a human-readable string (e.g., "5 mins ago").
     *
     * @param secondsDiff The time span in seconds.
     * @return A formatted string representing the time span.
     */
    private static String formatTimeSpan(long secondsDiff) {
        // Each band passes the raw seconds to a formatter that truncates: 5400 s falls below DAY
        // and gives 5400 / 3600 = 1, so "1 hour ago". Only " just now" has a leading space.
        if (secondsDiff <= 1) {
            return " just now";
        } else if (secondsDiff < MINUTE) {
            return formatSeconds(secondsDiff);
        } else if (secondsDiff < HOUR) {
            return formatMinutes(secondsDiff);
        } else if (secondsDiff < DAY) {
            return formatHours(secondsDiff);
        } else if (secondsDiff < WEEK) {
            return formatDays(secondsDiff);
        } else if (secondsDiff < MONTH) {
            // This band covers 604800 to 2629742 s, so it reads 1 to 4 weeks.
            return formatWeeks(secondsDiff);
        } else if (secondsDiff < YEAR) {
            // Up to 31556925 s; 12 × 2629743 = 31556916, so "12 months ago" shows only in the last
            // few seconds before YEAR.
            return formatMonths(secondsDiff);
        } else {
            return formatYears(secondsDiff);
        }
    }

    /**
     * Formats a video height into a resolution label (e.g., "1080p", "4K").
     *
     * @param height The height of the video in pixels.
     * @return A string representing the resolution label.
     */
    @NonNull
    public static String formatVideoResolution(int height) {
        // Thresholds are minimum heights checked from the largest down, so 1088 gives "1080p" and
        // 719 gives "480p".
        if (height >= 4320) {
            return "8K";
        } else if (height >= 2160) {
            return "4K";
        } else if (height >= 1440) {
            return "2K";
        } else if (height >= 1080) {
            return "1080p";
        } else if (height >= 720) {
            return "720p";
        } else if (height >= 480) {
            return "480p";
        } else if (height >= 360) {
            return "360p";
        } else if (height >= 240) {
            return "240p";
        } else if (height >= 140) {
            return "140p";
        } else {
            return "Unknown resolution";
        }
    }

    /**
     * Formats the duration in seconds into a human-readable format (e.g., "3 weeks ago").
     *
     * @param diff The time difference in seconds.
     * @return A human-readable string representing the time span.
     */
    private static String formatWeeks(long diff) {
        return diff / WEEK + (diff / WEEK == 1 ? " week ago" : " weeks ago");
    }

    /**
     * Formats the duration in seconds into a human-readable format (e.g., "1 year ago").
     *
     * @param diff The time difference in seconds.
     * @return A human-readable string representing the time span.
     */
    private static String formatYears(long diff) {
        return diff / YEAR + (diff / YEAR == 1 ? " year ago" : " years ago");
    }

    /**
     * Retrieves the MIME type based on the file extension.
     *
     * @param url The URL of the file.
     * @return The corresponding MIME type as a string.
     * @noinspection SpellCheckingInspection
     */
    @NonNull
    public static String getMimeType(String url) {
        // Matching is case-sensitive on the end of the raw string, so ".MP4" or a query string
        // after the extension falls through to the default.
        if (url == null || url.trim().isEmpty()) {
            return "video/mp4";
        }

        try {
            // Parse the file extension
            if (url.endsWith(".mp4") || url.endsWith(".m4v") || url.endsWith(".mov")) {
                return "video/mp4";
            } else if (url.endsWith(".webm")) {
                return "video/webm";
            } else if (url.endsWith(".mkv")) {
                return "video/x-matroska";
            } else if (url.endsWith(".ogg") || url.endsWith(".ogv")) {
                return "video/ogg";
            } else if (url.endsWith(".ts")) {
                return "video/mp2t";
            } else if (url.endsWith(".ps")) {
                return "video/mp2p";
            } else if (url.endsWith(".flv")) {
                return "video/x-flv";
            } else if (url.endsWith(".avi")) {
                return "video/x-msvideo";
            } else if (url.endsWith(".3gp") || url.endsWith(".3gpp")) {
                return "video/3gpp";
            } else if (url.endsWith(".3g2") || url.endsWith(".3gpp2")) {
                return "video/3gpp2";
            } else if (url.endsWith(".f4v")) {
                return "video/x-f4v";
            } else if (url.endsWith(".f4p")) {
                return "video/x-f4p";
            } else if (url.endsWith(".f4a")) {
                return "audio/x-f4a";
            } else if (url.endsWith(".f4b")) {
                return "audio/x-f4b";
            } else if (url.endsWith(".m3u8")) {
                return "application/x-mpegURL";
            } else if (url.endsWith(".mpd")) {
                return "application/dash+xml";
            } else if (url.contains(".ism/manifest")) {
                return "application/vnd.ms-sstr+xml";
            } else {
                return "video/mp4"; // Default
            }
        } catch (Exception e) {
            return "video/mp4"; // Default
        }
    }

    /**
     * Converts a Unix timestamp (in seconds) to a formatted time string.
     *
     * @param timeStamp        The Unix timestamp in seconds.
     * @param use12HourFormat  Flag indicating whether to use 12-hour format with AM/PM.
     * @return A formatted time string.
     */
    @NonNull
    public static String getTimestamp(String timeStamp, boolean use12HourFormat) {
        // Any parse failure, including a null timestamp, returns an empty string. "hh" gives 01 to
        // 12 and "a" the locale's AM/PM marker.
        try {
            Date date = new Date(Long.parseLong(timeStamp) * 1000L);
            DateFormat outputFormat;

            if (use12HourFormat) {
                outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            } else {
                outputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            }
            return outputFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }
}
