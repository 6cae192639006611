/*
 * Holds the product SKU strings for in-app purchases; ChargeActivity uses the four charge IDs both
 * to start flows and to credit results.
 */
package com.dortetor.tuhao;

public final class IAPUtil {
	public static final class Products {
		public static final String ID_CHARGE_30 = "charge_30";
		public static final String ID_CHARGE_100 = "charge_100";
		public static final String ID_CHARGE_800 = "charge_800";
		public static final String ID_CHARGE_10000 = "charge_10000";
		public static final String ID_SUPPORT_US = "supportus";
	}
}
