/*
 * Holder for a row with a gradient title and a horizontal list of sub-items. bind stores the
 * GoodsItem and its sub-item list in fields and turns off nested scrolling on the inner list. It
 * then calls bindTitle and bindRecycler, which both read those fields, so bind must run first. The
 * inner adapter is created on the first bind with a non-empty list and is reused afterwards
 * through updateData. Clicking an item opens the goods detail screen for that sub-item.
 */
package com.syneria.shoppingguide.page.list.adapter.vh;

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
import com.syneria.shoppingguide.page.list.bean.GoodsItem;
import com.syneria.shoppingguide.page.list.adapter.RecAPISubListHotNewAdapter;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

public final class ModuleSubHotVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.rx)
    LinearLayout linear_recycler_module_title_base;
    @Bind(R.id.ke)
    RecyclerView mRecyclerViewHot;
    @Bind(R.id.a6n)
    TextView tv_recycler_module_title;

    private Context context;
    private Activity activity;
    private SpaceItemDecoration itemDecoration;
    private LinearLayoutManager layoutManager;
    private RecAPISubListHotNewAdapter adapter;
    private List<GoodsItem.GoodsSubItem> subItems;
    private GoodsItem item;
    private String title;

    public ModuleSubHotVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        // A single decoration instance is kept so that bindRecycler can remove it before adding
        // it, which gives one spacing decoration however often the row is rebound.
        itemDecoration = new SpaceItemDecoration(context, 10010,
                5);

    }

    @Override
    public void onClick(View v) {

    }

    private void bindTitle() {
        // title is stored in a field because the layout callback below sets it again after the
        // shader is applied.
        title = item.getTitle();
        tv_recycler_module_title.setText(title);
        ViewTreeObserver viewTreeObserver = tv_recycler_module_title.getViewTreeObserver();
        viewTreeObserver
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on its first call so that one bind triggers one gradient setup;
                        // the width is only known once layout has run.
                        tv_recycler_module_title.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        // the gradient spans the measured title width
                        int width = tv_recycler_module_title.getWidth();
                        tv_recycler_module_title.getHeight();
                        LogUtil.log(
                                "RecNineNewNavigationAdapter---tvTitle-width-->" + width);

                        if (!TextUtils.isEmpty("#873CFE")) {
                            final int startColor = Color.parseColor("#873CFE");
                            if (!TextUtils.isEmpty("#FD295E")) {
                                final int endColor = Color.parseColor("#FD295E");
                                // Horizontal gradient from x = 0 to the title's measured width,
                                // repeated beyond it.
                                LinearGradient mLinearGradient = new LinearGradient(0, 0, width, 0,
                                        startColor,
                                        endColor, Shader.TileMode.REPEAT);
                                tv_recycler_module_title.getPaint()
                                        .setShader(mLinearGradient);
                                // Setting the text again makes the view redraw with the shader.
                                tv_recycler_module_title.setText(title);
                            } else {
                                tv_recycler_module_title.setTextColor(startColor);
                            }
                        }
                    }
                });
    }

    private void bindRecycler() {
        // subItems must be non-null here. A non-empty list gets a fresh horizontal
        // LinearLayoutManager on each call.
        if (subItems.size() > 0) {
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerViewHot.setLayoutManager(layoutManager);
            // Removing and then adding keeps one copy of the decoration; adding alone would stack
            // the spacing on every rebind.
            mRecyclerViewHot.removeItemDecoration(itemDecoration);
            mRecyclerViewHot.addItemDecoration(itemDecoration);
            // When an adapter already exists, only the data changes; the listeners were attached
            // when the adapter was created.
            if (adapter != null) {
                adapter.updateData(subItems);
            } else {
                adapter = new RecAPISubListHotNewAdapter(activity, subItems);
                // The click handler reads adapter.getItem(position) at click time, so it uses
                // whatever list the last updateData call supplied.
                adapter.setOnItemClickListener(new RecAPISubListHotNewAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                        bean.setId(adapter.getItem(position).getId());
                        bean.setFromType(20011);
                        bean.setGoodsName(adapter.getItem(position).getGoodsName());
                        GoodsDetailLauncher.openGoodsDetail(activity, bean);
                    }
                });
                mRecyclerViewHot.setAdapter(adapter);
                // bindRecycler calls this only when it creates the adapter, so this holder adds
                // the touch listener once.
                setScrollListener();
            }
        } else if (adapter != null) {
            adapter.updateData(subItems);
        }
    }

    public void setScrollListener() {
        // onInterceptTouchEvent returns false, so touches are never taken away from the inner
        // list's children.
        mRecyclerViewHot.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }
        });
    }

    public void bind(GoodsItem item) {
        this.item = item;
        subItems = item.getSubItems();
        // Set on every bind, before the title and the list are filled.
        mRecyclerViewHot.setNestedScrollingEnabled(false);
        bindTitle();
        bindRecycler();
    }

}
