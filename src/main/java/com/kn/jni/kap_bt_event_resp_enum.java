/*
 * Maps event response codes to native integers, running from INVALID at -1 to NOT_APPLICABLE at 4.
 * Each constant with no explicit value follows the one before it.
 */
package com.kn.jni;

public enum kap_bt_event_resp_enum {
	KAP_BT_EVENT_RESP_INVALID(-1), KAP_BT_EVENT_RESP_SUCCESS(0), KAP_BT_EVENT_RESP_FAILURE, KAP_BT_EVENT_MANUAL_INPUT,
	KAP_BT_EVENT_UI_NOT_READY, KAP_BT_EVENT_NOT_APPLICABLE;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * The ordinal fast path never matches here, because each valid value is one less than its
	 * ordinal. For 4, slot 4 holds UI_NOT_READY with value 3, so the loop returns NOT_APPLICABLE.
	 * For 5, slot 5 fails the check and the method throws.
	 */
	public static kap_bt_event_resp_enum swigToEnum(int swigValue) {
		kap_bt_event_resp_enum[] swigValues = kap_bt_event_resp_enum.class
				.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (kap_bt_event_resp_enum swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum "
				+ kap_bt_event_resp_enum.class + " with value " + swigValue);
	}

	private kap_bt_event_resp_enum() {
		this.swigValue = SwigNext.next++;
	}

	private kap_bt_event_resp_enum(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	private kap_bt_event_resp_enum(kap_bt_event_resp_enum swigEnum) {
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
