/*
 * Contract for counting, querying and saving Update_Info_Bean rows.
 */
package com.syneria.shoppingguide.biz.api;

import com.syneria.shoppingguide.model.db.Update_Info_Bean;

import java.util.ArrayList;

public interface UpdateInfoBiz {
    int countUpdateInfo();

    ArrayList<Update_Info_Bean> findUpdateInfo(String where, String orderBy);

    void saveUpdateInfo(Update_Info_Bean data);
}
