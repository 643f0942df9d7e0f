/*
 * Formats epoch milliseconds as a compact date-time string and reads the current time.
 */
package obfuscated;

import java.util.Calendar;

public class TimeUtils {

	/**
	 * Builds the year, then month, day, "T", hour, minute, second and "Z" from Calendar fields in
	 * the default time zone. Each two-digit field is zero-padded: month index 0 becomes "01" and
	 * hour 7 becomes "07". Any exception returns the all-zero fallback.
	 */
	public static String formatUtcTimestamp(long timeInMs) {
		try {
			Calendar calender = Calendar.getInstance();
			calender.setTimeInMillis(timeInMs);
			String uts = "";
			uts += calender.get(Calendar.YEAR);
			int month = calender.get(Calendar.MONTH) + 1;
			if (month < 10) {
				uts = uts + "0" + month;
			} else {
				uts += month;
			}
			int day = calender.get(Calendar.DAY_OF_MONTH);
			if (day < 10) {
				uts = uts + "0" + day;
			} else {
				uts += day;
			}
			uts += "T";
			int hours = calender.get(Calendar.HOUR_OF_DAY);
			if (hours < 10) {
				uts = uts + "0" + hours;
			} else {
				uts += hours;
			}
			int mins = calender.get(Calendar.MINUTE);
			if (mins < 10) {
				uts = uts + "0" + mins;
			} else {
				uts += mins;
			}
			int secs = calender.get(Calendar.SECOND);
			if (secs < 10) {
				uts = uts + "0" + secs;
			} else {
				uts += secs;
			}
			uts += "Z";
			return uts;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "00000000T000000Z";

	}
	
	/**
	 * Gives the same value as System.currentTimeMillis, taken through a Calendar.
	 */
	public static long getCurrentTimeMillis() {
		Calendar lCDateTime = Calendar.getInstance();
		return lCDateTime.getTimeInMillis();
	}

}
