/*
 * Keeps update info in one LitePal table and reads it by raw where and order strings.
 * saveUpdateInfo deletes every row before saving, so after a successful save countUpdateInfo
 * returns 1.
 */
package com.syneria.shoppingguide.dao;

import com.syneria.shoppingguide.dao.api.UpdateInfoDao;
import com.syneria.shoppingguide.model.db.Update_Info_Bean;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;

public class UpdateInfoDaoImpl implements UpdateInfoDao {
    @Override
    public int countUpdateInfo() {
        return DataSupport.count(Update_Info_Bean.class);
    }

    @Override
    public ArrayList<Update_Info_Bean> findUpdateInfo(String where, String orderBy) {
        return (ArrayList<Update_Info_Bean>) DataSupport.where(where).order(orderBy).find(Update_Info_Bean.class);
    }

    /* 只保留最新一条更新信息 */
    @Override
    public void saveUpdateInfo(Update_Info_Bean data) {
        DataSupport.deleteAll(Update_Info_Bean.class);
        data.save();
    }
}
