/*
 * Contract for the goods filter data: reading the price range, and listing and updating goods
 * sources and goods properties with ContentValues and a where clause.
 */
package com.syneria.shoppingguide.biz.api;

import android.content.ContentValues;

import com.syneria.shoppingguide.model.db.Filter_Goods_Property;
import com.syneria.shoppingguide.model.db.Filter_Goods_Source;
import com.syneria.shoppingguide.model.db.Filter_Price_Rang;

import java.util.ArrayList;

public interface FilterDataSource {
    /**
     * Returns a single price-range object, not a list.
     */
    Filter_Price_Rang getFilterPriceRange();

    void updateFilterSource(ContentValues values, String where);

    ArrayList<Filter_Goods_Source> findFilterGoodsSource();

    void updateFilterProperty(ContentValues values, String where);

    ArrayList<Filter_Goods_Property> findFilterGoodsProperty();

}
