/*
 * Maps JSON status codes to the native integers 0 to 3, from ok through max. Each constant takes
 * the value after the one before it.
 */
package com.kn.jni;

public enum kn_json_status_value {
	kn_json_status_ok(0), kn_json_status_notify_deny, kn_json_status_notify_upgrd, kn_json_status_max;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Each value matches its ordinal, so 0 to 3 return at once from the slot check. A value of 4
	 * or a negative value falls to the scan, matches nothing, and throws IllegalArgumentException.
	 */
	public static kn_json_status_value swigToEnum(int swigValue) {
		kn_json_status_value[] swigValues = kn_json_status_value.class
				.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (kn_json_status_value swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum "
				+ kn_json_status_value.class + " with value " + swigValue);
	}

	/**
	 * Takes the counter's current value, then advances it. ok(0) sets the counter to 1, so
	 * notify_deny gets 1.
	 */
	private kn_json_status_value() {
		this.swigValue = SwigNext.next++;
	}

	private kn_json_status_value(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	private kn_json_status_value(kn_json_status_value swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	static class SwigNext {
		private static int next = 0;

		private SwigNext() {
		}
	}
}
