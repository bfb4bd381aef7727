// Stand-in for the in-app billing helper: one purchase of a SKU.
package com.example.android.trivialdrivesample.util;

public class GPurchase {
	private final String sku;

	GPurchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
