// Stand-in for the in-app billing service's client: a paid purchase of one product.
package com.dortetor.tuhao.util;

public class Purchase {

	private final String mSku;

	public Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
