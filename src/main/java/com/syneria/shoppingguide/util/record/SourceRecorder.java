/*
 * Reports the source of a goods detail visit through TrackUtil.record, with the name goods_source,
 * then from, then the key goods_id followed by the id.
 */
package com.syneria.shoppingguide.util.record;

import android.content.Context;

import com.syneria.shoppingguide.util.track.TrackUtil;

/**
 * 记录商品详情页的来源（经 TrackUtil 上报统计 SDK）
 */
public class SourceRecorder {

    public static void recordSource(Context context, String from, String goodsId) {
        TrackUtil.record(context, "goods_source", from, "goods_id", goodsId);
    }
}
