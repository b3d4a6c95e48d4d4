/*
 * Thin wrappers that report user actions through TrackUtil: record for events, searches and
 * channel clicks, trackPage for pages, and trackModuleShow for modules. record(Context, String)
 * and onModuleShow make the same call.
 */
package com.syneria.shoppingguide.util.stat.record;

import android.content.Context;

import com.syneria.shoppingguide.util.track.TrackUtil;

/**
 * 用户操作记录（经 TrackUtil 上报统计 SDK）
 */
public class ClickRecorder {

    public static void recordEvent(Context context, String userId, String event) {
        // The event string is passed both as the name and as the next argument, followed by the
        // uid key and the user id.
        TrackUtil.record(context, event, event, "uid", userId);
    }

    public static void recordSearch(Context context, String keyword) {
        TrackUtil.record(context, "search", keyword);
    }

    /**
     * 领券购买的渠道点击
     */
    public static void recordChannelClick(Context context, String goodsId, String couponValue) {
        // goodsId is passed both as the second argument and under goods_id, with coupon_value as a
        // second pair.
        TrackUtil.record(context, "channel_click", goodsId, "goods_id", goodsId, "coupon_value", couponValue);
    }

    public static void recordPage(Context context, String pageName) {
        TrackUtil.trackPage(context, pageName);
    }

    public static void record(Context context, String module) {
        TrackUtil.trackModuleShow(context, module);
    }

    public static void onModuleShow(Context context, String module) {
        TrackUtil.trackModuleShow(context, module);
    }
}
