/*
 * Fetches the list of rush-buy rounds and builds one page per round, plus a round indicator strip.
 * loadRoundList shows loading and posts ddq/round-list; on status 0 it stores the server time and
 * calls setRounds, and failures show a reload layout whose button repeats the request. setRounds
 * creates titles and pages through the overridable newPage, links indicator clicks to the pager
 * and pager changes back to the indicator, then opens the chosen round without animation. view and
 * activity are protected so subclasses can use them.
 */
package com.syneria.shoppingguide.page.index.ddq.presenter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.syneria.shoppingguide.adapter.BaseFragmentAdapter;
import com.syneria.shoppingguide.model.RushBuyRoundBean;
import com.syneria.shoppingguide.model.response.ResponseRushBuyRound;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.ddq.DdqListFragment;
import com.syneria.shoppingguide.page.index.ddq.IndexDdqView;
import com.syneria.shoppingguide.page.index.ddq.adapter.RecDdqRoundAdapter;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.util.ServerTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢场次：每场一页，场次指示器与 ViewPager 联动，默认选中正在抢购的场次（round_type 1）
 */
public class DdqPresenter implements IDdqPresenter {

    protected IndexDdqView view;
    protected Activity activity;
    /**
     * Created in setRounds and read by the page-change listener there.
     */
    private RecDdqRoundAdapter roundAdapter;

    public DdqPresenter(IndexDdqView view) {
        this.view = view;
        this.activity = view.getHostActivity();
    }

    @Override
    public void init() {
        loadRoundList();
    }

    /**
     * 一场的商品列表页
     */
    protected BaseFragment newPage(RushBuyRoundBean round, int index) {
        return DdqListFragment.newInstance(round, index, "ddq");
    }

    public void loadRoundList() {
        // The error layout is hidden before each attempt, including retries from the reload
        // button.
        view.getLinearErrorReload().setVisibility(View.GONE);
        view.getLinearLoading().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("ddq/round-list"));
        ApiClient.create("http://mapi.shopping.example/")
                .getRushBuyRound(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyRound>() {
                    @Override
                    public void call(ResponseRushBuyRound response) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        // Status 0 counts as success; any other value shows the reload layout.
                        if (response.getStatus() == 0) {
                            ServerTimeUtil.setServerTime(response.getServer_time());
                            setRounds(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getLinearLoading().setVisibility(View.GONE);
                        showError();
                    }
                });
    }

    private void setRounds(List<RushBuyRoundBean> rounds) {
        List<String> titles = new ArrayList<>();
        List<BaseFragment> pages = new ArrayList<>();
        // Stays 0 when no round has round_type 1, including an empty list.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            titles.add(rounds.get(i).getRound_show());
            pages.add(newPage(rounds.get(i), i));
            // The last match wins: types 2, 1, 1 select index 2; types 3, 1, 2 select index 1.
            if (rounds.get(i).getRound_type() == 1) {
                current = i;
            }
        }
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(view.getManager(), activity);
        pagerAdapter.setData(titles, pages);
        view.getViewpager().setAdapter(pagerAdapter);
        // A limit equal to the round count keeps every round's page alive once created.
        view.getViewpager().setOffscreenPageLimit(rounds.size());

        roundAdapter = new RecDdqRoundAdapter(rounds);
        roundAdapter.setOnItemClickListener(new RecDdqRoundAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                view.getViewpager().setCurrentItem(position);
            }
        });
        // One span per round puts all rounds in one row; Math.max keeps the span at 1 for an empty
        // list, because GridLayoutManager rejects a span count below 1.
        view.getRecIndicator().setLayoutManager(new GridLayoutManager(activity, Math.max(1, rounds.size())));
        view.getRecIndicator().setAdapter(roundAdapter);
        view.getViewpager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                roundAdapter.setSelected(position);
            }
        });
        // The indicator is also set directly below: when current is 0 the pager is already on that
        // page, so no page-selected callback fires to update it.
        view.getViewpager().setCurrentItem(current, false);
        roundAdapter.setSelected(current);
        // The tab background is shown only after the pages and indicator are ready.
        view.getRelativeTabBac().setVisibility(View.VISIBLE);
    }

    private void showError() {
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRoundList();
            }
        });
    }
}
