// Stand-in for the in-app billing helper: the purchases owned, by SKU.
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	final Map<String, GPurchase> purchases = new HashMap<>();

	public GPurchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
