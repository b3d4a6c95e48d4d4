/*
 * Contract for reading, writing and deleting ad promotion rows, keyed by ad type.
 */
package com.syneria.shoppingguide.biz.api;

import android.content.ContentValues;

import com.syneria.shoppingguide.model.db.Ad_Popularize_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * AdDaoImpl implements it directly on LitePal.
 */
public interface AdDao {
    /*
     * 根据广告类型删除推广数据
     */
    int deleteByAdType(int type);

    /*
     * 根据广告类型查找广告推广数据
     */
    ArrayList<Ad_Popularize_Data> findByAdType(int type, String orderBy);

    /*
     * 更新指定 where 的广告推广数据
     */
    void updateAdPopularize(ContentValues values, String where);

    /*
     * 存储广告推广数据
     */
    void saveAdPopularize(List<Ad_Popularize_Data> list);
}
