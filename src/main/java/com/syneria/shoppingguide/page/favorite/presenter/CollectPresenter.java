/*
 * Runs the favorites screen: checks login, fetches the list, and handles manage mode with its
 * selection set. goodsList, invalidList and selected are created once and shared by reference with
 * RecCollectGoodsAdapter, so they are cleared and refilled rather than replaced. updateSelection
 * is the one place that syncs the two header check boxes and redraws the rows. initList must run
 * before load, because load and setManageMode both use the adapter. A successful delete reloads
 * the whole list.
 */
package com.syneria.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.favorite.CollectView;
import com.syneria.shoppingguide.page.favorite.adapter.RecCollectGoodsAdapter;
import com.syneria.shoppingguide.page.favorite.bean.CollectBean;
import com.syneria.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.syneria.shoppingguide.page.favorite.bean.ResponseCollectList;
import com.syneria.shoppingguide.page.personal.register.bean.ResponseUserCenter;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.common.NetworkUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 收藏页：登录用户的收藏列表（有效在前、失效在后），管理模式下多选、全选、选中失效商品、删除
 */
public class CollectPresenter implements CollectPresenterApi, View.OnClickListener {

    private CollectView view;
    private Activity activity;
    /**
     * Valid goods come first, with the invalid ones appended after them. This is the list the
     * adapter shows, so a row's position is its index here.
     */
    private List<CollectGoodsBean> goodsList = new ArrayList<>();
    /**
     * Only the invalid tail of goodsList; it drives the invalid count and the select-invalid box.
     */
    private List<CollectGoodsBean> invalidList = new ArrayList<>();
    /**
     * A Set, so the same bean can't be selected twice; a tap removes it if present and adds it
     * otherwise.
     */
    private Set<CollectGoodsBean> selected = new HashSet<>();
    private RecCollectGoodsAdapter adapter;
    private boolean manageMode;

    public CollectPresenter(CollectView view) {
        this.view = view;
        activity = view.getHostActivity();
    }

    @Override
    public void initList() {
        adapter = new RecCollectGoodsAdapter(activity, goodsList, selected);
        adapter.setOnItemClickListener(new RecCollectGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CollectGoodsBean goods = goodsList.get(position);
                if (manageMode) {
                    // remove returns false when the goods was not selected, and only then is it
                    // added, so one tap toggles the row.
                    if (!selected.remove(goods)) {
                        selected.add(goods);
                    }
                    updateSelection();
                } else {
                    IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                    intentBean.setId(goods.getId());
                    intentBean.setGoodsName(goods.getTitle());
                    intentBean.setOrigin("");
                    GoodsDetailLauncher.openGoodsDetail(activity, intentBean);
                }
            }
        });
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(activity));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearCollectManage().setOnClickListener(this);
        view.getCheckboxCollectAll().setOnClickListener(this);
        view.getCheckboxCollectInvalid().setOnClickListener(this);
        view.getLinearCollectDelete().setOnClickListener(this);
        view.getBtnErrorReload().setOnClickListener(this);
    }

    @Override
    public void load(int loadType) {
        // Logged-out users see the prompt and an emptied list. Manage mode is switched off first,
        // which also clears any selection left from before.
        if (!NetworkUtil.isLogin(activity)) {
            // 未登录：显示登录提示
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            view.getLinearCollectManage().setVisibility(View.GONE);
            view.getLinearInvalidBase().setVisibility(View.GONE);
            setManageMode(false);
            goodsList.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        // Only a first load shows the full loading layout; a refresh relies on the swipe
        // indicator, which showGoods stops.
        if (loadType == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("center/collect-list"));
        ApiClient.create("http://api.shop.example/")
                .getCollectList(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCollectList>() {
                    @Override
                    public void call(ResponseCollectList response) {
                        // A non-zero status is handled like a network error: showGoods(null) shows
                        // the reload layout.
                        showGoods(response.getStatus() == 0 ? response.getData() : null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("CollectPresenter-load-->" + throwable);
                        showGoods(null);
                    }
                });
    }

    /**
     * 显示收藏列表；data 为 null 时显示重新加载
     */
    private void showGoods(CollectBean data) {
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(data == null ? View.VISIBLE : View.GONE);
        // On failure the previous list stays under the reload layout, because this return skips
        // the clearing below.
        if (data == null) {
            return;
        }
        // Cleared in place rather than reassigned, because the adapter holds these same list and
        // set objects; each successful load also drops any selection.
        goodsList.clear();
        invalidList.clear();
        selected.clear();
        goodsList.addAll(data.getValid());
        invalidList.addAll(data.getInvalid());
        // Invalid goods follow the valid ones. For example, 3 valid and 2 invalid give rows 0-2
        // valid and rows 3-4 invalid, an all-count of 5 and an invalid count of 2.
        goodsList.addAll(invalidList);
        view.getLinearCollectManage().setVisibility(View.VISIBLE);
        view.getTvCollectAllNum().setText("" + goodsList.size());
        view.getTvCollectInvalidNum().setText("" + invalidList.size());
        view.getLinearInvalidBase().setVisibility(invalidList.isEmpty() ? View.GONE : View.VISIBLE);
        updateSelection();
    }

    /**
     * 管理模式：显示多选框、全选与删除
     */
    private void setManageMode(boolean on) {
        manageMode = on;
        view.getTvCollectManage().setText(on ? "完成" : "管理");
        int visibility = on ? View.VISIBLE : View.GONE;
        view.getLinearInvalidCbx().setVisibility(visibility);
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        adapter.setManageMode(on);
        // Entering or leaving manage mode always starts with nothing selected.
        selected.clear();
        updateSelection();
    }

    private void updateSelection() {
        // All is checked only when every row is selected. The emptiness check stops an empty list
        // from showing it checked, which a bare size comparison (0 == 0) would do.
        view.getCheckboxCollectAll().setChecked(!goodsList.isEmpty() && selected.size() == goodsList.size());
        // containsAll on an empty invalid list returns true, so the emptiness check keeps this box
        // unchecked when there is nothing invalid.
        view.getCheckboxCollectInvalid().setChecked(!invalidList.isEmpty() && selected.containsAll(invalidList));
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除选中的收藏（r=center/del-collection，id 以逗号分隔），成功后刷新
     */
    private void deleteSelected() {
        // Nothing is sent when the selection is empty.
        if (selected.isEmpty()) {
            ToastUtil.show("请选择要删除的商品");
            return;
        }
        List<String> ids = new ArrayList<>();
        // HashSet iteration order is not fixed, so the ids are sent in no particular order.
        for (CollectGoodsBean goods : selected) {
            ids.add(goods.getId());
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("center/del-collection"));
        // For example, selected ids 12 and 40 are joined to "12,40" before URL encoding.
        params.put("id", RequestParamAssembler.urlEncode(TextUtils.join(",", ids)));
        // The delete reply is parsed as ResponseUserCenter, and only its status is read.
        ApiClient.create("http://api.shop.example/")
                .getUserCenter(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseUserCenter>() {
                    @Override
                    public void call(ResponseUserCenter response) {
                        if (response.getStatus() == 0) {
                            // A refresh-type reload rebuilds the list, and showGoods clears the
                            // selection along the way.
                            load(70001);
                        } else {
                            ToastUtil.show("删除失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.show("删除失败");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the five views that initList gives this listener.
        switch (v.getId()) {
            case R.id.nq:
                setManageMode(!manageMode);
                break;
            case R.id.bh:
                // A CheckBox has already toggled itself when onClick runs, so its new state
                // decides: checked selects every row, unchecked leaves the selection empty.
                selected.clear();
                if (view.getCheckboxCollectAll().isChecked()) {
                    selected.addAll(goodsList);
                }
                updateSelection();
                break;
            case R.id.bi:
                // This box has likewise toggled already; adding or removing only the invalid rows
                // leaves any selected valid rows in place.
                if (view.getCheckboxCollectInvalid().isChecked()) {
                    selected.addAll(invalidList);
                } else {
                    selected.removeAll(invalidList);
                }
                updateSelection();
                break;
            case R.id.np:
                deleteSelected();
                break;
            case R.id.b0:
                // The reload button uses the first-load type, so the loading layout is shown
                // again.
                load(70002);
                break;
        }
    }
}
