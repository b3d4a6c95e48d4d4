/*
 * Fills one module row: a title above a horizontally scrolling list of goods, where tapping a
 * goods item opens its detail page through GoodsDetailLauncher. Callers pass a NineNewListDataBean
 * and a page tag to bind, which stores the bean, its goods list and the tag in fields; bindTitle
 * and then bindRecycler read them from there. The inner RecNineNewSubListHotNewAdapter and the
 * spacing decoration live as long as the holder, so a rebound holder refreshes the existing
 * adapter instead of building a new one.
 */
package com.syneria.shoppingguide.page.index.nine.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.index.nine.adapter.RecNineNewSubListHotNewAdapter;
import com.syneria.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.intent.global.IntentRouter;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public final class ModuleSubHotVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * The three views below are assigned by ModuleSubHotVH$$ViewBinder during ButterKnife.bind in
     * the constructor, so they are null before it runs.
     */
    @Bind(R.id.rx)
    LinearLayout linear_recycler_module_title_base;

    @Bind(R.id.a6n)
    TextView tv_recycler_module_title;

    @Bind(R.id.ke)
    RecyclerView mRecyclerViewHot;

    private Context appContext;
    private Activity activity;

    /**
     * Created once per holder and kept, so bindRecycler can remove exactly this instance before
     * adding it again.
     */
    private SpaceItemDecoration spaceDecoration;
    private String title;
    private NineNewListDataBean dataBean;
    private List<NineNewListDataBean.ListBean> goodsList;
    private LinearLayoutManager layoutManager;
    /**
     * Null until the first bind with a non-empty goods list; later binds reuse it through
     * updateData.
     */
    private RecNineNewSubListHotNewAdapter adapter;

    private String fromPage;

    public ModuleSubHotVH(View mContentView, Activity activity) {
        super(mContentView);
        ButterKnife.bind(this, mContentView);
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        spaceDecoration = new SpaceItemDecoration(appContext, 10010, 5);
    }

    @Override
    public void onClick(View view) {
    }

    //==============================================================================================   Title

    private void bindTitle() {
        title = dataBean.getTitle();
        tv_recycler_module_title.setText(title);
        // Width and height are zero until the title has been laid out, so they are read in a
        // global layout callback instead of right after setText.
        tv_recycler_module_title.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing itself on the first callback makes the listener one-shot;
                        // without this it would run on every later layout pass of the tree.
                        tv_recycler_module_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int tvWidth = tv_recycler_module_title.getWidth();
                        int tvHeight = tv_recycler_module_title.getHeight();
                        LogUtil.debug("RecNineNewNavigationAdapter---tvTitle-width-->" + tvWidth);
                        String colorStart = "";
                        String colorEnd = "";
                        if (!TextUtils.isEmpty(colorStart)) {
                            int startColor = Color.parseColor(colorStart);
                            if (!TextUtils.isEmpty(colorEnd)) {
                                int endColor = Color.parseColor(colorEnd);
                                LinearGradient linearGradient = new LinearGradient(0, 0, tvWidth, 0, startColor, endColor, Shader.TileMode.REPEAT);
                                tv_recycler_module_title.getPaint().setShader(linearGradient);
                            } else {
                                tv_recycler_module_title.setTextColor(startColor);
                            }
                        }
                    }
                });
    }

    /**
     * Example: a first bind with three goods builds the adapter and touch listener; a rebind with
     * five goods only calls updateData; a rebind with none passes the empty list to the existing
     * adapter, and with no adapter yet nothing happens. goodsList must not be null, since size()
     * is called directly.
     */
    private void bindRecycler() {
        if (goodsList.size() > 0) {
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRecyclerViewHot.setLayoutManager(layoutManager);
            // Removing before adding keeps a rebound holder from stacking a second copy of the
            // same spacing.
            mRecyclerViewHot.removeItemDecoration(spaceDecoration);
            mRecyclerViewHot.addItemDecoration(spaceDecoration);
            if (adapter != null) {
                adapter.updateData(goodsList);
            } else {
                adapter = new RecNineNewSubListHotNewAdapter(activity, goodsList);
                adapter.setOnItemClickListener(new RecNineNewSubListHotNewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Built on each tap from the item at the tapped position, so it reflects
                        // the latest data given to updateData.
                        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                        intentGoodsDetailBean.setId(adapter.getItem(position).getId());
                        intentGoodsDetailBean.setFromType(20011);
                        intentGoodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());

                        List<String> listForIntentString = new ArrayList<>();
                        // fromPage is read when the tap happens, so it carries the tag from the
                        // most recent bind, joined with a fixed suffix by
                        // IntentRouter.joinWithSlash.
                        listForIntentString.add(fromPage);
                        listForIntentString.add("nine_gather_list_f1");
                        intentGoodsDetailBean.setIntentFromStr(IntentRouter.joinWithSlash(listForIntentString));
                        GoodsDetailLauncher.openGoodsDetail(activity, intentGoodsDetailBean);
                    }
                });
                mRecyclerViewHot.setAdapter(adapter);
                // Reached only on the branch that creates the adapter, so bindRecycler registers
                // at most one item touch listener per holder.
                addScrollListener();
            }
        } else if (adapter != null) {
            adapter.updateData(goodsList);
        }
    }

    public void addScrollListener() {
        mRecyclerViewHot.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                // Returning false never claims the gesture, leaving scrolls and taps to the
                // RecyclerView and its children.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }
        });
    }

    public void bind(NineNewListDataBean dataBean, String frompage) {
        // Fields are set first because bindTitle and bindRecycler read dataBean, goodsList and
        // fromPage instead of taking parameters.
        this.dataBean = dataBean;
        this.goodsList = dataBean.getList();
        this.fromPage = frompage;
        mRecyclerViewHot.setNestedScrollingEnabled(false);
        bindTitle();
        bindRecycler();
    }
}
