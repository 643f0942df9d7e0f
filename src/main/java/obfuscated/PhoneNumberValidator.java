/*
 * Checks phone number strings: isValidMdn needs at least ten characters and, after one optional
 * leading plus, a value of at least 1000000000; isDialable returns true for null or empty input.
 */
package obfuscated;

public class PhoneNumberValidator {

	private static final char[] SIGN_CHARS = { '-', '+' };

	public static boolean isValidMdn(String mdn) {
		// numbers below 1000000000 are rejected
		boolean isValid = true;
		// Example: "+1234567890" strips the plus and parses 1234567890, which passes; "0123456789"
		// parses to 123456789 and fails.
		if (mdn.length() < 10)
			isValid = false;
		else if (mdn.length() == 10 && mdn.contains("+"))
			isValid = false;
		else if (mdn.startsWith("+")) {
			if (Long.parseLong(mdn.substring("+".length())) < 1000000000L)
				isValid = false;
		} else if (Long.parseLong(mdn) < 1000000000L)
			isValid = false;
		return isValid;
	}

	public static boolean isDialable(String phoneNumber) {
		if (phoneNumber != null && phoneNumber.length() > 0) {
			// Only one leading plus is allowed; any later plus, star, hash or "%23" makes the
			// number not dialable.
			if (phoneNumber.startsWith("+"))
				phoneNumber = phoneNumber.substring("+".length());
			if (phoneNumber.contains("+") || phoneNumber.contains("*")
					|| phoneNumber.contains("#")
					|| phoneNumber.contains("%23"))
				return false;
		}
		return true;
	}
}
