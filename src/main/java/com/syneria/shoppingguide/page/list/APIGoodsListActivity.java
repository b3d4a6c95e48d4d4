/*
 * Shows a two-column goods grid for the list id passed as intent_tag, under the intent_title
 * heading. initData and the retry button load with type 70002, which shows an extra view while the
 * request runs. Pull-to-refresh loads with 70001, which skips that view. Both paths end in
 * showList, which hides that view and stops the swipe layout's refresh state. It then either
 * replaces the adapter or, when nothing has loaded yet, reveals the failure view.
 */
package com.syneria.shoppingguide.page.list;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.list.adapter.RecAPIGoodsListAdapter;
import com.syneria.shoppingguide.page.list.bean.ListResponse;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 接口商品列表（跳转类型 99，intent_tag 为列表 id，布局 an）：标题、模块与两列商品，下拉刷新
 */
public class APIGoodsListActivity extends BaseActivity implements OnRefreshListener {

    private RecyclerView recyclerGoodsList;
    private SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected void initParams() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.an;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.a37)).setText(intent.getStringExtra("intent_title"));
        findViewById(R.id.q6).setOnClickListener(this);
        findViewById(R.id.b0).setOnClickListener(this);
        findViewById(R.id.a4g).setOnClickListener(this);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.a00);
        swipeToLoadLayout.setOnRefreshListener(this);
        recyclerGoodsList = (RecyclerView) findViewById(R.id.a03);
        recyclerGoodsList.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load uses 70002, so the extra view stays visible until the response arrives.
        getListPage(70002);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onRefresh() {
        // 70001 leaves that view hidden because the swipe layout shows its own refresh state.
        getListPage(70001);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.q6:
                finish();
                break;
            case R.id.b0:
                getListPage(70002);
                break;
            case R.id.a4g:
                SettingsLauncher.openSettings(this);
                break;
        }
    }

    private void getListPage(int loadType) {
        // The failure view is hidden at the start of each load, so a retry clears it.
        findViewById(R.id.qe).setVisibility(View.GONE);
        if (loadType != 70001) {
            findViewById(R.id.q9).setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("list/page"));
        // The list id is taken from the intent_tag extra on every load, including refreshes.
        params.put("id", RequestParamAssembler.urlEncode(intent.getStringExtra("intent_tag")));
        ApiClient.create("http://mapi.shopping.example/")
                .getListPage(RequestParamAssembler.buildRequestBody(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ListResponse>() {
                    @Override
                    public void call(ListResponse response) {
                        // A non-zero status is handled like a network error by passing null.
                        showList(response.getStatus() == 0 ? response : null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showList(null);
                    }
                });
    }

    /**
     * 显示列表；null 为加载失败，尚无列表时显示重试
     */
    private void showList(ListResponse response) {
        findViewById(R.id.q9).setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshing(false);
        // On failure an existing list stays on screen; the failure view appears only when no
        // adapter was ever set.
        if (response != null) {
            // Each success builds a new adapter, replacing the whole list rather than appending to
            // it.
            recyclerGoodsList.setAdapter(new RecAPIGoodsListAdapter(this, response.getData()));
        } else if (recyclerGoodsList.getAdapter() == null) {
            findViewById(R.id.qe).setVisibility(View.VISIBLE);
        }
    }
}
