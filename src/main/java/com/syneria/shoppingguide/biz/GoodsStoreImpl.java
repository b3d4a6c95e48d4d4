/*
 * Keeps the local browsing history of goods (Foot_Goods_Local) through a FootGoodsDaoImpl. Count,
 * find and save calls pass straight through. saveFootGoodsByDetail turns a goods detail bean into
 * a history row and stamps it with the formatted server time. It then either refreshes the time on
 * an existing row for that goods_id or inserts a new row.
 */
package com.syneria.shoppingguide.biz;

import android.content.ContentValues;

import com.syneria.shoppingguide.biz.api.GoodsStore;
import com.syneria.shoppingguide.dao.FootGoodsDaoImpl;
import com.syneria.shoppingguide.dao.api.FootGoodsDao;
import com.syneria.shoppingguide.model.db.Foot_Goods_Local;
import com.syneria.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.syneria.shoppingguide.util.ServerTimeUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.format.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsStoreImpl implements GoodsStore {
    private FootGoodsDao repository;

    public GoodsStoreImpl() {
        repository = new FootGoodsDaoImpl();
    }

    @Override
    public int countFootGoods() {
        return repository.countFootGoods();
    }

    @Override
    public int countFootGoodsByWhere(String where) {
        return repository.countFootGoodsByWhere(where);
    }

    @Override
    public ArrayList<Foot_Goods_Local> findFootGoods(String where, String orderBy, int offset, int len) {
        return repository.findFootGoods(where,orderBy,offset,len);
    }

    @Override
    public void saveFootGoods(List<Foot_Goods_Local> list) {
        repository.saveFootGoods(list);
    }

    /**
     * Copies id, goods id, image, title, sales, price, coupon value and the overdue flag from the
     * detail bean. These copied fields are stored only when no row with this goods_id exists yet.
     */
    @Override
    public void saveFootGoodsByDetail(GoodsDetailNewBean datas) {
        Foot_Goods_Local footGoodsLocal = new Foot_Goods_Local();
        footGoodsLocal.setDetail_id(datas.getId());
        footGoodsLocal.setGoods_id(datas.getGoods_id());
        footGoodsLocal.setPic(datas.getImage());
        footGoodsLocal.setTitle(datas.getTitle());
        footGoodsLocal.setSell_num(datas.getSell_num());
        footGoodsLocal.setPrice(datas.getPrice());
        footGoodsLocal.setCoupon_value(datas.getQuan_price());
        footGoodsLocal.setOverdue(datas.getOverdue());
        // The server time is treated as seconds and scaled by 1000 before formatting, so
        // 1,600,000,000 becomes 1,600,000,000,000.
        long serverTime = ServerTimeUtil.getCurrentTime();
        LogUtil.log("FootGoodsBiz---saveFootGoodsByGoodsDetailNew--server-->"+datas.getId()+"<<<<>>>"+serverTime);
        String formatTime = DateFormatUtil.format(serverTime * 1000L);
        footGoodsLocal.setBrowsing_time(formatTime);
        LogUtil.log("FootGoodsBiz--saveFootGoodsByGoodsDetailNew--server-format-->"+datas.getId()+"<<<<>>>"+formatTime);
        // Not quoted, so a goods id of 12345 gives "goods_id=12345".
        String goodsIdWhere = "goods_id=" + datas.getGoods_id();
        ContentValues up_values = new ContentValues();
        up_values.put("browsing_time", formatTime);
        // If a row already exists, only browsing_time is rewritten and the other fields from the
        // bean are discarded. On this path each goods_id keeps a single row.
        if(repository.findFootGoods(goodsIdWhere,"browsing_time").size()>0){
            repository.updateFootGoods(up_values,goodsIdWhere);
            LogUtil.log("FootGoodsBiz--saveFootGoodsByGoodsDetailNew--update-->"+datas.getId()+"<<<<>>>"+formatTime);
        }else{
            repository.saveFootGoodsLocal(footGoodsLocal);
            LogUtil.log("FootGoodsBiz--saveFootGoodsByGoodsDetailNew--save-->"+datas.getId()+"<<<<>>>"+formatTime);
        }
    }
}
