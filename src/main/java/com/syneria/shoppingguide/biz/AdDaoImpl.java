/*
 * Reads, writes and deletes LitePal rows of Ad_Popularize_Data, filtering by the ad_type column.
 * Three of the methods catch any Throwable, log it and return a fallback value. saveAdPopularize
 * lets errors reach the caller.
 */
package com.syneria.shoppingguide.biz;

import android.content.ContentValues;

import com.syneria.shoppingguide.biz.api.AdDao;
import com.syneria.shoppingguide.model.db.Ad_Popularize_Data;
import com.syneria.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AdDaoImpl implements AdDao {
    @Override
    public int deleteByAdType(int type) {
        // The int is written as a quoted literal: type 3 gives the clause "ad_type = '3'".
        String where = "ad_type = " + "'" + type + "'";
        try {
            return DataSupport.deleteAll(Ad_Popularize_Data.class, where);
        } catch (Throwable throwable) {
            LogUtil.log("AdPopularizeBiz_deleteAdPopularizeByAdType--pal_error-throwable->" + throwable.toString());
            // On failure this returns the fixed value 101 in place of a deleted-row count.
            return 101; ///pal出错
        }
    }

    @Override
    public ArrayList<Ad_Popularize_Data> findByAdType(int type, String orderBy) {
        String where = "ad_type = " + "'" + type + "'";
        try {
            // The list from LitePal's find is cast to ArrayList. If the query or the cast throws,
            // the catch block below returns a new empty list instead.
            return (ArrayList<Ad_Popularize_Data>) DataSupport.where(where)
                    .order(orderBy)
                    .find(Ad_Popularize_Data.class);
        } catch (Throwable throwable) {
            ArrayList<Ad_Popularize_Data> adPopularizeDataList = new ArrayList<>();
            LogUtil.log("AdPopularizeBiz_findAdPopularizeByAdType--pal_error-throwable->" + throwable.toString());
            return adPopularizeDataList;
        }
    }

    @Override
    public void updateAdPopularize(ContentValues values, String where) {
        try {
            DataSupport.updateAll(Ad_Popularize_Data.class, values, where);
        } catch (Throwable throwable) {
            LogUtil.log("AdPopularizeBiz_updateAdPopularize--pal_error-throwable->" + throwable.toString());
        }
    }

    @Override
    public void saveAdPopularize(List<Ad_Popularize_Data> list) {
        // Not wrapped in try/catch, so a LitePal failure propagates to the caller.
        DataSupport.saveAll(list);
    }
}
