/*
 * Maps native availability codes to constants. KN_AVAILABLE fixes 0, and the counter then gives
 * KN_DND 1 and KN_INVALID_AVAIL_STS 2.
 */
package com.kn.jni;

public enum KN_AVAILABILITY_STATUS {
	KN_AVAILABLE(0), KN_DND, KN_INVALID_AVAIL_STS;

	public final int swigValue() {
		return swigValue;
	}

	public static KN_AVAILABILITY_STATUS swigToEnum(int swigValue) {
		KN_AVAILABILITY_STATUS[] swigValues = KN_AVAILABILITY_STATUS.class.getEnumConstants();
		// Since each value equals its ordinal, codes 0 to 2 are returned by the index check. Other
		// codes fall to the loop, find nothing and throw IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (KN_AVAILABILITY_STATUS swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + KN_AVAILABILITY_STATUS.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private KN_AVAILABILITY_STATUS() {
		// Reads the counter and then increments it, so each implicit constant is one past its
		// predecessor.
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private KN_AVAILABILITY_STATUS(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private KN_AVAILABILITY_STATUS(KN_AVAILABILITY_STATUS swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
