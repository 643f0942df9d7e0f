/*
 * Maps native call-history flag values 0, 1, 2, 4 and 8 to constants, with each nonzero value a
 * single bit. swigToEnum accepts only these exact values, so a combined value such as 3 matches
 * nothing and throws.
 */
package com.kn.jni;

public enum KN_CALL_HIST_REC_FLAGS {
	KN_CALL_HIST_REC_CALL_RECVD(0x00000000), KN_CALL_HIST_REC_CALL_MISSED(0x00000001), KN_CALL_HIST_REC_CALL_MADE(
			0x00000002), KN_CALL_HIST_REC_READ_STATUS(0x00000004), KN_CALL_HIST_REC_BGC_STATS_RECVD(0x00000008);

	public final int swigValue() {
		return swigValue;
	}

	public static KN_CALL_HIST_REC_FLAGS swigToEnum(int swigValue) {
		KN_CALL_HIST_REC_FLAGS[] swigValues = KN_CALL_HIST_REC_FLAGS.class.getEnumConstants();
		// Values 0, 1 and 2 equal their index and return at once. For 4, index 4 holds
		// BGC_STATS_RECVD (8), so the loop returns READ_STATUS. 8 is past the five-element array
		// and is also found by the loop.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (KN_CALL_HIST_REC_FLAGS swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + KN_CALL_HIST_REC_FLAGS.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private KN_CALL_HIST_REC_FLAGS() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private KN_CALL_HIST_REC_FLAGS(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private KN_CALL_HIST_REC_FLAGS(KN_CALL_HIST_REC_FLAGS swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}
