/*
 * Dispatches a navigation request to a screen or action according to its integer type code. route
 * reads the type from an IntentDataBean and calls the matching IntentRouter or TaobaoLauncher
 * method, passing the whole bean along. routeJump first copies a JumpBean's title, type, value and
 * sub-column, plus a source string, into a fresh IntentDataBean. It then calls route with the
 * activity as the context.
 */
package com.syneria.shoppingguide.util.intent.global;

import android.app.Activity;
import android.content.Context;

import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.TaobaoLauncher;
import com.syneria.shoppingguide.util.intent.global.bean.JumpBean;

/**
 * 统一跳转路由
 */

public class GlobalIntentRouter {

    public static void route(IntentDataBean intDataBean, Context context) {

        // The bean must be non-null; the url read here is used only by the type 10 branch.
        int intentType = intDataBean.getType();
        String intentUrl = intDataBean.getUrl();
        String intentTitle = intDataBean.getTitle();

        LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);

        // Codes not listed in the cases leave the switch with no action beyond the log line above.
        switch (intentType) {

            case 1://商品详情
                IntentRouter.openGoodsDetail(context, true, null, intDataBean);
                break;

            case 4://url-导航器

                IntentRouter.navigateByUrl(context, true, null, intDataBean);

                break;

            case 5://Url-webview

                IntentRouter.openWebViewAd(context, true, null, intDataBean);

                break;

            case 6:
                LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
                // Types 6 and 13 call the same method and differ only in the second argument: true
                // here, false for 13.
                IntentRouter.openIndexFromPush(context, true, null, intDataBean);
                break;
            case 7://系统分类商品列表

                IntentRouter.openGatherGoodsList(context, true, null, intDataBean);

                break;
            case 8://分类列表导航
                // Types 8 and 100 both reach navigateGatherList, differing only in the fourth
                // argument: true for 8, false for 100.
                IntentRouter.navigateGatherList(context, true, null, true, intDataBean);
                break;

            case 9://Activity back
                try {
                    // The cast fails when the context is not an Activity; the empty catch then
                    // turns type 9 into a silent no-op.
                    Activity activity = (Activity) context;
                    activity.finish();
                } catch (Throwable throwable) {

                }
                break;

            case 10://淘宝

                // The fixed 30000 is forwarded as the intent_type extra of the WebView fallback,
                // used when the app cannot be opened.
                TaobaoLauncher.openTaobaoByUrl(context, intentUrl, 30000);

                break;
            case 11:
                // Types 11 and 15 take the same path.
                IntentRouter.openWebViewAll(context, true, null, intDataBean);
                break;
            case 12:

                LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
                IntentRouter.openIndexFromPushAlt(context, true, null, intDataBean);
                break;
            case 13://Index

                LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
                IntentRouter.openIndexFromPush(context, false, null, intDataBean);
                break;
            case 14://淘礼金

                LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
                IntentRouter.checkTljAndOpen(context, true, null, intDataBean);

                break;
            case 15:

                LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
                IntentRouter.openWebViewAll(context, true, null, intDataBean);

                break;
            case 16:

                LogUtil.debug("GlobalIntentUtil---go--intentType-->" + intentType);
                IntentRouter.openShare(context, true, null, intDataBean);

                break;


            case 99://商品列表

                IntentRouter.openApiGoodsList(context, true, null, intDataBean);

                break;
            case 100://导航器

                IntentRouter.navigateGatherList(context, true, null, false, intDataBean);

                break;
        }

    }


    /**
     * 将跳转对象转换后路由
     *
     * @param jumpBean jump跳转对象
     * @param fromStr  来源
     */
    public static void routeJump(JumpBean jumpBean, String fromStr, Activity activity) {

        IntentDataBean intentDataBean = new IntentDataBean();

        intentDataBean.setTitle(jumpBean.getJump_title());

        int intentType = jumpBean.getJump_type();
        String intentUrl = jumpBean.getJump_value();
        String intentSubColumn = jumpBean.getJump_sub_column();

        intentDataBean.setType(intentType);
        intentDataBean.setUrl(intentUrl);
        intentDataBean.setSub_column(intentSubColumn);
        // Only these four fields and the source string are copied; other bean fields keep their
        // defaults.
        intentDataBean.setFromStr(fromStr);

        route(intentDataBean, activity);

    }


}
