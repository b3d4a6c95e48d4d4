/*
 * One tab of the nine-yuan list, loaded in pages of 10 from nine/list with the tab_id argument.
 * lazyLoad starts page 1 only when the fragment is visible, prepared and has no adapter yet. Each
 * response goes to showGoods or showError. Page 1 builds a new adapter; later pages append, and
 * the adapter's load state decides whether scrolling fetches more: 3 means more, 4 a failed page,
 * 1 loading and 15 the end. The float button views belong to IndexNineNewFragment and are reached
 * through its static getters.
 */
package com.syneria.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.nine.adapter.RecNineNewListAdapter;
import com.syneria.shoppingguide.page.index.nine.bean.ResponseNineListNew;
import com.syneria.shoppingguide.ui.fragment.base.BaseFragment;
import com.syneria.shoppingguide.util.FloatButtonHelper;
import com.syneria.shoppingguide.util.intent.SettingsLauncher;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 9块9包邮的一个 tab（布局 bs）：模块与两列商品，滑到底加载下一页；下拉刷新由 IndexNineNewFragment 负责
 */
public class NineNewListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private RecNineNewListAdapter adapter;
    /**
     * Total as text for the float button; null until the first success.
     */
    private String totalCount;
    /**
     * The last page loaded successfully, unlike the home presenters where it is the next page.
     * Scrolling requests page + 1.
     */
    private int page = 1;

    /**
     * Arguments tab_id and tab_title are read later in loadGoods and showGoods, so instances need
     * to come from here to carry them.
     */
    public static NineNewListFragment newInstance(String id, String title) {
        Bundle args = new Bundle();
        args.putString("tab_id", id);
        args.putString("tab_title", title);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bs, container, false);
    }

    @Override
    protected void initView() {
        ((SwipeToLoadLayout) rootView.findViewById(R.id.a00)).setRefreshEnabled(false);
        // Clicking b0 restarts loading from page 1.
        rootView.findViewById(R.id.b0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods(1);
            }
        });
        // Clicking a4g opens the settings screen through SettingsLauncher.
        rootView.findViewById(R.id.a4g).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsLauncher.openSettings(getActivity());
            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(R.id.a03);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatButtonHelper.handleScrollState(newState, IndexNineNewFragment.getCountLayout(), IndexNineNewFragment.getBackTopLayout());
                // State 4 is accepted as well as 3, so after a failed page, scrolling to the end
                // again retries it. Example: page = 2 gives a request for page 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == layoutManager.getItemCount()
                        && (adapter.getLoadState() == 3 || adapter.getLoadState() == 4)) {
                    // State 1 is set before the request so repeated idle events don't send
                    // duplicates.
                    adapter.setLoadState(1);
                    loadGoods(page + 1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The position widgets a2p and a2q are looked up inside the parent fragment's
                // float layout on every scroll event.
                RelativeLayout floatBtn = IndexNineNewFragment.getFloatLayout();
                FloatButtonHelper.handleScrollPosition(layoutManager.findLastVisibleItemPosition(), totalCount, 10, floatBtn,
                        (TextView) floatBtn.findViewById(R.id.a2p), (TextView) floatBtn.findViewById(R.id.a2q),
                        IndexNineNewFragment.getBackTopLayout(), recyclerView);
            }
        });
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // An adapter is attached only after page 1 succeeds, so until then each lazyLoad that
        // passes the other checks requests page 1 again.
        if (isVisible && isPrepared && recyclerView.getAdapter() == null) {
            loadGoods(1);
        }
    }

    private void loadGoods(final int pageNo) {
        // Page 1 hides qe, which showError shows on page-1 failure, and shows q9, which every
        // response path hides again.
        if (pageNo == 1) {
            rootView.findViewById(R.id.qe).setVisibility(View.GONE);
            rootView.findViewById(R.id.q9).setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("nine/list"));
        params.put("id", RequestParamAssembler.urlEncode(getArguments().getString("tab_id")));
        params.put("page", RequestParamAssembler.urlEncode("" + pageNo));
        params.put("size", RequestParamAssembler.urlEncode("10"));
        ApiClient.create("http://mapi.shopping.example/")
                .getNineListNew(RequestParamAssembler.buildRequestBody(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNineListNew>() {
                    @Override
                    public void call(ResponseNineListNew response) {
                        if (response.getStatus() == 0) {
                            showGoods(pageNo, response);
                        } else {
                            showError(pageNo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showError(pageNo);
                    }
                });
    }

    private void showGoods(int pageNo, ResponseNineListNew response) {
        rootView.findViewById(R.id.q9).setVisibility(View.GONE);
        // page is recorded only on success, so a failed page number is requested again next time.
        page = pageNo;
        totalCount = "" + response.getTotal();
        if (pageNo == 1) {
            // x0 is shown only when page 1 comes back with no goods.
            rootView.findViewById(R.id.x0).setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
            // Every page-1 success builds a new adapter, dropping earlier items. Item clicks are
            // tagged nine_<tab title>.
            adapter = new RecNineNewListAdapter(getActivity(), response.getData(), "nine_" + getArguments().getString("tab_title"));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addData(response.getData());
        }
        // Compares loaded goods with the total. Example: total 25 with 20 loaded gives 3, so more
        // can load; with 25 loaded it gives 15.
        adapter.setLoadState(adapter.getGoodsCount() < response.getTotal() ? 3 : 15);
    }

    private void showError(int pageNo) {
        rootView.findViewById(R.id.q9).setVisibility(View.GONE);
        // A page-1 failure shows qe; a later failure sets state 4 and leaves the loaded goods in
        // place.
        if (pageNo == 1) {
            rootView.findViewById(R.id.qe).setVisibility(View.VISIBLE);
        } else {
            adapter.setLoadState(4);
        }
    }
}
