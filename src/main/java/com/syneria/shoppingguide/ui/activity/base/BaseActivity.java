/*
 * Base for activities: it runs a fixed onCreate sequence of abstract hooks, registers with
 * ActivityCollector, ties Rx requests to the activity's lifetime, and checks the clipboard on
 * every resume. On resume (skipped for LauncherActivity), new clipboard text is posted to the
 * server's unpack-kouling route; a goods result opens a goods dialog and an empty result opens a
 * keyword dialog. Confirming the goods dialog opens the detail page, or for a zero coupon fetches
 * a link first, while confirming the keyword dialog opens search. The dialog buttons clear both
 * the clipboard and its cached copy.
 */
package com.syneria.shoppingguide.ui.activity.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.syneria.shoppingguide.cache.local.ClipboardCache;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.search1.bean.ResponseNoCouponIntentData;
import com.syneria.shoppingguide.page.search1.bean.ResponseSearchProDialog;
import com.syneria.shoppingguide.page.search1.bean.SearchDialogGoodsBean;
import com.syneria.shoppingguide.ui.widget.dialog.CommonDialog;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;
import com.syneria.shoppingguide.util.common.ClipboardUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.intent.SearchLauncher;
import com.syneria.shoppingguide.util.intent.TaobaoLauncher;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    /**
     * Created in onCreate before any hook runs; every request here is added to it, and onDestroy
     * unsubscribes it so late responses cannot show dialogs or open pages from a destroyed
     * activity.
     */
    protected CompositeSubscription subscriptions;

    /**
     * Last dialog built by either show method; only the newest is kept, and dismissDialogAndCheck
     * closes it on the next resume.
     */
    CommonDialog searchDialog;

    /**
     * 监听剪切板，弹出口令搜索弹框
     */
    private void checkClipboard(Activity activity) {

        String clipboardStrOri = ClipboardCache.getSavedText();
        String clipboardStrNow = ClipboardUtil.getText();

        LogUtil.debug("SearchDialogPro----clipboardStrOri--->" + activity.getLocalClassName() + "&&" + clipboardStrOri);
        LogUtil.debug("SearchDialogPro----clipboardStrNow--->" + activity.getLocalClassName() + "&&" + clipboardStrNow);

        // If starting the request throws, saveText is skipped, so the same text is tried again on
        // the next resume.
        try {
            // Prompts only for non-empty text that differs from the cached copy: with "abc" cached
            // and "abc" on the clipboard nothing happens, while "xyz" starts a request and caches
            // "xyz". The request is asynchronous, so the text is cached even if the request later
            // fails, and the same text never prompts twice.
            if (!TextUtils.isEmpty(clipboardStrNow) && !clipboardStrNow.equals(clipboardStrOri)) {
                fetchSearchDialog(activity, clipboardStrNow);
                ClipboardCache.saveText(clipboardStrNow);
            }
        } catch (Exception e) {

        }
    }

    private void showSearchDialog(Activity activity, SearchDialogGoodsBean goodsBean) {
        // The builder gets this while the listeners use activity; every caller passes this, so
        // both refer to the same screen.
        CommonDialog.Builder customBuilder = new CommonDialog.Builder(this);
        customBuilder.setCancelable(true);

        // Opens the goods, then clears the system clipboard and the cache so the next resume finds
        // nothing to prompt for.
        customBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                openSearchGoods(activity, goodsBean);
                ClipboardUtil.setText(null);
                ClipboardCache.clearSavedText();
            }
        });

        customBuilder.setNegativeButton(true, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ClipboardUtil.setText(null);
                ClipboardCache.clearSavedText();
            }
        });

        customBuilder.setGoods(goodsBean);

        searchDialog = customBuilder.create();
        searchDialog.setCanceledOnTouchOutside(true);// 触摸对话框外，取消对话框
        searchDialog.show();
    }

    /**
     * 请求口令解析
     */
    private void fetchSearchDialog(Activity activity, String clipboardStr) {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("list/unpack-kouling"));
        // Both values are URL-encoded before buildRequestBody assembles the body; the raw
        // clipboard text goes as key_word.
        params.put("key_word", RequestParamAssembler.urlEncode("" + clipboardStr));

        subscriptions.add(ApiClient
                .create("https://mapi.guide.example/")
                .getSearchProDialog(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchProDialog>() {
                    @Override
                    public void call(ResponseSearchProDialog response) {
                        // A null response shows nothing; a response with null data falls back to
                        // the keyword dialog with the raw text.
                        if (response != null) {
                            SearchDialogGoodsBean searchDialogGoodsBean = response.getData();

                            // 解析成功
                            if (searchDialogGoodsBean != null) {
                                showSearchDialog(activity, searchDialogGoodsBean);
                            }
                            // 口令没有匹配到，弹出关键词搜索弹框
                            else {
                                showKeywordDialog(activity, clipboardStr);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the text is already cached, so it is not
                        // retried until the clipboard changes.
                        LogUtil.debug("setDialogData--HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Chooses by coupon value, which must be non-null. Exactly 0 requests a no-coupon link for
     * goods_id and opens it when it arrives; any other value, for example 5, opens the detail page
     * at once with no request.
     */
    private void openSearchGoods(Activity activity, SearchDialogGoodsBean goodsBean) {
        // ======== 判断是否领券
        if (goodsBean.getCoupon_value().floatValue() == 0) {
            String goodsId = goodsBean.getGoods_id();

            Map<String, String> params = new HashMap<>();
            params.put("r", RequestParamAssembler.urlEncode("list/no-coupon-url"));
            params.put("goodsid", RequestParamAssembler.urlEncode("" + goodsId));
            subscriptions.add(ApiClient
                    .create("https://mapi.guide.example/")
                    .getNoCouponIntentData(RequestParamAssembler.buildRequestBody(params, activity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseNoCouponIntentData>() {
                        @Override
                        public void call(ResponseNoCouponIntentData response) {
                            // Only status 0 opens a page, and in that case data is expected to be
                            // non-null; other statuses end silently.
                            if (response != null && response.getStatus() == 0) {
                                String url = response.getData().getUrl();
                                TaobaoLauncher.openTaobaoByUrl(activity, url, 30000);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any network error shows the "failed to get goods link" toast.
                            ToastUtil.show("获取商品链接失败");
                            throwable.printStackTrace();
                        }
                    }));
        } else {
            // Copies display fields into the intent bean; price and coupon are passed as their
            // string forms, and the source string is left empty.
            IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
            intentBean.setId(goodsBean.getId());
            intentBean.setImage(goodsBean.getImage());
            intentBean.setFromType(20011);
            intentBean.setGoodsName(goodsBean.getTitle());
            intentBean.setPrice("" + goodsBean.getPrice());
            intentBean.setCoupon_value("" + goodsBean.getCoupon_value());
            intentBean.setOrigin(goodsBean.getOrigin());
            intentBean.setIntentFromStr("");

            GoodsDetailLauncher.openGoodsDetail(activity, intentBean);
        }
    }

    /**
     * Same dialog flow as showSearchDialog, but driven by the raw text, for when the server
     * matched no goods.
     */
    private void showKeywordDialog(Activity activity, String clipboardStr) {
        CommonDialog.Builder customBuilder = new CommonDialog.Builder(this);
        customBuilder.setCancelable(true);

        customBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirm turns the text into a search entry used as both name and description,
                // then opens search with a fixed source tag.
                Goods_Search_Hot_New hotWordNew = new Goods_Search_Hot_New();
                hotWordNew.setDescribe(clipboardStr);
                hotWordNew.setName(clipboardStr);
                hotWordNew.setType(0);
                hotWordNew.setAssign(1);

                SearchLauncher.openSearch(activity, "intent_search_from_search_pro_dialog", hotWordNew);
                ClipboardUtil.setText(null);
                ClipboardCache.clearSavedText();
            }
        });

        customBuilder.setNegativeButton(true, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ClipboardUtil.setText(null);
                ClipboardCache.clearSavedText();
            }
        });

        customBuilder.setKeyword(clipboardStr);

        searchDialog = customBuilder.create();
        searchDialog.setCanceledOnTouchOutside(true);// 触摸对话框外，取消对话框
        searchDialog.show();
    }

    /**
     * Runs on every resume: it first closes any dialog from an earlier check, then looks at the
     * clipboard unless this is LauncherActivity.
     */
    private void dismissDialogAndCheck() {
        if (searchDialog != null) {
            searchDialog.dismiss();
        }
        if (!ActivityCollector.getInstance().isLauncherActivity(this)) {
            checkClipboard(this);
        }
    }

    /**
     * 设置layout之前执行
     */
    protected abstract void initParams();

    /**
     * 返回布局资源ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化所有View
     */
    public abstract void initViews();

    /**
     * 设置事件监听
     */
    protected abstract void initListeners();

    /**
     * Receives the onCreate state bundle; it runs after initViews and before the listeners are
     * set.
     */
    public abstract void initData(Bundle savedInstanceState);

    protected String pendingTag = null;

    /**
     * Hook order matters: initParams runs before the layout, and ButterKnife.bind runs after
     * setContentView so the bound views exist for initViews. Then come initData, registration with
     * ActivityCollector, and initListeners last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        subscriptions = new CompositeSubscription();
        initParams();
        setContentView(getLayoutId());
        // Clears the window background, so the layout has to paint its own.
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        initViews();
        initData(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes pending requests, then drops this activity from ActivityCollector's stack.
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        ActivityCollector.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (intent.getStringExtra("intent_tag") != null && !intent.getStringExtra("intent_tag").equals("null")) {
            String tag = "-" + intent.getStringExtra("intent_tag");
        }

        LogUtil.debug("BaseActivity_onPause--className-->" + getClass().getSimpleName());
        // Statistics pause and resume are paired between onPause and onResume.
        StatService.onPause(this);
        ClipboardUtil.onActivityPause();
    }

    @Override
    protected void onResume() {
        super.onResume();


        if (intent.getStringExtra("intent_tag") != null && !intent.getStringExtra("intent_tag").equals("null")) {
            String tag = "-" + intent.getStringExtra("intent_tag");
        }

        StatService.onResume(this);

        // The clipboard check runs before ClipboardUtil.onActivityResume, and onPause calls
        // onActivityPause last.
        dismissDialogAndCheck();
        ClipboardUtil.onActivityResume();
    }

}
