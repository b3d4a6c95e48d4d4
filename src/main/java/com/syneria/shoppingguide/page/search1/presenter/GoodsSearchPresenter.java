/*
 * Drives a product search screen: it reads the launching Intent, wires the input box, suggestion
 * list, hot-word and history tags on the SearchPageView, requests result pages and recommendations
 * over RxJava, and switches the page between an input mode and a result mode. Typing requests
 * associate words. Pressing Enter or tapping a hot tag, history tag or suggestion builds a
 * Goods_Search_Hot_New, stores it in currentSearchBean and calls loadSearchResult for page 1. The
 * type field of each result then fixes pagingType: with 1, sorting and scroll-to-end loading go
 * back to the server; with any other value, sorting and coupon filtering run locally over
 * goodsList and load-more is blocked. initStatus must run first, because it reads the Intent and
 * creates the suggestion adapter and goods layout manager that later callbacks use.
 */
package com.syneria.shoppingguide.page.search1.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.aapush.bean.IntentDataBean;
import com.syneria.shoppingguide.aapush.json.JsonUtil;
import com.syneria.shoppingguide.biz.HotWordRepository;
import com.syneria.shoppingguide.biz.api.HotWordStore;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.NormGoodsBean;
import com.syneria.shoppingguide.model.db.Goods_Search_History;
import com.syneria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.syneria.shoppingguide.model.response.ResponseGoods;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.search1.SearchPageView;
import com.syneria.shoppingguide.page.search1.adapter.RecSearchNewGoodsListAdapter;
import com.syneria.shoppingguide.page.search1.adapter.RecSearchResultRecommendAdapter;
import com.syneria.shoppingguide.page.search1.adapter.SearchWordAdapter;
import com.syneria.shoppingguide.page.search1.bean.GoodsSearchWordRelativeBean;
import com.syneria.shoppingguide.page.search1.bean.ResponseNoCouponIntentData;
import com.syneria.shoppingguide.page.search1.bean.ResponseSearchHot;
import com.syneria.shoppingguide.page.search1.bean.ResponseSearchNewResult;
import com.syneria.shoppingguide.page.search1.bean.ResponseSearchWordRelative;
import com.syneria.shoppingguide.page.search1.bean.SearchResultGoodsBean;
import com.syneria.shoppingguide.page.search1.widget.OrderByBarView1;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.KeyboardUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.intent.TaobaoLauncher;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.recycler.SearchNewListSpaceItemDecoration;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;
import com.syneria.shoppingguide.util.stat.record.ClickRecorder;
import com.suke.widget.SwitchButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @desc: 搜索
 */

public class GoodsSearchPresenter implements SearchContract {

    /**
     * Page abstraction that hands out every widget this presenter touches; all UI changes go
     * through its getters.
     */
    private SearchPageView view;
    /**
     * Launching Intent, captured once in the constructor and read in initStatus for the starting
     * keyword and the source type.
     */
    Intent intent;
    /**
     * Local keyword store used for stored hot words, search history, saved keywords and keyword
     * counting.
     */
    private HotWordStore dataManager;
    private Activity activity;
    private Context context;
    /**
     * Keyword passed in through the Intent. initStatus overwrites it with the extra, so it becomes
     * null when the extra is absent. doSearch falls back to it when the input box is empty.
     */
    private Goods_Search_Hot_New intentSearchBean = new Goods_Search_Hot_New();
    /**
     * Keyword that every result request, load-more and history save uses: its describe value is
     * sent as key_word, and its name is what the input box and title show.
     */
    private Goods_Search_Hot_New currentSearchBean = new Goods_Search_Hot_New();
    /**
     * Associate words from the last non-empty suggestion reply, handed to searchWordAdapter
     * together with the typed keyword.
     */
    private List<GoodsSearchWordRelativeBean> relativeWords = new ArrayList<>();
    /**
     * Hot tags shown in the flow layout. Tag click handlers index into this field by position, so
     * it must match the list last given to the tag adapter; both load paths therefore set the
     * adapter right after replacing it.
     */
    private ArrayList<Goods_Search_Hot_New> hotWords = new ArrayList<>();
    private String fromType;
    private List<Goods_Search_History> historyList = new ArrayList<>();
    private String searchKeyword;
    private SearchWordAdapter searchWordAdapter;
    /**
     * Items of the last page-1 response. Local sorting and the coupon filter always start from
     * this list, so items appended later by load-more are not included in a local re-sort.
     */
    private List<SearchResultGoodsBean> goodsList = new ArrayList<>();
    /**
     * Sorted and filtered copies made by the helper methods, so goodsList keeps the server order
     * for the "average" choice.
     */
    private List<SearchResultGoodsBean> sellSortedList = new ArrayList<>();
    private List<SearchResultGoodsBean> priceSortedList = new ArrayList<>();
    private List<SearchResultGoodsBean> priceDescList = new ArrayList<>();
    private List<SearchResultGoodsBean> couponFilteredList = new ArrayList<>();
    /**
     * Items of the latest load-more page, appended to the adapter rather than stored in goodsList.
     */
    private List<SearchResultGoodsBean> moreGoodsList = new ArrayList<>();

    /**
     * True while the input panel is shown. setSearchViewState only swaps the tip text for the
     * layout menu when this is false.
     */
    private boolean inSearchMode = true;
    /**
     * False means every item spans both grid columns (one per row). True gives view type 0 a
     * single span, so two items share a row.
     */
    private boolean gridSwitchOn = false;
    private RecSearchNewGoodsListAdapter goodsListAdapter;
    private RecyclerView.ItemDecoration goodsItemDecoration;
    private GridLayoutManager goodsLayoutManager;
    /**
     * Sort name sent to the server, or used by sortGoods in local mode. setSearchMode resets it to
     * "average" when input mode is entered.
     */
    private String sortType = "average";

    private GridLayoutManager recommendLayoutManager;
    private RecSearchResultRecommendAdapter recommendAdapter;
    private List<NormGoodsBean> recommendList = new ArrayList<>();
    private RecyclerView.ItemDecoration recommendItemDecoration;

    /**
     * Created only when a response has filter_coupon equal to 1. While it is null, filterByCoupon
     * treats the filter as off.
     */
    private SwitchButton couponSwitch;
    /**
     * Server total for the search, or the filtered size after a local sort. It drives the overlay
     * text and the more-than-10 check in toggleLayoutVisibility.
     */
    private int totalCount;
    /**
     * Next page to request. It is reset to 1 for a fresh search, set to 2 after page 1 succeeds,
     * and raised by one for each non-empty load-more page.
     */
    private int pageNo;
    /**
     * Copied from the response's type. 1 sends sorting and paging to the server. Any other value
     * makes sorting local and blocks load-more, and 0 also makes loadSearchResult skip its request
     * until input mode resets it to 1.
     */
    private int pagingType = 1;
    /**
     * Stored from each response and cleared to empty when a fresh page-1 load starts.
     */
    private String cacId = "";
    /**
     * Last visible adapter position, updated on every scroll and when scrolling stops;
     * loadMoreResults compares it with totalCount.
     */
    private int lastVisiblePosition;
    /**
     * The response's filter_coupon value; only 1 makes addFilterSwitch add the coupon switch.
     */
    private int filterCoupon;
    /**
     * Inflated header views kept so removeHeaderViews can detach them before a new response adds
     * fresh ones.
     */
    private View orderBarView;
    private View filterView;

    /**
     * Latest AppBarLayout offset written by setupAppBarListener. It is 0 when the bar is fully
     * expanded and negative as it collapses. Being static, it is shared by all presenter
     * instances.
     */
    public static int verticalOffset = 0;

    /**
     * Captures the activity, its application context and the launching Intent from the view, so
     * view.getActivity() must already return the Activity when the presenter is built.
     */
    public GoodsSearchPresenter(SearchPageView view) {
        this.view = view;
        this.activity = view.getActivity();
        this.context = activity.getApplicationContext();
        intent = activity.getIntent();
        dataManager = new HotWordRepository();
    }

    /**
     * Wires the page once: it locks the drawer, attaches input listeners, hides the suggestion,
     * hot and history sections, and builds the goods grid. It auto-searches only when the page was
     * opened from the pro dialog.
     */
    @Override
    public void initStatus() {
        // Both extras may be missing. getSerializableExtra then yields null, and currentSearchBean
        // follows it to null.
        intentSearchBean = (Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from");
        fromType = intent.getStringExtra("INTENT_FROM_TYPE");
        currentSearchBean = intentSearchBean;
        initSearchHint();
        view.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setupAppBarListener();
        // Every text change fires loadRelativeWords, including the setText calls that
        // setSearchMode makes when it prefills the box.
        view.getSearchInput().addTextChangedListener(searchTextWatcher);
        view.getSearchInput().setOnEditorActionListener(editorActionListener);
        // Suggestion, hot and history sections start hidden; showHistory and the suggestion
        // replies reveal them when there is content.
        view.getWordsLayout().setVisibility(View.GONE);
        searchWordAdapter = new SearchWordAdapter(context, relativeWords);
        view.getSearchListView().setAdapter(searchWordAdapter);
        view.getHotLayout().setVisibility(View.GONE);
        view.getHistoryLayout().setVisibility(View.GONE);
        // Deletes all stored history, passes an empty keyword to countSearchKeyword, then reloads
        // history so the now-empty section hides.
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearHistory();
                dataManager.countSearchKeyword("");
                loadHistory();
            }
        });
        // The toggle is checked while items show one per row, which is the opposite of
        // gridSwitchOn; toggleListLayout relies on this pairing.
        view.getLayoutToggle().setChecked(!gridSwitchOn);
        // The goods layout manager must exist before any search, because the scroll listener and
        // toggleListLayout use it.
        initRecyclerView();
        // Only the pro dialog source auto-searches. search then either fetches results or drops
        // back to input mode when the bean's name is empty.
        if (currentSearchBean != null && fromType.equals("intent_search_from_search_pro_dialog")) {
            search(currentSearchBean);
        }
        view.getMenuLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleListLayout();
            }
        });
        // Tapping a suggestion row hides the list and searches that word at once. The separate
        // action listener below only copies the word into the input box.
        searchWordAdapter.setOnWordClickListener(new SearchWordAdapter.OnWordClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtil.debug("GoodsSearchNewAcPresenter--initStatus-searchWordCompleteAdapter-addOnItemClickListener-position-->" + position);
                GoodsSearchPresenter.this.view.getWordsLayout().setVisibility(View.GONE);
                searchByRelativeWord((GoodsSearchWordRelativeBean) searchWordAdapter.getItem(position));
            }
        });
        searchWordAdapter.setOnWordActionListener(new SearchWordAdapter.OnWordActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                showSearchWithWord((GoodsSearchWordRelativeBean) searchWordAdapter.getItem(position));
            }
        });

        // Tapping the result-mode title bar goes back to input mode with the current keyword
        // prefilled and hides the layout menu again.
        view.getTabLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSearchMode(true, currentSearchBean);
                setSearchViewState(false);
            }
        });

        // The tip text acts as a search button, with the same logic as the keyboard search action.
        view.getTipText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });
    }

    /**
     * For every source except the pro dialog, the Intent keyword's name becomes the input hint
     * when it is non-empty; either way the input box takes focus.
     */
    private void initSearchHint() {
        if ("intent_search_from_search_pro_dialog".equals(fromType)) {
            String gitSearchHint = "";
            if (gitSearchHint != null && !"".equals("")) {
                view.getSearchInput().setHint("");
            }
        } else {
            if (intentSearchBean != null) {
                String defaultHint = intentSearchBean.getName();
                if (defaultHint != null && !defaultHint.equals("")) {
                    view.getSearchInput().setHint("" + defaultHint);
                }
            }
        }
        view.getSearchInput().requestFocus();
    }

    /**
     * 输入框变化事件
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Runs after each edit, so every keystroke starts its own suggestion request.
        @Override
        public void afterTextChanged(Editable s) {
            loadRelativeWords();
        }
    };

    /**
     * 软键盘回车键响应事件
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        // Handles the IME search action or a hardware Enter key and consumes both, whether or not
        // a search was started.
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean isSearch = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // MotionEvent.ACTION_UP and KeyEvent.ACTION_UP share the value 1. A key-up event
                // therefore matches this case, and so does a null event, which is mapped to it. A
                // key-down returns true without searching, so one Enter press searches once.
                switch (event == null ? MotionEvent.ACTION_UP : event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        //点击回车按钮
                        doSearch();
                        break;
                    default:
                        break;
                }
                isSearch = true;
            }
            return isSearch;
        }
    };

    /**
     * 搜索响应
     */
    private void doSearch() {
        // The trimmed input decides the path. Non-empty text becomes a fresh bean with act 1, the
        // same value onHotTagClick treats as a plain search. For example, "  shoes " is searched
        // and shown as "shoes".
        String matchedStr = "" + view.getSearchInput().getText().toString();
        matchedStr = matchedStr.trim();
        if (null != matchedStr && !matchedStr.equals("")) {
            Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
            searchHotNew.setAct(1);
            searchHotNew.setName(matchedStr);
            searchHotNew.setDescribe(matchedStr);
            // setCurrentSearch switches to result mode first. search then fetches results because
            // the name is non-empty.
            setCurrentSearch(searchHotNew);
            search(searchHotNew);
        } else {
            // With an empty box, the Intent keyword's describe is used instead. If there is no
            // Intent keyword, or its describe is blank, an empty bean goes to search, which
            // returns to input mode because the name is empty.
            String intentSearchStr = intentSearchBean == null ? "" : intentSearchBean.getDescribe().trim();
            LogUtil.debug("GoodsSearchNewAcPresenter---setOnDoSearchClick--intentSearchStr-->" + intentSearchStr);
            if (TextUtils.isEmpty(intentSearchStr)) {
                Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
                searchHotNew.setAct(1);
                searchHotNew.setName(matchedStr);
                searchHotNew.setDescribe(matchedStr);
                setCurrentSearch(searchHotNew);
                search(searchHotNew);
            } else {
                // A non-empty Intent keyword gets column 10 and is handled like a tapped hot tag,
                // so its act value decides between searching and routing elsewhere.
                intentSearchBean.setColumn(10);
                onHotTagClick(intentSearchBean);
            }
        }
    }

    /**
     * 更新搜索内容
     *
     * @param hotBean
     */
    private void setCurrentSearch(Goods_Search_Hot_New hotBean) {
        // Makes the bean current and switches to result mode, which writes its name into the input
        // box and the title bar.
        currentSearchBean = hotBean;
        setSearchMode(false, hotBean);
    }

    /**
     * 切换搜索显示状态
     *
     * @param searchSwitch
     * @param searchBean
     */
    public void setSearchMode(boolean searchSwitch, Goods_Search_Hot_New searchBean) {
        setSearchBarState(false);
        // In input mode, length() is called on the name, so that branch needs a non-null name. In
        // result mode a null or empty name changes nothing but inSearchMode.
        String searchTitle = searchBean.getName();
        if (searchSwitch) {//点击切换成搜索控件
            inSearchMode = true;
            setScrollFlags(false);
            view.getTabLayout().setVisibility(View.GONE);
            view.getSearchInput().requestFocus();
            view.getSearchInput().setFocusable(true);
            view.getSearchInput().requestFocusFromTouch();
            // The keyword is prefilled and the cursor is placed after its last character, e.g. at
            // index 5 for "shoes", so typing continues at the end.
            if (searchTitle.length() > 0) {
                view.getSearchInput().setText("" + searchTitle);
                Editable editable = view.getSearchInput().getText();
                String ends = editable.toString();
                int len = ends.length();
                view.getSearchInput().setSelection(len);
            } else {
                view.getSearchInput().setText("");
            }
            KeyboardUtil.setSoftInput(view.getSearchInput(), 1);
            view.getTipText().setVisibility(View.VISIBLE);
            view.getMenuLayout().setVisibility(View.GONE);
            view.getTopLayout().setVisibility(View.VISIBLE);
            // Suggestions and history are refreshed for the prefilled text. The setText call above
            // has already triggered one suggestion request through the watcher.
            loadRelativeWords();
            loadHistory();
            // Entering input mode resets sort, paging and coupon flag. A type-0 paging mode from
            // an earlier response no longer blocks loadSearchResult, and a new search starts on
            // "average".
            sortType = "average";
            pagingType = 1;
            filterCoupon = 0;
            view.getBottomLayout().setVisibility(View.GONE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getContentLayout().setVisibility(View.GONE);
            // Position 0 is never above the threshold of 10, so this hides the position overlay.
            updateTopCount(0);
        } else { //切换成数据显示
            inSearchMode = false;
            // Only a non-empty title changes the UI. The input loses focus and the keyword moves
            // to the title bar. The input row becomes INVISIBLE, so it keeps its space in the
            // layout.
            if (searchTitle != null && !searchTitle.equals("")) {
                setScrollFlags(false);
                view.getSearchInput().clearFocus();
                view.getSearchInput().setText(searchTitle);
                view.getTabLayout().setVisibility(View.VISIBLE);
                view.getKeywordText().setText(searchTitle);
                view.getTopLayout().setVisibility(View.INVISIBLE);
                KeyboardUtil.setSoftInput(view.getSearchInput(), 0);
            }
        }
    }

    /**
     * 设置AppBarLayout首个子布局的滚动标志
     *
     * @param posi
     */
    private void setScrollFlags(boolean posi) {
        // true gives the first AppBarLayout child scroll flags 5 and reapplies its params so the
        // header can scroll away with a non-empty list. false writes 0, which in AppBarLayout
        // keeps that child fixed.
        View childAt = view.getAppBarLayout().getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) childAt.getLayoutParams();
        if (posi) {
            layoutParams.setScrollFlags(5);
            childAt.setLayoutParams(layoutParams);
        } else {
            layoutParams.setScrollFlags(0);
        }
    }

    /**
     * Fetches page 1 for currentSearchBean. The load type tunes side effects: 4080 also saves the
     * keyword, 4081 hides the loading bar instead of showing it, and 4081, 4082 and 4083 keep the
     * existing sort and filter headers. Callers here pass 4080 for typed words, history,
     * suggestions and retry, 4082 for sort changes and 4085 for hot tags.
     */
    @Override
    public void loadSearchResult(final int loadType) {
        // Every call is recorded through ClickRecorder, including sort changes and retries, not
        // just new keywords.
        ClickRecorder.recordSearch(context, currentSearchBean.getDescribe());
        if (loadType == 4080) {
            dataManager.saveSearchKeyword(currentSearchBean.getDescribe());
        }
        // Before the request, the bottom area is shown, the empty-content and error views are
        // hidden, and the top bar switches to result mode.
        if (view.getBottomLayout() != null) {
            view.getBottomLayout().setVisibility(View.VISIBLE);
            view.getContentLayout().setVisibility(View.GONE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
            setSearchMode(false, currentSearchBean);
        }
        LogUtil.debug("GoodsSearchNewAcPresenter-setRecyResultData--loadType->" + loadType);
        LogUtil.debug("GoodsSearchNewAcPresenter-setRecyResultData--pagingType->" + pagingType);

        // When the last response set pagingType to 0, this call only stops the pull-to-refresh
        // spinner and sends no request.
        if (pagingType == 0) {
            if (view.getSwipeLayout() != null) {
                view.getSwipeLayout().setRefreshing(false);
            }
        } else {
            // Every other load type except 4081 forces server paging back on and shows the loading
            // bar before the request.
            if (loadType != 4081) {
                pagingType = 1;
                showLoading();
            } else {
                hideLoading();
            }
            if (loadType != 4082 && loadType != 4083 && loadType != 4081) {
                removeHeaderViews();
            }
            // A fresh load always asks for page 1 with the current sortType and clears the stored
            // cac id.
            pageNo = 1;
            cacId = "";
            LogUtil.debug("GoodsSearchNewAcPresenter-setRecyResultData--pagingType->" + pagingType);
            Map<String, Object> mParams = new HashMap<String, Object>();
            //请求参数
            mParams.put("r", RequestParamAssembler.urlEncode("list/search-new"));
            mParams.put("key_word", RequestParamAssembler.urlEncode(currentSearchBean.getDescribe()));
            mParams.put("page", RequestParamAssembler.urlEncode("" + pageNo));
            mParams.put("sort", RequestParamAssembler.urlEncode(sortType));
            // The request runs on the io scheduler and its callbacks on the main thread, so the
            // view calls inside them happen on the UI thread.
            ApiClient.create("http://api.shopping.example/").getSearchNewResult(RequestParamAssembler.buildRequestBody(mParams, activity)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn
                (rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ResponseSearchNewResult>() {
                @Override
                public void call(ResponseSearchNewResult responseSearchNewResult) {

                    if (responseSearchNewResult != null) {
                        hideLoading();
                        ResponseSearchNewResult.SearchData searchData = responseSearchNewResult.getData();
                        // The response's type replaces pagingType and decides how later sorting
                        // and load-more behave. filter_coupon decides whether the coupon switch is
                        // added.
                        pagingType = searchData.getType();
                        filterCoupon = searchData.getFilter_coupon();
                        goodsList = searchData.getList();
                        // For a fresh search, the headers are removed and rebuilt from this
                        // response. Sort and filter reloads keep the existing bar, so the sort
                        // selection made there stays visible.
                        if (loadType != 4082 && loadType != 4083 && loadType != 4081) {
                            removeHeaderViews();
                            showOrderBarAndFilter();
                        }

                        // A non-empty page switches the top bar to the layout menu and lets the
                        // header scroll with the list.
                        if (goodsList.size() > 0) { //list 不等于空
                            setSearchViewState(true);
                            setScrollFlags(true);
                            // An existing adapter gets the new items and the list jumps to the
                            // top. The first success creates the adapter, wires item clicks and
                            // attaches the scroll listeners, so bindScrollListeners runs once.
                            if (goodsListAdapter != null) {
                                view.getGoodsRecyclerView().scrollToPosition(0);
                                goodsListAdapter.setGoods(goodsList);
                            } else {
                                goodsListAdapter = new RecSearchNewGoodsListAdapter(activity, goodsList, gridSwitchOn);

                                goodsListAdapter.setOnItemClickListener(new RecSearchNewGoodsListAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        SearchResultGoodsBean resultGoodsBean = goodsListAdapter.getGoodsAt(position);
                                        // A coupon value of exactly 0 opens the item through the
                                        // no-coupon link request (type 1); any other value opens
                                        // the detail page (type 2).
                                        if (resultGoodsBean.getCoupon_value() == 0) {
                                            intentNextPage(1, resultGoodsBean);
                                        } else {
                                            intentNextPage(2, resultGoodsBean);
                                        }
                                    }
                                });
                                view.getGoodsRecyclerView().setAdapter(goodsListAdapter);
                                bindScrollListeners();
                            }
                            if (view.getSwipeLayout() != null) {
                                view.getSwipeLayout().setRefreshing(false);
                                // The adapter's load state is set to 3 after a successful page 1.
                                // Unlike 0 and 17, this state lets the scroll listener start a
                                // load-more.
                                goodsListAdapter.setLoadState(3);
                            }
                            // pageNo becomes 2, so the first load-more asks for page 2.
                            totalCount = responseSearchNewResult.getTotal();
                            pageNo = 2;
                            cacId = responseSearchNewResult.getCac_id();
                        } else { //list 等于空的时候
                            // For an empty page, the result-mode menu and header scrolling turn
                            // off, the position overlay is cleared and recommended goods are
                            // fetched into the content area. No headers were added, because
                            // showOrderBarAndFilter needs items.
                            if (view.getSwipeLayout() != null) {
                                setSearchViewState(false);
                                setScrollFlags(false);
                                view.getSwipeLayout().setRefreshing(false);
                                view.getBottomLayout().setVisibility(View.VISIBLE);
                                updateTopCount(0);
                                view.getContentLayout().setVisibility(View.VISIBLE);
                                loadRecommend();
                            }
                        }
                    }
                }
            }, new rx.functions.Action1<Throwable>() {
                // On failure, the loading bar hides, the headers are removed except for load types
                // 4082 and 4083, and the retry layout appears; its button reruns the search with
                // type 4080.
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    if (view.getSwipeLayout() != null) {
                        hideLoading();
                        if (loadType != 4082 && loadType != 4083) {
                            removeHeaderViews();
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        showRetry();
                        if (goodsListAdapter != null) {
                            goodsListAdapter.setLoadState(3);
                        }
                    }
                }
            });
        }
    }


    /**
     * 跳转下一页面
     *
     * @param intentType 1表示无券商品，请求跳转链接后打开；2表示有券商品，进入商品详情；
     */
    private void intentNextPage(int intentType, SearchResultGoodsBean goodsBean) {
        // Type 1 asks the server for a link for the goods id and opens it only when the reply's
        // status is 0; a request error shows a toast. Type 2 opens the detail page directly, with
        // no request.
        if (intentType == 1) {
            String tbGoodsId = goodsBean.getGoods_id();
            LogUtil.debug("GoodsSearchNewAcPresenter---intentNextPage--tbGoodsId->" + tbGoodsId);
            Map<String, Object> mParams = new HashMap<String, Object>();
            mParams.put("r", RequestParamAssembler.urlEncode("list/no-coupon-url"));
            mParams.put("goodsid", RequestParamAssembler.urlEncode("" + tbGoodsId));
            ApiClient.create("http://api.shopping.example/").getNoCouponIntentData(RequestParamAssembler.buildRequestBody(mParams, activity)).subscribeOn
                (rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ResponseNoCouponIntentData>() {
                @Override
                public void call(ResponseNoCouponIntentData responseNoCouponIntentData) {
                    if (responseNoCouponIntentData != null && responseNoCouponIntentData.getStatus() == 0) {
                        String intentUrl = responseNoCouponIntentData.getData().getUrl();
                        LogUtil.debug("GoodsSearchNewAcPresenter---intentNextPage-url--->" + intentUrl);
                        TaobaoLauncher.openTaobaoByUrl(activity, intentUrl, 30000);
                    }
                }
            }, new rx.functions.Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    ToastUtil.show("");
                    throwable.printStackTrace();
                }
            });

        } else if (intentType == 2) {
            // Numeric fields are passed as strings built with "" + value. The source code 20011 is
            // the same one the recommendation clicks use.
            IntentGoodsDetailBean globalIntentGoodsDetailBean = new IntentGoodsDetailBean();
            globalIntentGoodsDetailBean.setId(goodsBean.getId());
            globalIntentGoodsDetailBean.setImage(goodsBean.getImage());
            globalIntentGoodsDetailBean.setFromType(20011);
            globalIntentGoodsDetailBean.setGoodsName(goodsBean.getTitle());
            globalIntentGoodsDetailBean.setPrice("" + goodsBean.getPrice());
            globalIntentGoodsDetailBean.setCoupon_value("" + goodsBean.getCoupon_value());
            globalIntentGoodsDetailBean.setSell_num("" + goodsBean.getSell_num());
            globalIntentGoodsDetailBean.setOrigin(goodsBean.getOrigin());
            LogUtil.debug("GoodsSearchNewAcPresenter---intentNextPage-goodsChannel--->" + goodsBean.getOrigin());
            globalIntentGoodsDetailBean.setIntentFromStr("");
            GoodsDetailLauncher.openGoodsDetail(activity, globalIntentGoodsDetailBean);
        }
    }

    /**
     * 显示或隐藏换到顶部元素
     *
     * @param state 列表滚动状态
     */
    public void updateResultCount(int state) {
        // Called with every RecyclerView scroll state change, using the current totalCount.
        toggleLayoutVisibility(state, totalCount, view.getCountLayout(), view.getBackTopLayout());
    }

    /**
     * 切换加载条数与“返回顶部”显示状态
     *
     * @param state 0:空闲状态; 非0: 滚动状态;
     */
    private void toggleLayoutVisibility(int state, int totalCount, LinearLayout countLayout, LinearLayout backTopLayout) {
        // Example: while dragging (state 1) with 25 results, the count bar shows; with 8 results,
        // or when scrolling stops (state 0), the back-to-top button shows instead.
        if (countLayout != null && backTopLayout != null) {
            if (state == 0) { //空闲状态
                backTopLayout.setVisibility(View.VISIBLE);
                countLayout.setVisibility(View.GONE);
            } else if (totalCount > 10) { //滚动中且结果数量超过10
                countLayout.setVisibility(View.VISIBLE);
                backTopLayout.setVisibility(View.GONE);
            } else {
                backTopLayout.setVisibility(View.VISIBLE);
                countLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新当前位置与结果总数的显示
     */
    public void updateTopCount(int position) {
        // Passes the total as text and 10 as the position the overlay must pass before it appears.
        showScrollCount(position, "" + totalCount, 10, view.getPositionLayout(), view.getPositionText(), view.getTotalText(),
            view.getBackTopLayout(), view.getGoodsRecyclerView());
    }

    /**
     * 滚动超过指定位置时显示当前位置与总数，点击返回顶部
     */
    private void showScrollCount(int position, String total, int minPosition, RelativeLayout positionLayout, TextView positionText,
                                 TextView totalText, LinearLayout backTopLayout, final RecyclerView recyclerView) {
        // Does nothing unless all five views exist, which also covers calls made before the layout
        // is ready.
        if (positionLayout != null && positionText != null && totalText != null && backTopLayout != null && recyclerView != null) {
            // The shown position is capped at the total: position 37 with a total of "30" shows 30
            // of 30. The parse works because callers pass totalCount as text.
            int currentPosition = total != null ? Math.min(position, Integer.parseInt(total)) : position;
            // Only positions above 10 reveal the overlay, and the back-to-top click listener is
            // set again on each such scroll.
            if (position > minPosition) {
                positionLayout.setVisibility(View.VISIBLE);
                totalText.setText(total);
                positionText.setText("" + currentPosition);
                backTopLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fling is stopped before the jump and the app bar is expanded, so the
                        // list lands at item 0 with the header visible.
                        recyclerView.stopScroll();
                        view.getAppBarLayout().setExpanded(true);
                        recyclerView.scrollToPosition(0);
                    }
                });
            } else {
                positionLayout.setVisibility(View.GONE);
            }
        }
    }


    /***
     * 显示重新加载布局，点击后重新请求搜索结果
     */
    public void showRetry() {
        // Shows the error layout only when it exists; its button always reruns a full search with
        // type 4080, so the keyword is saved again.
        if (view.getErrorReloadLayout() != null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadSearchResult(4080);
                }
            });
        }
    }

    /**
     * 显示分类和筛选条件
     */
    private void showOrderBarAndFilter() {
        // Headers are added only when the new page-1 list has items.
        if (goodsList.size() > 0) {
            addOrderBar(view.getOrderFrame(), false);
            addFilterSwitch(view.getFilterFrame());
        }

    }

    /**
     * 添加搜索的商品分类排列及先关显示效果
     *
     * @param orderFrame
     * @param filterSwitch
     */
    private void addOrderBar(FrameLayout orderFrame, boolean filterSwitch) {
        // The bar is inflated without attaching and then added by hand, so orderBarView keeps a
        // handle for removeHeaderViews. It starts on "average" whatever sortType is, and every
        // choice made on it goes to setSortType.
        orderBarView = activity.getLayoutInflater().inflate(R.layout.i4, orderFrame, false);
        orderFrame.addView(orderBarView);
        OrderByBarView1 orderBarView1 = (OrderByBarView1) orderBarView.findViewById(R.id.vo);
        orderBarView1.setSortSelected(true, "average");
        orderBarView1.setOnSortChangeListener(new OrderByBarView1.OnSortChangeListener() {
            @Override
            public void onSortChange(String sort) {
                setSortType(sort);
            }
        });
        // "average" is selected both before and after refresh, so the bar shows it once refresh
        // has run.
        orderBarView1.refresh();
        orderBarView1.setSortSelected(true, "average");
    }

    /**
     * 设置过滤条件：筛选优惠券
     *
     * @param filterFrame
     */
    private void addFilterSwitch(FrameLayout filterFrame) {
        // The coupon switch exists only when the response set filter_coupon to 1; otherwise
        // couponSwitch keeps its previous value.
        if (filterCoupon == 1) { //filter_coupon为1时显示优惠券筛选框
            filterView = activity.getLayoutInflater().inflate(R.layout.i2, filterFrame, false);
            filterFrame.addView(filterView);
            couponSwitch = (SwitchButton) filterView.findViewById(R.id.a04);
            couponSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // Toggling reruns the current sort. In server mode this reloads page 1; in
                    // local mode sortGoods runs filterByCoupon again with the new switch state.
                    setSortType(sortType);
                }
            });
        }
    }

    /**
     * 商品分类排列方式
     */
    private void setSortType(String sortChoice) {
        // The list jumps to the top before either path so the reordered items start from the first
        // row.
        sortType = sortChoice;
        view.getGoodsRecyclerView().scrollToPosition(0);
        // Server paging reloads with type 4082, which keeps the headers; any other mode reorders
        // goodsList locally with no request.
        if (pagingType == 1) {
            loadSearchResult(4082);
        } else {
            sortGoods(sortType);
        }
    }


    /**
     * 商品列表
     */

    private void initRecyclerView() {
        // Builds a grid with 2 spans. gridSwitchOn is false on first run, so every item spans both
        // columns. The span lookups read goodsListAdapter only when the layout manager asks, which
        // happens after an adapter is attached.
        view.getGoodsRecyclerView().setHasFixedSize(true);
        goodsLayoutManager = new GridLayoutManager(activity, 2);
        view.getGoodsRecyclerView().setLayoutManager(goodsLayoutManager);
        goodsLayoutManager.setSmoothScrollbarEnabled(true);
        if (gridSwitchOn) {
            goodsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In two-column mode, view type 0 takes one span, so two such items share a
                    // row; every other view type takes the full width.
                    switch (goodsListAdapter.getItemViewType(position)) {
                        case 0:
                            return 1;
                        default:
                            return 2;
                    }
                }
            });

            goodsItemDecoration = new SearchNewListSpaceItemDecoration(activity.getApplicationContext(), 2, 7);
        } else {
            goodsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (goodsListAdapter.getItemViewType(position)) {
                        default:
                            return 2;
                    }
                }
            });
            goodsItemDecoration = new SearchNewListSpaceItemDecoration(activity.getApplicationContext(), 1, 0);
        }
        view.getGoodsRecyclerView().removeItemDecoration(goodsItemDecoration);
        view.getGoodsRecyclerView().addItemDecoration(goodsItemDecoration);

        /*底部推荐*/
        recommendLayoutManager = new GridLayoutManager(activity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        view.getRecommendRecyclerView().setLayoutManager(recommendLayoutManager);
        // The recommendation decoration is built once here; loadRecommend only swaps adapters and
        // data.
        recommendItemDecoration = new SpaceItemDecoration(context, 10003, 5);
        view.getRecommendRecyclerView().removeItemDecoration(recommendItemDecoration);
        view.getRecommendRecyclerView().addItemDecoration(recommendItemDecoration);
    }

    /**
     * 点击布局或列表切换
     */
    private void toggleListLayout() {
        // Does nothing before the first successful search has created the adapter.
        if (goodsListAdapter != null) {
            // The first fully visible item is remembered so the same spot is shown after the
            // layout change.
            int firstItemPosition = 0;
            if (view.getGoodsRecyclerView().getLayoutManager() != null) {
                firstItemPosition = ((GridLayoutManager) view.getGoodsRecyclerView().getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
            // The toggle's state before flipping becomes the new mode: checked (one per row)
            // switches to grid, unchecked switches back, and the toggle is then inverted to match.
            gridSwitchOn = view.getLayoutToggle().isChecked();
            LogUtil.debug("GoodsSearchNewAcPresenter-setLayoutSwitch--switchTg->" + gridSwitchOn);
            view.getLayoutToggle().setChecked(gridSwitchOn ? false : true);
            view.getGoodsRecyclerView().setHasFixedSize(true);
            // A new manager is needed because each mode has its own span lookup. The field is
            // replaced, and the scroll listener reads the field at each event, so it follows the
            // new manager.
            goodsLayoutManager = new GridLayoutManager(activity, 2);
            goodsLayoutManager.setSmoothScrollbarEnabled(true);
            // The old decoration is removed first so spacing from the previous mode does not stack
            // with the new one.
            if (goodsItemDecoration != null) {
                view.getGoodsRecyclerView().removeItemDecoration(goodsItemDecoration);
            }
            if (gridSwitchOn) {
                goodsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (goodsListAdapter.getItemViewType(position)) {
                            case 0:
                                return 1;
                            default:
                                return 2;
                        }
                    }
                });
                goodsItemDecoration = new SearchNewListSpaceItemDecoration(activity.getApplicationContext(), 2, 7);
            } else {
                goodsLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (goodsListAdapter.getItemViewType(position)) {
                            default:
                                return 2;
                        }
                    }
                });
                goodsItemDecoration = new SearchNewListSpaceItemDecoration(activity.getApplicationContext(), 1, 0);
            }
            view.getGoodsRecyclerView().removeItemDecoration(goodsItemDecoration);
            view.getGoodsRecyclerView().addItemDecoration(goodsItemDecoration);
            // The adapter is set again after the manager swap and told the new mode, so rows
            // rebind with the matching layout.
            view.getGoodsRecyclerView().setLayoutManager(goodsLayoutManager);
            view.getGoodsRecyclerView().setAdapter(goodsListAdapter);
            goodsListAdapter.setGridMode(gridSwitchOn);
            //设置到原来滚动的位置
            view.getGoodsRecyclerView().scrollToPosition(firstItemPosition);
        }
    }

    /**
     * 推荐商品列表
     */
    public void loadRecommend() {
        // Asks for up to 100 goods using the current pageNo. This is only called after an empty
        // page-1 reply, so pageNo is 1 here.
        Map<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("r", RequestParamAssembler.urlEncode("home/snap-up-list"));
        mParams.put("page", RequestParamAssembler.urlEncode("" + pageNo));
        mParams.put("size", RequestParamAssembler.urlEncode("100"));
        ApiClient.create("http://api.shopping.example/").getGoodsList(RequestParamAssembler.buildRequestBody(mParams, activity)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn
            (rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ResponseGoods>() {
            @Override
            public void call(ResponseGoods responseGoods) {
                // A null reply or empty data leaves the recommendations already shown in place.
                if (responseGoods == null || responseGoods.getData().size() <= 0) {
                    return;
                }
                List<NormGoodsBean> listCount = new ArrayList<>();
                listCount = responseGoods.getData();
                // More than 8 goods are shuffled and the first 8 kept, so 30 returned items give 8
                // random ones; 8 or fewer are shown in server order.
                if (listCount.size() > 8) {
                    Collections.shuffle(listCount);
                    recommendList = listCount.subList(0, 8);
                } else {
                    recommendList = listCount;
                }
                if (recommendList != null) {
                    // A reused adapter gets the new list after the outer scroll view is moved to
                    // the top. Any error from that scroll is ignored so the list still updates.
                    if (recommendAdapter != null) {
                        try {
                            view.getScrollView().scrollTo(0, 0);
                        } catch (Throwable e) {
                        }
                        recommendAdapter.setGoods(recommendList);
                    } else {
                        // The first reply creates the adapter. Its clicks open the detail page
                        // with source 20011, like search results, but without the origin field.
                        recommendAdapter = new RecSearchResultRecommendAdapter(activity, recommendList);
                        recommendAdapter.setOnItemClickListener(new RecSearchResultRecommendAdapter.ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                NormGoodsBean goodsBean = recommendAdapter.getGoodsAt(position);
                                IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
                                detailBean.setId(goodsBean.getId());
                                detailBean.setImage(goodsBean.getImage());
                                detailBean.setFromType(20011);
                                detailBean.setGoodsName(goodsBean.getTitle());
                                detailBean.setPrice("" + goodsBean.getPrice());
                                detailBean.setCoupon_value("" + goodsBean.getCoupon_value());
                                detailBean.setSell_num("" + goodsBean.getSell_num());
                                detailBean.setIntentFromStr("");
                                GoodsDetailLauncher.openGoodsDetail(activity, detailBean);
                            }
                        });
                        view.getRecommendRecyclerView().setAdapter(recommendAdapter);
                    }
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.debug("GoodsSearchNewAcPresenter-setRecommendData--HTTP_ERROR->" + throwable.toString());
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 加载滚动监听
     */
    public void bindScrollListeners() {
        // The offset listener added here only logs; the one that enables and disables refresh is
        // added in setupAppBarListener.
        view.getAppBarLayout().addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtil.debug("GoodsSearchNewAcPresenter--scrollRecycleView-onOffsetChanged---->" + verticalOffset);
            }
        });

        view.getGoodsRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each state change first decides whether the count bar or the back-to-top button
                // is shown.
                updateResultCount(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = goodsLayoutManager.findLastVisibleItemPosition();
                    // A list holding a single item gets load state 17, the state that keeps the
                    // check below from ever starting a load-more.
                    if (goodsLayoutManager.getItemCount() == 1) {
                        goodsListAdapter.setLoadState(17);
                    } else {
                        int itemCount = goodsLayoutManager.getItemCount();
                        LogUtil.debug("GoodsSearchNewAcPresenter-scrollRecycleView-onScrollStateChanged---getItemCount->" + itemCount);
                        // Loading more needs the last item to be visible: with 20 items,
                        // lastVisiblePosition must be 19. States 0 and 17 block it. The state is
                        // set to 0 just before the request, so another stop at the bottom cannot
                        // start a second load until the reply sets a new state.
                        if (itemCount == lastVisiblePosition + 1 && goodsListAdapter.getLoadState() != 0 && goodsListAdapter
                            .getLoadState() != 17) {
                            goodsListAdapter.setLoadState(1);
                            goodsListAdapter.setLoadState(0);
                            loadMoreResults();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.debug("GoodsSearchNewAcPresenter-scrollRecycleView-onScrolled---dy->" + dy);
                // Tracks the last visible item on every scroll and feeds it to the position
                // overlay.
                lastVisiblePosition = goodsLayoutManager.findLastVisibleItemPosition();
                updateTopCount(lastVisiblePosition);
            }
        });
    }

    /**
     * 更多搜索结果
     */
    public void loadMoreResults() {
        // Only server paging fetches more. The request repeats the page-1 parameters for pageNo
        // and adds type.
        if (pagingType == 1) {
            Map<String, Object> mParams = new HashMap<String, Object>();
            mParams.put("r", RequestParamAssembler.urlEncode("list/search-new"));
            mParams.put("key_word", RequestParamAssembler.urlEncode(currentSearchBean.getDescribe()));
            mParams.put("page", RequestParamAssembler.urlEncode("" + pageNo));
            mParams.put("sort", RequestParamAssembler.urlEncode(sortType));
            mParams.put("type", RequestParamAssembler.urlEncode("" + pagingType));
            ApiClient.create("http://api.shopping.example/").getSearchNewResult(RequestParamAssembler.buildRequestBody(mParams, activity)).subscribeOn(rx.schedulers.Schedulers
                .io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ResponseSearchNewResult>() {
                @Override
                public void call(ResponseSearchNewResult responseSearchNewResult) {
                    if (responseSearchNewResult != null) {
                        // A non-empty page is appended, the total is refreshed and pageNo
                        // advances, e.g. from 2 to 3.
                        if (responseSearchNewResult.getData().getList().size() > 0) {
                            totalCount = responseSearchNewResult.getTotal();
                            goodsListAdapter.setLoadState(3);
                            moreGoodsList = responseSearchNewResult.getData().getList();
                            goodsListAdapter.appendGoods(moreGoodsList);
                            pageNo += 1;
                            cacId = responseSearchNewResult.getCac_id();
                        } else {
                            // An empty page sets state 11 while the last visible position is below
                            // the total and 17 otherwise. For example, position 39 with a total of
                            // 120 gives 11; position 120 with a total of 120 gives 17.
                            if (lastVisiblePosition < totalCount) {
                                goodsListAdapter.setLoadState(11);
                            } else {
                                goodsListAdapter.setLoadState(17);
                            }
                        }
                    }
                }
            }, new rx.functions.Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Failure sets state 4, which is neither 0 nor 17, so the next stop at the
                    // bottom retries the same pageNo.
                    goodsListAdapter.setLoadState(4);
                    LogUtil.debug("GoodsSearchNewAcPresenter-loadRecyResultMore-call--HTTP_ERROR-->" + "异常");
                    throwable.printStackTrace();
                }
            });
        } else {
            // In local mode, state 17 keeps the scroll listener from calling here again.
            goodsListAdapter.setLoadState(17);
        }
    }

    /**
     * 筛选优惠券商品
     *
     * @return
     */
    private List filterByCoupon(List<SearchResultGoodsBean> hasFilter) {
        // Works on a copy, so the list passed in keeps its items. With the switch missing or off,
        // the whole copy is returned.
        boolean filterOn = false;
        if (couponSwitch != null) {
            filterOn = couponSwitch.isChecked();
        }
        LogUtil.debug("GoodsSearchNewAcPresenter-getCouponFilterList--haveCoupon->" + filterOn);
        couponFilteredList = new ArrayList<>(hasFilter);
        LogUtil.debug("GoodsSearchNewAcPresenter-getCouponFilterList--goodsSearchResultCouponFilter->" + couponFilteredList.size());
        if (filterOn == true) {
            Iterator<SearchResultGoodsBean> iterator = couponFilteredList.iterator();
            while (iterator.hasNext()) {
                SearchResultGoodsBean goods = iterator.next();
                float couponPrice = goods.getCoupon_value();
                LogUtil.debug("GoodsSearchNewAcPresenter-getCouponFilterList--couponValue->" + couponPrice);
                // When filtering is on, only items whose coupon value is exactly 0 are dropped.
                if (couponPrice == 0) {
                    LogUtil.debug("GoodsSearchNewAcPresenter-getCouponFilterList--couponValue->" + couponPrice);
                    iterator.remove();
                }
            }
        }
        LogUtil.debug("GoodsSearchNewAcPresenter-getCouponFilterList--goodsSearchResultCouponFilter->" + couponFilteredList.size());
        // totalCount becomes the size of the returned list after every local sort. For example, 12
        // of 20 items with coupons gives 12 when the filter is on and 20 when it is off.
        totalCount = couponFilteredList.size();
        return couponFilteredList;
    }

    /**
     * 商品列表根据销量排序
     *
     * @param sells
     * @return
     */
    private List sortBySellNum(List<SearchResultGoodsBean> sells) {
        // Sorts a copy by sell_num, highest first. Items with equal sell_num are ordered by id,
        // and reverseOrder also makes that tie order descending.
        sellSortedList = new ArrayList<>(sells);
        Comparator comparator = Collections.reverseOrder(new Comparator() {
            public int compareSellNum(SearchResultGoodsBean goodsBean1, SearchResultGoodsBean goodsBean2) {
                if (goodsBean1.getSell_num().compareTo(goodsBean2.getSell_num()) == 0) {
                    return goodsBean1.getId().compareTo(goodsBean2.getId());
                } else {
                    return goodsBean1.getSell_num().compareTo(goodsBean2.getSell_num());
                }
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareSellNum((SearchResultGoodsBean) o1, (SearchResultGoodsBean) o2);
            }
        });
        Collections.sort(sellSortedList, comparator);
        return sellSortedList;
    }

    /**
     * 商品列表根据在售价排序
     *
     * @param paid
     * @return
     */
    private List sortByPrice(List<SearchResultGoodsBean> paid) {
        // Sorts a copy by price, lowest first; items with equal prices are ordered by id,
        // ascending, so the order is repeatable.
        priceSortedList = new ArrayList<>(paid);
        Comparator comparator = new Comparator() {
            public int comparePrice(SearchResultGoodsBean goodsBean1, SearchResultGoodsBean goodsBean2) {
                if (goodsBean1.getPrice().compareTo(goodsBean2.getPrice()) == 0) {
                    return goodsBean1.getId().compareTo(goodsBean2.getId());
                } else {
                    return goodsBean1.getPrice().compareTo(goodsBean2.getPrice());
                }
            }

            @Override
            public int compare(Object o1, Object o2) {
                return comparePrice((SearchResultGoodsBean) o1, (SearchResultGoodsBean) o2);
            }
        };
        Collections.sort(priceSortedList, comparator);
        return priceSortedList;
    }

    /**
     * 商品列表根据在售价降序排列
     *
     * @param paid
     * @return
     */
    private List sortByPriceDesc(List<SearchResultGoodsBean> paid) {
        // Same comparison as sortByPrice but wrapped in reverseOrder, so both price and the id
        // tie-break run highest first.
        priceDescList = new ArrayList<>(paid);
        Comparator comparator = Collections.reverseOrder(new Comparator() {
            public int comparePrice(SearchResultGoodsBean goodsBean1, SearchResultGoodsBean goodsBean2) {
                if (goodsBean1.getPrice().compareTo(goodsBean2.getPrice()) == 0) {
                    return goodsBean1.getId().compareTo(goodsBean2.getId());
                } else {
                    return goodsBean1.getPrice().compareTo(goodsBean2.getPrice());
                }

            }

            @Override
            public int compare(Object o1, Object o2) {
                return comparePrice((SearchResultGoodsBean) o1, (SearchResultGoodsBean) o2);
            }
        });
        Collections.sort(priceDescList, comparator);
        return priceDescList;
    }

    /**
     * 根据分类排序
     *
     * @param sort
     */
    private void sortGoods(String sort) {
        // Maps each sort name to a local ordering and passes the result through the coupon filter;
        // "average" keeps the server order. An unknown name, or a missing adapter, leaves the list
        // unchanged.
        switch (sort) {
            case "price":
                if (goodsListAdapter != null) {
                    view.getGoodsRecyclerView().scrollToPosition(0);
                    goodsListAdapter.setGoods(filterByCoupon(sortByPrice(goodsList)));
                }
                break;
            case "sell":
                if (goodsListAdapter != null) {
                    view.getGoodsRecyclerView().scrollToPosition(0);
                    goodsListAdapter.setGoods(filterByCoupon(sortBySellNum(goodsList)));
                }
                break;
            case "price-down":
                if (goodsListAdapter != null) {
                    view.getGoodsRecyclerView().scrollToPosition(0);
                    goodsListAdapter.setGoods(filterByCoupon(sortByPriceDesc(goodsList)));
                }
                break;
            case "average":
                if (goodsListAdapter != null) {
                    view.getGoodsRecyclerView().scrollToPosition(0);
                    goodsListAdapter.setGoods(filterByCoupon(goodsList));
                }
                break;
        }
    }


    /**
     * 清空提示文字并显示提示栏
     */
    private void showLoading() {
        // The message is cleared every time the bar is shown, so text from an earlier state never
        // appears.
        view.getLoadingMessageView().setText("");
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏提示栏
     */
    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    /**
     * 移除排序栏和筛选栏
     */
    private void removeHeaderViews() {
        // Each header is detached from its current parent. A view that was never attached or was
        // already removed has no parent, and the exception this causes is swallowed, so repeated
        // calls leave nothing behind.
        if (orderBarView != null) {
            ViewGroup parent = (ViewGroup) orderBarView.getParent();
            try {
                parent.removeView(orderBarView);
            } catch (Throwable e) {
            }
        }
        if (filterView != null) {
            ViewGroup parent = (ViewGroup) filterView.getParent();
            try {
                parent.removeView(filterView);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 根据AppBar偏移量开关下拉刷新
     */
    private void setupAppBarListener() {
        // Pull-to-refresh is on only while the app bar is fully expanded. For example, an offset
        // of -40 after the bar starts collapsing turns it off, so a downward drag in the list
        // scrolls instead of refreshing.
        view.getAppBarLayout().addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                verticalOffset = i;
                LogUtil.debug("GoodsSearchNewAcPresenter--verticalOffset->" + verticalOffset);
                if (verticalOffset >= 0) {
                    view.getSwipeLayout().setRefreshEnabled(true);
                } else {
                    view.getSwipeLayout().setRefreshEnabled(false);
                }
            }
        });
    }

    /**
     * 显示热词和搜索历史
     */
    @Override
    public void showHistory() {
        // Locally stored hot words show at once, and loadHotWords then requests fresh ones;
        // history comes only from local storage.
        loadHotWords(); //载入热门词汇
        loadHistory(); //载入搜索历史
    }

    /**
     * true shows the layout menu in place of the tip text, but only in result mode; false always
     * shows the tip text and hides the menu.
     */
    private void setSearchViewState(boolean state) {
        if (state) {
            if (inSearchMode == false) {
                view.getTipText().setVisibility(View.GONE);
                view.getMenuLayout().setVisibility(View.VISIBLE);
            }
        } else {
            view.getTipText().setVisibility(View.VISIBLE);
            view.getMenuLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 加载热门词汇
     */
    private void loadHotWords() {
        // Locally stored words are shown first, and the adapter is built on the same field that
        // the tag click handler indexes.
        hotWords = dataManager.findHotKeywords("");
        if (hotWords.size() > 0) {
            if (view.getHotLayout() != null) {
                view.getHotLayout().setVisibility(View.VISIBLE);
                view.getHotTagFlowLayout().setAdapter(new TagAdapter<Goods_Search_Hot_New>(hotWords) {
                    @Override
                    public View getView(FlowLayout parent, int position, Goods_Search_Hot_New goods_search_hot_new) {
                        return createHotTagView(goods_search_hot_new);
                    }
                });
                view.getHotTagFlowLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        onHotTagClick(hotWords.get(position));
                        return true;
                    }
                });
                view.getHotTagFlowLayout().setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {

                    }
                });
            }
        } else {
            if (view.getHotLayout() != null) {
                view.getHotLayout().setVisibility(View.GONE);
            }
        }
        // The server request runs whether or not any local words were found; its reply replaces
        // them.
        requestHotWords();
    }

    /**
     * 请求热门词汇
     */
    private void requestHotWords() {
        // Errors are only printed, so the locally loaded tags stay visible.
        Map<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("r", RequestParamAssembler.urlEncode("home/new-search-words"));
        ApiClient.create("http://api.shopping.example/").getSearchHot(RequestParamAssembler.buildRequestBody(mParams, activity)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn
            (rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ResponseSearchHot>() {
            @Override
            public void call(ResponseSearchHot responseSearchHot) {
                if (responseSearchHot != null && responseSearchHot.getData() != null) {
                    List<Goods_Search_Hot_New> data = responseSearchHot.getData();
                    showHotWords(data);
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 显示接口返回的热门词汇，跳过assign为1的词
     */
    private void showHotWords(List<Goods_Search_Hot_New> list) {
        // Words with assign equal to 1 are skipped; for example, 10 entries of which 3 have assign
        // 1 give 7 tags. If every entry is skipped, the section still shows with no tags, while an
        // empty server list hides it.
        if (list.size() > 0) {
            hotWords = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAssign() != 1) {
                    hotWords.add(list.get(i));
                }
            }
            if (view.getHotLayout() != null) {
                view.getHotLayout().setVisibility(View.VISIBLE);
                view.getHotTagFlowLayout().setAdapter(new TagAdapter<Goods_Search_Hot_New>(hotWords) {
                    @Override
                    public View getView(FlowLayout parent, int position, Goods_Search_Hot_New goods_search_hot_new) {
                        return createHotTagView(goods_search_hot_new);
                    }
                });
                view.getHotTagFlowLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        onHotTagClick(hotWords.get(position));
                        return true;
                    }
                });
                view.getHotTagFlowLayout().setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {

                    }
                });
            }
        } else {
            if (view.getHotLayout() != null) {
                view.getHotLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 创建热门词汇标签
     */
    private View createHotTagView(Goods_Search_Hot_New bean) {
        // The tag is inflated without attaching it to the flow layout; the TagAdapter returns it
        // and TagFlowLayout adds it.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.i_, view.getHotTagFlowLayout(), false);
        RelativeLayout tagLayout = (RelativeLayout) relativeLayout.findViewById(R.id.xe);
        LinearLayout leftLayout = (LinearLayout) relativeLayout.findViewById(R.id.q2);
        LinearLayout backgroundLayout = (LinearLayout) relativeLayout.findViewById(R.id.q1);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.a41);
        LinearLayout dotLayout = (LinearLayout) relativeLayout.findViewById(R.id.q0);
        TextView dotTextView = (TextView) relativeLayout.findViewById(R.id.a42);

        // The dot is hidden by default and turned on only for the highlighted columns below.
        dotLayout.setVisibility(View.GONE);

        String tagName = bean.getName();
        LogUtil.debug("GoodsSearchNewAcPresenter--setHotFlowView--tagName-->" + tagName);
        textView.setText(tagName);
        // These paddings apply to the highlighted styles; the plain style below overrides them.
        tagLayout.setPadding(0, 0, DensityUtil.dp2px(10.0), 0);
        leftLayout.setPadding(0, 0, DensityUtil.dp2px(16.0), 0);
        // Columns 1 to 5 all get the same highlighted color, background and dot with empty text.
        // Any other column, such as 10, gets the plain style with no outer padding and 12dp
        // instead of 16dp inner right padding.
        if (bean.getColumn() == 4) {
            textView.setTextColor(context.getResources().getColor(R.color.c9));
            backgroundLayout.setBackgroundResource(R.drawable.i5);
            dotLayout.setVisibility(View.VISIBLE);
            dotTextView.setText("");
        } else if (bean.getColumn() == 5 || bean.getColumn() == 3) {
            textView.setTextColor(context.getResources().getColor(R.color.c9));
            backgroundLayout.setBackgroundResource(R.drawable.i5);
            dotLayout.setVisibility(View.VISIBLE);
            dotTextView.setText("");
        } else if (bean.getColumn() == 1 || bean.getColumn() == 2) {
            textView.setTextColor(context.getResources().getColor(R.color.c9));
            backgroundLayout.setBackgroundResource(R.drawable.i5);
            dotLayout.setVisibility(View.VISIBLE);
            dotTextView.setText("");
        } else {
            backgroundLayout.setBackgroundResource(R.drawable.i4);
            tagLayout.setPadding(0, 0, 0, 0);
            leftLayout.setPadding(0, 0, DensityUtil.dp2px(12.0), 0);
            textView.setTextColor(context.getResources().getColor(R.color.al));
            dotLayout.setVisibility(View.GONE);
        }
        return relativeLayout;
    }

    /**
     * 热门词汇点击事件
     */
    private void onHotTagClick(Goods_Search_Hot_New searchBean) {
        // act 1 makes the tag the current keyword and loads with type 4085, which does not save it
        // to history. act 2 hands the tag's name, type and url to the global router. Any other act
        // value does nothing.
        if (searchBean.getAct() == 1) {
            setCurrentSearch(searchBean);
            loadSearchResult(4085);
        } else if (searchBean.getAct() == 2) {
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(searchBean.getName());
            intentDataBean.setType(searchBean.getType());
            intentDataBean.setUrl(searchBean.getUrl());
            GlobalIntentRouter.route(intentDataBean, activity);
        }
    }

    /**
     * 清空搜索历史
     */
    @Override
    public void clearHistory() {
        // Deletes every Goods_Search_History row through LitePal; the click handler in initStatus
        // reloads the view afterwards.
        DataSupport.deleteAll(Goods_Search_History.class);
    }

    /**
     * 加载搜索历史
     */
    private void loadHistory() {
        // History is read newest first by search_time and cut to 8; for example, 12 stored
        // keywords show the latest 8.
        historyList = dataManager.findSearchHistory("search_time DESC");
        if (historyList.size() > 0) {
            if (historyList.size() > 8) {
                historyList = historyList.subList(0, 8);
            }
            if (view.getHistoryLayout() != null) {
                view.getHistoryLayout().setVisibility(View.VISIBLE);
                view.getHistoryTagFlowLayout().setAdapter(new TagAdapter<Goods_Search_History>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, Goods_Search_History goods_search_history) {
                        return createHistoryTag(goods_search_history);
                    }
                });
                view.getHistoryTagFlowLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The click handler indexes historyList, which is the same, possibly
                        // trimmed, list the adapter was given.
                        searchByHistory(historyList.get(position));
                        return true;
                    }
                });
                view.getHistoryTagFlowLayout().setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {

                    }
                });
            }
        } else {
            if (view.getHistoryLayout() != null) {
                view.getHistoryLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 创建搜索历史标签
     */
    private View createHistoryTag(Goods_Search_History bean) {
        // Every history tag uses the plain style; only hot tags can be highlighted.
        RelativeLayout tView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.i9, view.getHistoryTagFlowLayout(), false);
        LinearLayout itemLayout = (LinearLayout) tView.findViewById(R.id.pz);
        TextView textView = (TextView) tView.findViewById(R.id.a40);
        itemLayout.setBackgroundResource(R.drawable.i4);
        textView.setTextColor(context.getResources().getColor(R.color.al));
        String tagName = bean.getKeyword();
        LogUtil.debug("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + tagName);
        textView.setText(tagName);
        return tView;
    }

    /**
     * 历史选择结果
     */
    private void searchByHistory(Goods_Search_History history) {
        // Builds a plain search bean from the stored keyword. Load type 4080 passes it to
        // saveSearchKeyword again.
        Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
        searchHotNew.setAct(1);
        searchHotNew.setName(history.getKeyword());
        searchHotNew.setDescribe(history.getKeyword());
        setCurrentSearch(searchHotNew);
        loadSearchResult(4080);
    }

    /**
     * 加载联想词
     */
    private void loadRelativeWords() {
        // The suggestion list is hidden and scrolled to the top before each request, so it
        // reappears only when a reply has words.
        view.getSearchListView().smoothScrollToPosition(0);
        view.getWordsLayout().setVisibility(View.GONE);
        searchKeyword = "" + view.getSearchInput().getText().toString();
        searchKeyword = searchKeyword.trim();
        // Only the literal text "null" stops here. An empty box still sends a request with an
        // empty key_word.
        if (null == searchKeyword || searchKeyword.equals("null")) {
            return;
        }
        setSearchBarState(false);
        Map<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("r", RequestParamAssembler.urlEncode("list/associate-words"));
        mParams.put("key_word", RequestParamAssembler.urlEncode(searchKeyword));
        ApiClient.create("http://api.shopping.example/").getSearchWordRelative(RequestParamAssembler.buildRequestBody(mParams, activity)).subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<ResponseSearchWordRelative>() {
            @Override
            public void call(ResponseSearchWordRelative responseSearchWordRelative) {
                if (responseSearchWordRelative != null) {
                    // Words from the reply replace the list and hide the panel underneath. A reply
                    // with no words, or a failure, hides the list and shows the panel again.
                    if (responseSearchWordRelative.getData().size() > 0) {
                        view.getWordsLayout().setVisibility(View.VISIBLE);
                        view.getPanelLayout().setVisibility(View.GONE);
                        view.getSearchListView().setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView absListView, int i) {
                            }

                            @Override
                            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                            }
                        });
                        relativeWords = responseSearchWordRelative.getData();
                        LogUtil.debug("GoodsSearchNewAcPresenter--getSearchWordRelative--call-responseSearchWordRelative--->" + JsonUtil.toJson
                            (responseSearchWordRelative));
                        // The adapter receives the typed keyword along with the words.
                        searchWordAdapter.updateWords(searchKeyword, relativeWords);
                    } else {
                        if (view.getWordsLayout() != null) {
                            view.getWordsLayout().setVisibility(View.GONE);
                            view.getPanelLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                if (view.getWordsLayout() != null) {
                    view.getWordsLayout().setVisibility(View.GONE);
                    view.getPanelLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 用联想词填充搜索框
     * @param bean
     */
    private void showSearchWithWord(GoodsSearchWordRelativeBean bean) {
        // Copies the suggestion into the input box in input mode without searching, so the user
        // can keep editing; the setText inside setSearchMode starts another suggestion request.
        Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
        searchHotNew.setName(bean.getVal());
        searchHotNew.setAct(1);
        searchHotNew.setDescribe(bean.getVal());
        currentSearchBean = searchHotNew;
        setSearchMode(true, searchHotNew);
    }

    /**
     * 根据联想词进行搜索
     * @param bean
     */
    private void searchByRelativeWord(GoodsSearchWordRelativeBean bean) {
        // Runs the suggestion as a search at once; load type 4080 also saves it to history.
        Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
        searchHotNew.setName(bean.getVal());
        searchHotNew.setAct(1);
        searchHotNew.setDescribe(bean.getVal());
        setCurrentSearch(searchHotNew);
        loadSearchResult(4080);
    }

    /**
     * 设置搜索相关的状态
     */
    private void setSearchBarState(boolean state) {
    }

    /**
     * 开始搜索
     * @param searchBean
     */
    public void search(Goods_Search_Hot_New searchBean) {
        // A null or empty name sends the page back to input mode with focus on the box. Any other
        // name hides the keyboard and fetches page 1 with type 4080, which also saves the keyword.
        String searchName = searchBean.getName();
        if (null == searchName || searchName.equals("")) {
            setSearchMode(true, searchBean);
            view.getSearchInput().requestFocus();
            setSearchBarState(true);
        } else {
            KeyboardUtil.setSoftInput(view.getSearchInput(), 0);
            loadSearchResult(4080);
            setSearchBarState(false);
        }
    }
}
