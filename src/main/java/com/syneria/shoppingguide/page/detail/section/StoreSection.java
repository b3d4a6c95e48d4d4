/*
 * Keeps the store block as an untyped Gson JsonObject; nothing here parses it, so readers look up
 * its keys themselves.
 */
package com.syneria.shoppingguide.page.detail.section;

import com.google.gson.JsonObject;

/**
 * 商品来源/商铺：seller_id, shop_name
 */
public class StoreSection {

    private JsonObject store;

    public JsonObject getStore() {
        return store;
    }

    public void setStore(JsonObject store) {
        this.store = store;
    }
}
