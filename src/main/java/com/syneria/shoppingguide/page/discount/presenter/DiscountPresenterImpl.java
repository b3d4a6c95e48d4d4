/*
 * Fetches the discount category list, then builds one tab and one DiscountListFragment per
 * category and selects the tab whose cid matches the launching intent. The request runs on the io
 * scheduler and the result is applied on the main thread. A non-zero status or a thrown error
 * shows the error layout, whose reload button calls loadData again. loadData hides that layout
 * first, so a retry starts from a clean screen.
 */
package com.syneria.shoppingguide.page.discount.presenter;

import android.view.View;

import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.adapter.BaseFragmentAdapter;
import com.syneria.shoppingguide.model.db.Today_Classify;
import com.syneria.shoppingguide.model.response.ResponseTodayClassify;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.discount.DiscountActivityView;
import com.syneria.shoppingguide.page.discount.DiscountListFragment;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 折扣页：分类标签（home/classify，type 2），每个分类一页 DiscountListFragment；intentBean 的 sub_column 为默认分类
 */
public class DiscountPresenterImpl implements DiscountPresenter {

    private DiscountActivityView view;
    private BaseActivity activity;
    private IntentDataBean intentBean;

    public DiscountPresenterImpl(DiscountActivityView view) {
        this.view = view;
        this.activity = view.getBaseActivity();
        // Null when the activity was started without an intentBean extra; every use in loadData
        // checks for that.
        this.intentBean = (IntentDataBean) activity.getIntent().getSerializableExtra("intentBean");
    }

    @Override
    public void loadData() {
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("home/classify"));
        params.put("type", RequestParamAssembler.urlEncode("2"));
        ApiClient.create("http://mapi.shopguide.example/")
                .getTodayClassify(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseTodayClassify>() {
                    @Override
                    public void call(ResponseTodayClassify response) {
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        // Without an intent, every fragment gets an empty source string.
                        String fromStr = intentBean != null ? intentBean.getFromStr() : "";
                        List<String> titles = new ArrayList<>();
                        List<BaseFragment> fragments = new ArrayList<>();
                        List<TabEntity> tabs = new ArrayList<>();
                        // Stays 0 when no category matches, so the first tab is shown. If several
                        // categories matched, the last one would win, because the loop keeps
                        // overwriting this value.
                        int currentPage = 0;
                        List<Today_Classify> classifies = response.getData();
                        for (int i = 0; i < classifies.size(); i++) {
                            Today_Classify classify = classifies.get(i);
                            titles.add(classify.getTitle());
                            // Each fragment also receives its index i, so fragment, title and tab
                            // at the same index describe the same category.
                            fragments.add(DiscountListFragment.newInstance(classify.getCid(), classify.getTitle(), i,
                                    classify.getSubclass(), fromStr));
                            TabEntity tab = new TabEntity();
                            tab.setTitle(classify.getTitle());
                            tabs.add(tab);
                            // The cid is turned into text before comparing, because String.equals
                            // is used. For example, cid 5 matches a sub_column of "5".
                            if (intentBean != null && (classify.getCid() + "").equals(intentBean.getSub_column())) {
                                currentPage = i;
                            }
                        }
                        // The titles and fragments lists were filled in the same loop, so their
                        // entries line up index by index for the adapter.
                        BaseFragmentAdapter adapter = new BaseFragmentAdapter(activity.getSupportFragmentManager(), activity);
                        adapter.setData(titles, fragments);
                        view.getViewPager().setAdapter(adapter);
                        // The tabs are wired after the pager has its adapter, and setCurrentItem
                        // runs last, so the chosen index already exists in the adapter.
                        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
                        view.getViewPager().setCurrentItem(currentPage);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showError();
                    }
                });
    }

    private void showError() {
        view.getErrorLayout().setVisibility(View.VISIBLE);
        // Setting the listener on each failure replaces the previous one, so repeated errors do
        // not stack up retries.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
