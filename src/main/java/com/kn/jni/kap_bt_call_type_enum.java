/*
 * Maps call types to native integers. The constants after ONE2ONE take the next value in turn.
 */
package com.kn.jni;

public enum kap_bt_call_type_enum {
	KAP_BT_CALL_TYPE_INVALID(-1), KAP_BT_CALL_TYPE_URI_ONE2ONE(0), KAP_BT_CALL_TYPE_URI_GROUPCALL, KAP_BT_CALL_TYPE_URI_ONE2MANY;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Tries the ordinal slot first, then scans the constants. Here each ordinal is one ahead of
	 * its value. For 1, slot 1 holds ONE2ONE with value 0, so the scan finds GROUPCALL. An unknown
	 * value such as 5 throws.
	 */
	public static kap_bt_call_type_enum swigToEnum(int swigValue) {
		kap_bt_call_type_enum[] swigValues = kap_bt_call_type_enum.class
				.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (kap_bt_call_type_enum swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum "
				+ kap_bt_call_type_enum.class + " with value " + swigValue);
	}

	private kap_bt_call_type_enum() {
		this.swigValue = SwigNext.next++;
	}

	private kap_bt_call_type_enum(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	private kap_bt_call_type_enum(kap_bt_call_type_enum swigEnum) {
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
