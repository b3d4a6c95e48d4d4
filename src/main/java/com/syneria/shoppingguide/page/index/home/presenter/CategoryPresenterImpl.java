/*
 * Presenter for one home category tab that joins a stored sort order, a paged goods request and
 * the list adapter. initData sets categoryId, orderWhere and the adapter, and makes sure a sort
 * row exists; the listeners from initView and every call to loadData depend on those, so initData
 * must have run before any of them fires. loadData always restarts at page 1. Each goods request
 * reads the current sort from the database, and a success moves page on. The adapter's load state
 * gates scroll paging: 0 and 1 are set before requests, 3 allows the next page, 12 follows a
 * failure and 15 follows an empty page.
 */
package com.syneria.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syneria.shoppingguide.biz.ClassifyRepositoryImpl;
import com.syneria.shoppingguide.biz.GoodsDaoImpl;
import com.syneria.shoppingguide.biz.api.GoodsDao;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.NormGoodsBean;
import com.syneria.shoppingguide.model.db.Goods_List_Order_By;
import com.syneria.shoppingguide.model.db.Today_Classify;
import com.syneria.shoppingguide.model.response.ResponseGoods;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.home.GoodsListPageView;
import com.syneria.shoppingguide.page.index.home.adapter.RecHomeCategoryListAdapter;
import com.syneria.shoppingguide.ui.widget.GoodsListOrderByView;
import com.syneria.shoppingguide.util.FloatButtonHelper;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页分类页：头部（分类 banner、子分类）、排序栏、分页商品（home/category-goods）；
 * 排序方式存于 Goods_List_Order_By（goods_list='cid_<id>'），头部排序栏滑出后显示悬浮排序栏
 */
public class CategoryPresenterImpl implements CategoryPresenter {
    private GoodsListPageView view;
    private Activity activity;
    private RecHomeCategoryListAdapter adapter;
    private GoodsDao goodsDao = new GoodsDaoImpl();
    private Today_Classify classify = new Today_Classify();
    private String categoryId;
    private String orderWhere;
    /**
     * The next page to request. Only a successful response changes it, so a failed page is retried
     * with the same number.
     */
    private int page = 1;
    /**
     * Total goods count as text for the float button; it stays "0" until the first successful
     * response.
     */
    private String total = "0";

    public CategoryPresenterImpl(GoodsListPageView view) {
        this.view = view;
        this.activity = view.getActivity();
    }

    @Override
    public void setPosition(int position) {
        // Hands the last visible position and the latest total to FloatButtonHelper, which drives
        // the position/total widgets and back-to-top for this list.
        FloatButtonHelper.handleScrollPosition(position, total, 10, view.getRelativePosition(), view.getTvPosition(),
                view.getTvTotal(), view.getLinearBackTop(), view.getRecyclerView());
    }

    @Override
    public void initView() {
        view.getButtonRetry().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing 70002 makes loadData show the full-screen loading layout; other event
                // codes leave it hidden.
                loadData(70002);
            }
        });
        view.getOrderByView().setOnOrderSelectedListener(new GoodsListOrderByView.OnOrderSelectedListener() {
            @Override
            public void onOrderSelected(String orderBy) {
                // Writes the chosen order into this category's own row, then reloads from page 1
                // with code 70003, so the list stays visible without the loading overlay.
                ContentValues values = new ContentValues();
                values.put("list_order_by", orderBy);
                goodsDao.updateGoodsListOrderBy(values, orderWhere);
                dispatchEvent(70003);
            }
        });
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                FloatButtonHelper.handleScrollState(newState, view.getLinearCount(), view.getLinearBackTop());
                // Pages only when scrolling stops with the adapter's last item visible and state
                // 3. Example: with 21 items, last = 20 gives 20 + 1 == 21. Setting state 0 first
                // stops later idle events from sending the same page again.
                int last = view.getGridLayoutManager().findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && last + 1 == adapter.getItemCount() && adapter.getLoadState() == 3) {
                    adapter.setLoadState(0);
                    loadGoods(page);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                setPosition(view.getGridLayoutManager().findLastVisibleItemPosition());
                // The floating order bar is shown once the first visible position reaches 2 and
                // hidden below that.
                boolean sticky = view.getGridLayoutManager().findFirstVisibleItemPosition() >= 2;
                // The bar's selection is synced from the database only when it turns visible, not
                // on every scroll event.
                if (sticky && view.getOrderByView().getVisibility() != View.VISIBLE) {
                    view.getOrderByView().setOrderBy(false, getOrderBy());
                }
                view.getOrderByView().setVisibility(sticky ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        categoryId = view.getPageTag();
        // Example: a page tag of "12" gives the filter goods_list='cid_12', which every sort-order
        // read and update uses.
        orderWhere = "goods_list='cid_" + categoryId + "'";
        List<Today_Classify> classifies = new ClassifyRepositoryImpl().findTodayClassify("cid=" + categoryId, "id");
        // Takes the first matching classify row; with no match the empty Today_Classify from the
        // field initializer stays in use.
        if (classifies.size() > 0) {
            classify = classifies.get(0);
        }
        // 新分类：建排序记录，排序栏之后只更新它
        if (goodsDao.countGoodsListOrderBy(orderWhere) == 0) {
            Goods_List_Order_By orderBy = new Goods_List_Order_By();
            orderBy.setGoods_list("cid_" + categoryId);
            orderBy.setList_order_by("average");
            goodsDao.saveGoodsListOrderBy(orderBy);
        }
        // The adapter starts empty and gets this presenter; goods arrive only through loadGoods.
        adapter = new RecHomeCategoryListAdapter(activity, this, categoryId, classify, new ArrayList<NormGoodsBean>());
        adapter.setOnItemClickListener(new RecHomeCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                NormGoodsBean goods = adapter.getGoodsAt(position);
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getId());
                bean.setImage(goods.getImage());
                bean.setGoodsName(goods.getTitle());
                bean.setFromType(20011);
                // The detail screen gets source type 20011 and the origin string
                // home_cat_<categoryId>.
                bean.setIntentFromStr("home_cat_" + categoryId);
                GoodsDetailLauncher.openGoodsDetail(activity, bean);
            }
        });
        adapter.setOnFooterClickListener(new RecHomeCategoryListAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(View v, int position) {
                // Footer click re-requests the current page value, which a failure never advanced.
                adapter.setLoadState(0);
                loadGoods(page);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void loadData(int event) {
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Only the retry code 70002 shows the full-screen loading layout.
        view.getLinearLoading().setVisibility(event == 70002 ? View.VISIBLE : View.GONE);
        // State 1 marks a first-page load before the request goes out.
        adapter.setLoadState(1);
        loadGoods(1);
    }

    /**
     * 适配器事件（70003 排序变化）
     */
    public void dispatchEvent(int event) {
        loadData(event);
    }

    private String getOrderBy() {
        // The first row ordered by id wins if several match; this relies on the row created in
        // initData.
        return goodsDao.findGoodsListOrderBy(orderWhere, "id").get(0).getListOrderBy();
    }

    /**
     * Each parameter is URL-encoded before the body is built. The request runs on the IO
     * scheduler, and both callbacks run on the Android main thread, where views are touched.
     */
    private void loadGoods(final int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("home/category-goods"));
        params.put("cid", RequestParamAssembler.urlEncode(categoryId));
        // The sort is read fresh per request, so a changed order applies to every page that
        // follows.
        params.put("sort", RequestParamAssembler.urlEncode(getOrderBy()));
        params.put("page", RequestParamAssembler.urlEncode("" + pageNo));
        ApiClient.create("https://mapi.shop-api.example/")
                .getGoods(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods response) {
                        if (view.getSwipeLayout() == null) {// 分类标签刷新后本页已被新页替换
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        view.getLinearLoading().setVisibility(View.GONE);
                        if (response.getStatus() != 0) {
                            showError(pageNo);
                            return;
                        }
                        // Total is refreshed from each successful page, not only the first.
                        total = "" + response.getTotal();
                        List<NormGoodsBean> list = response.getData();
                        // Page 1 replaces the classify header and goods and scrolls to the top.
                        // Later pages append.
                        if (pageNo == 1) {
                            adapter.updateData(classify, list);
                            view.getRecyclerView().scrollToPosition(0);
                        } else {
                            adapter.appendItems(list);
                        }
                        // Example: after page 1 succeeds, page becomes 2, which the next scroll or
                        // footer click requests.
                        page = pageNo + 1;
                        adapter.setLoadState(list.size() > 0 ? 3 : 15);// 空页即没有更多
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (view.getSwipeLayout() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        view.getLinearLoading().setVisibility(View.GONE);
                        showError(pageNo);
                    }
                });
    }

    /**
     * 首页失败：错误页（重试 / 网络设置）；加载更多失败：footer 点击重试
     */
    private void showError(int pageNo) {
        if (pageNo == 1) {
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
        }
        // State 12 is set for any failed page. The scroll listener loads only at state 3, so
        // paging resumes through the footer click or a reload.
        adapter.setLoadState(12);
    }
}
