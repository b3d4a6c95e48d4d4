/*
 * LitePal row storing a price range as low and high strings; both are read-only, so callers parse
 * them.
 */
package com.syneria.shoppingguide.model.db;

import org.litepal.crud.DataSupport;

public class Filter_Price_Rang extends DataSupport {
    private String price_low;
    private String price_high;

    public String getPrice_low() {
        return price_low;
    }

    public String getPrice_high() {
        return price_high;
    }
}
