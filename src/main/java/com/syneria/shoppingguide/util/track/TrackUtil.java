/*
 * Builds analytics events and hands them to the statistics SDK's StatManager.recordEvent. Every
 * other method funnels into record, which turns an alternating key, value list into Properties and
 * drops pairs whose value is empty. The wrappers only choose an event id (page_view, page_info,
 * click, module_click, goods_click, sub_category_click, module_show) and the key names, with the
 * page or module name as the event name. The two-argument trackPage takes the context from
 * GuideApplication instead of from the caller.
 */
package com.syneria.shoppingguide.util.track;

import android.content.Context;
import android.text.TextUtils;

import com.prisavio.stat.core.StatManager;
import com.syneria.shoppingguide.GuideApplication;

import java.util.Properties;

/**
 * 统计埋点：页面浏览、模块曝光与点击，经统计 SDK（StatManager.recordEvent）上报
 */
public class TrackUtil {

    /**
     * 上报事件；keyValues 为成对的键、值，空值不上报
     */
    public static void record(Context context, String eventId, String eventName, String... keyValues) {
        Properties properties = new Properties();
        // The bound i + 1 < length stops at the last complete pair, so an odd trailing key is
        // ignored: with ("a", "1", "b") only a=1 is set.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Null or empty values are skipped rather than sent, so the four-argument trackEvent
            // with value "" records only position and type, with name as the event name.
            if (!TextUtils.isEmpty(keyValues[i + 1])) {
                properties.setProperty(keyValues[i], keyValues[i + 1]);
            }
        }
        // Properties may be empty; trackPage passes no pairs, so that event carries only its id
        // and name.
        StatManager.recordEvent(context, eventId, eventName, properties);
    }

    // ---------- 页面浏览

    public static void trackPage(Context context, String pageName) {
        record(context, "page_view", pageName);
    }

    public static void trackPage(String pageName, String extra) {
        // Lets callers without a Context record a page view; extra is dropped when empty.
        record(GuideApplication.getContext(), "page_view", pageName, "extra", extra);
    }

    public static void trackPageView(Context context, String pageName) {
        trackPage(context, pageName);
    }

    public static void trackPageName(Context context, String pageName) {
        trackPage(context, pageName);
    }

    public static void onPageResume(Context context, String pageName) {
        trackPage(context, pageName);
    }

    public static void trackPageResume(Context context, String pageName) {
        trackPage(context, pageName);
    }

    public static void track(Context context, String pageName) {
        trackPage(context, pageName);
    }

    /**
     * 分页内容：第几页、类型、页名、页 id
     */
    public static void trackPageInfo(Context context, String pageIndex, String type, String pageName, String pageId) {
        // Index, type and id become properties, while the page name goes in as the event name.
        record(context, "page_info", pageName, "index", pageIndex, "type", type, "id", pageId);
    }

    public static void trackPageDetail(Context context, String pageIndex, String type, String pageName, String pageId) {
        trackPageInfo(context, pageIndex, type, pageName, pageId);
    }

    // ---------- 点击

    public static void trackEvent(Context context, String position, String type, String name, String value) {
        record(context, "click", name, "position", position, "type", type, "value", value);
    }

    public static void trackEvent(Context context, String position, String module, String name, String type, String value) {
        // Overload with a module key; its argument order is position, module, name, type, value,
        // unlike the four-value overload above.
        record(context, "click", name, "position", position, "module", module, "type", type, "value", value);
    }

    public static void trackModuleItemClick(Context context, String position, String module, String name, String jumpType, String jumpValue) {
        // jumpType and jumpValue land in the type and value keys of a click event, not of a
        // module_click event.
        trackEvent(context, position, module, name, jumpType, jumpValue);
    }

    /**
     * 模块点击：位置、模块名、跳转类型、跳转值
     */
    public static void trackModuleClick(Context context, String position, String module, String jumpType, String jumpValue) {
        record(context, "module_click", module, "position", position, "type", jumpType, "value", jumpValue);
    }

    public static void onModuleItemClick(Context context, String position, String module, String jumpType, String jumpValue) {
        trackModuleClick(context, position, module, jumpType, jumpValue);
    }

    public static void trackBannerClick(Context context, String position, String module, String jumpType, String jumpValue) {
        trackModuleClick(context, position, module, jumpType, jumpValue);
    }

    /**
     * 模块内商品点击：位置、模块名、类型、商品 id
     */
    public static void trackGoodsClick(Context context, String position, String module, String type, String goodsId) {
        record(context, "goods_click", module, "position", position, "type", type, "goods_id", goodsId);
    }

    public static void trackModuleGoodsClick(Context context, String position, String module, String type, String goodsId) {
        trackGoodsClick(context, position, module, type, goodsId);
    }

    public static void trackSubCategory(Context context, String name) {
        record(context, "sub_category_click", name);
    }

    public static void trackModuleShow(Context context, String module) {
        record(context, "module_show", module);
    }
}
