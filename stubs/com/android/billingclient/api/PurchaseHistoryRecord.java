// Stand-in for Play Billing's PurchaseHistoryRecord: the products of one past purchase. The
// stand-in store has no history, so none is ever made.
package com.android.billingclient.api;

import java.util.List;

public final class PurchaseHistoryRecord {
    private final List<String> products;

    PurchaseHistoryRecord(List<String> products) {
        this.products = products;
    }

    public List<String> getProducts() {
        return products;
    }
}
