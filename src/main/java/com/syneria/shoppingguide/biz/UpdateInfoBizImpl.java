/*
 * Passes Update_Info_Bean count, query and save calls straight to an UpdateInfoDaoImpl that the
 * constructor creates.
 */
package com.syneria.shoppingguide.biz;

import com.syneria.shoppingguide.biz.api.UpdateInfoBiz;
import com.syneria.shoppingguide.model.db.Update_Info_Bean;

import java.util.ArrayList;

public class UpdateInfoBizImpl implements UpdateInfoBiz {
    /**
     * Declared with the fully qualified DAO interface type, and set once in the constructor.
     */
    private com.syneria.shoppingguide.dao.api.UpdateInfoDao repository;

    public UpdateInfoBizImpl() {
        repository = new com.syneria.shoppingguide.dao.UpdateInfoDaoImpl();
    }

    @Override
    public int countUpdateInfo() {
        return repository.countUpdateInfo();
    }

    @Override
    public ArrayList<Update_Info_Bean> findUpdateInfo(String where, String orderBy) {
        return repository.findUpdateInfo(where, orderBy);
    }

    @Override
    public void saveUpdateInfo(Update_Info_Bean data) {
        repository.saveUpdateInfo(data);
    }
}
