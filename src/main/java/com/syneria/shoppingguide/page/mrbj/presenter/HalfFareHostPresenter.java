/*
 * Loads the half-price rounds and builds the host's pager: one list fragment and one tab per
 * round, each titled by its round_show text. On failure or a non-zero status, the error layout
 * around the retry button is shown, and the button reruns loadRounds, which hides that layout
 * again first. The origin string from the launching intent goes to every fragment along with the
 * round and its index.
 */
package com.syneria.shoppingguide.page.mrbj.presenter;

import android.view.View;

import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.adapter.BaseFragmentAdapter;
import com.syneria.shoppingguide.model.RushBuyRoundBean;
import com.syneria.shoppingguide.model.response.ResponseRushBuyRound;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.mrbj.HalfFareHostView;
import com.syneria.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日半价的场次（ddq/half-price-round）：每场一个标签页，默认选中正在抢的一场（round_type 1）；失败时显示重试
 */
public class HalfFareHostPresenter {

    private HalfFareHostView view;

    public HalfFareHostPresenter(HalfFareHostView view) {
        this.view = view;
    }

    public void loadRounds() {
        final BaseActivity activity = view.getBaseActivity();
        // 重试按钮所在的出错布局（qe）
        final View errorLayout = (View) view.getRetryButton().getParent();
        // Hidden at the start of each attempt, so a retry that succeeds leaves no error showing.
        errorLayout.setVisibility(View.GONE);
        IntentDataBean intentBean = (IntentDataBean) activity.getIntent().getSerializableExtra("intentBean");
        // Without an intentBean extra, the fragments get an empty string rather than null.
        final String fromStr = intentBean != null ? intentBean.getFromStr() : "";
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("ddq/half-price-round"));
        ApiClient.create("https://mapi.shopping.example/")
                .getRushBuyRound(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseRushBuyRound>() {
                    @Override
                    public void call(ResponseRushBuyRound response) {
                        if (response.getStatus() != 0) {
                            showError(errorLayout);
                            return;
                        }
                        List<String> titles = new ArrayList<>();
                        List<BaseFragment> fragments = new ArrayList<>();
                        List<TabEntity> tabs = new ArrayList<>();
                        // Starts at the first tab. If several rounds have round_type 1 the last
                        // one wins, so types [0,1,1] select page 2, and none selects page 0.
                        int currentPage = 0;
                        List<RushBuyRoundBean> rounds = response.getData();
                        for (int i = 0; i < rounds.size(); i++) {
                            RushBuyRoundBean round = rounds.get(i);
                            titles.add(round.getRound_show());
                            fragments.add(HalfFareNewGoodsListFragment.newInstance(round, i, fromStr));
                            TabEntity tab = new TabEntity();
                            tab.setTitle(round.getRound_show());
                            tabs.add(tab);
                            if (round.getRound_type() == 1) {
                                currentPage = i;
                            }
                        }
                        // A new adapter per load replaces any pages from an earlier attempt.
                        BaseFragmentAdapter adapter = new BaseFragmentAdapter(activity.getSupportFragmentManager(), activity);
                        adapter.setData(titles, fragments);
                        view.getViewPager().setAdapter(adapter);
                        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
                        // Set after the adapter and tab binding, so the chosen page already
                        // exists.
                        view.getViewPager().setCurrentItem(currentPage);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showError(errorLayout);
                    }
                });
    }

    private void showError(View errorLayout) {
        errorLayout.setVisibility(View.VISIBLE);
        // Reassigning the listener each time replaces the previous one, so repeated failures never
        // stack retries.
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRounds();
            }
        });
    }
}
