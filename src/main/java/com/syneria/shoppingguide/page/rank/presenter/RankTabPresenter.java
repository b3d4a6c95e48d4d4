/*
 * Loads the list of categories from the server and builds a ViewPager with one SnapUpListFragment
 * page per category, linked to the custom tab layout. The constructor reads the launching Intent's
 * "intentBean" extra once. loadData sends the request on the IO scheduler and handles the reply on
 * the main thread. On success it replaces the fragments, categories and tab entries, then selects
 * the page named by the intent bean. On a non-zero status, a null response or an error, it shows
 * the error layout, whose button calls loadData again.
 */
package com.syneria.shoppingguide.page.rank.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.adapter.BaseFragmentAdapter;
import com.syneria.shoppingguide.model.db.Today_Classify;
import com.syneria.shoppingguide.model.response.ResponseTodayClassify;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.rank.RankPagerView;
import com.syneria.shoppingguide.page.rank.SnapUpListFragment;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.ui.widget.tablayout.TabEntity;
import com.syneria.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankTabPresenter implements IRankTabPresenter {

    private RankPagerView view;
    private BaseActivity activity;
    private Context context;
    private BaseFragmentAdapter tabAdapter;
    /**
     * Stays 0 until the first successful load and is 1 after it. getCurrentPage only honours the
     * intent's jump target while this is 0, so later reloads select page 0.
     */
    private int loadState = 0;
    /**
     * Rebuilt on every successful load, with one fragment per category in the same order as
     * classifies and tabItems.
     */
    private List<BaseFragment> fragments;
    private List<Today_Classify> classifies;
    private List<TabEntity> tabItems;

    private Intent intent;
    private String fromStr;
    /**
     * May be null when the activity was started without the extra; each use checks for that.
     */
    private IntentDataBean intentBean;  //跳转实体

    /**
     * The view's activity must be available here, because the application context, the Intent and
     * the jump bean are captured once and not read again on later loads.
     */
    public RankTabPresenter(RankPagerView view) {
        this.fragments = new ArrayList<>();
        this.classifies = new ArrayList<>();
        this.tabItems = new ArrayList<>();
        this.view = view;
        this.activity = this.view.getActivity();
        this.context = activity.getApplicationContext();
        this.intent = activity.getIntent();
        this.loadState = 0;
        this.intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
    }

    /**
     * Returns the index of the category whose cid, as a string, equals the bean's sub_column. It
     * returns jumpPage unchanged when there is no bean, the load is not the first, the list is
     * empty, or nothing matches. The loop does not stop at a match, so with duplicate cids the
     * last index wins; e.g. sub_column "12" against cids [5, 12, 7] gives 1.
     */
    private int getCurrentPage(int jumpPage) {
        if (intentBean != null) {
            String jumpPageStr = intentBean.getSub_column();
            LogUtil.debug("SnapUpNewAcPresenter---getCurrentPage--jumpPage-->" + jumpPageStr);
            if (loadState == 0) {
                if(classifies != null && classifies.size() > 0 && !TextUtils.isEmpty(jumpPageStr)) {
                    for (int i = 0; i < classifies.size(); i++) {
                        if((classifies.get(i).getCid()+ "").equals(jumpPageStr)){
                            LogUtil.debug("SnapUpNewAcPresenter---getCurrentPage--currentPage-1->" + i);
                            jumpPage = i;
                        }
                    }
                }else{
                    LogUtil.debug("SnapUpNewAcPresenter---getCurrentPage--currentPage-2->" + jumpPage);
                }
            }else{
                LogUtil.debug("SnapUpNewAcPresenter---getCurrentPage--currentPage-3->" + jumpPage);
            }
        }
        return jumpPage;
    }

    /**
     * Does nothing when the view has no error layout. Showing the layout also binds the error
     * button to loadData, which replaces any earlier click listener.
     */
    private void setRetryVisible(boolean visible) {
        if (view.getErrorLayout() != null) {
            if (visible) {
                view.getErrorLayout().setVisibility(View.VISIBLE);
                view.getErrorButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            } else {
                view.getErrorLayout().setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void loadData() {
        // Reset before each request so every new fragment gets the current bean's source string,
        // or an empty string when there is no bean.
        fromStr = "";
        if (intentBean != null) {
            fromStr = intentBean.getFromStr();
        }
        // Hides any earlier error before the new request.
        setRetryVisible(false);
        Map<String, Object> paramsMap = new HashMap<>();
        // Each parameter is URL-encoded on its own, and then RequestParamAssembler wraps the map
        // together with the activity.
        paramsMap.put("r", RequestParamAssembler.urlEncode("home/classify"));
        paramsMap.put("type", RequestParamAssembler.urlEncode("1"));
        ApiClient.create("http://mapi.shopguide.example/")
                .getTodayClassify(RequestParamAssembler.buildRequestBody(paramsMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        ResponseTodayClassify classifyNew = (ResponseTodayClassify) o;
                        if (classifyNew != null) {
                            if (classifyNew.getStatus() == 0) {
                                // fragments and tabItems get new lists on each success, and
                                // classifies now points at the response's list.
                                fragments = new ArrayList<>();
                                classifies = classifyNew.getData();
                                List<String> tabTitles = new ArrayList<>();
                                for (int i = 0; i < classifies.size(); i++) {
                                    Today_Classify data = classifies.get(i);
                                    tabTitles.add(data.getTitle());
                                    // Each page gets its category id, title, tab position and the
                                    // source string.
                                    fragments.add(SnapUpListFragment.newInstance(
                                            data.getCid(), data.getTitle(), i, fromStr));
                                }
                                tabItems = new ArrayList<>();
                                for (String title : tabTitles) {
                                    TabEntity tabEntity = new TabEntity();
                                    tabEntity.setTitle(title);
                                    tabItems.add(tabEntity);
                                }
                                //适配器赋值
                                tabAdapter = new BaseFragmentAdapter(activity.getSupportFragmentManager(),activity);
                                tabAdapter.setData(tabTitles, fragments);
                                // The pager receives its adapter before the tab layout is linked
                                // to it; tab titles and fragments share the same indices.
                                view.getViewPager().setAdapter(tabAdapter);
                                view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
                                // Keeps at least 10 pages alive, or all of them when there are
                                // more; e.g. 4 tabs gives a limit of 10, and 15 tabs gives 15.
                                view.getViewPager().setOffscreenPageLimit(Math.max(tabItems.size(), 10));
                                // The jump target is resolved while loadState is still 0, and only
                                // afterwards is loadState set to 1.
                                int currentPage = 0;
                                currentPage = getCurrentPage(currentPage);
                                view.getViewPager().setCurrentItem(currentPage);
                                loadState = 1;
                            } else {
                                // A non-zero status counts as a failure and offers a retry.
                                setRetryVisible(true);
                            }
                        } else {
                            setRetryVisible(true);
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // Request or parsing errors arrive here. The pager is left as it was and
                        // the retry layout is shown.
                        Throwable t = (Throwable) o;
                        setRetryVisible(true);
                        t.printStackTrace();
                        LogUtil.debug("IndexTodayFgPresenter_addViewPagerTodayNew_call--HTTP_ERROR-->异常");
                    }
                });
    }
}
