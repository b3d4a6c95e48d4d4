/*
 * Renders a home-page guidance module as a grid of entries inside a styled container. bind stores
 * the module's position, name, style info and data list. It then calls applyBaseStyle to set
 * margins and background, and bindGrid to size the container and grid from the item count and
 * attach a fresh GuidanceAdapter; finally it records the module display. applyBaseStyle must run
 * before bindGrid: both edit the same layout-params object of the base view, and bindGrid's fixed
 * height replaces the wrap-content height set first. Tapping a grid entry that has a jump reports
 * the click and routes to the jump target.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.home.adapter.GuidanceAdapter;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.syneria.shoppingguide.ui.widget.NoScrollGridView;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.stat.record.ClickRecorder;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.intent.global.bean.JumpBean;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 首页引导模块
 */

public final class HomeModuleGuidanceVH extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    @Bind(R.id.linear_home_modules_guidance_base)
    LinearLayout linear_home_modules_guidance_base;

    @Bind(R.id.gird_home_modules_guidance)                                                 //gridview
    NoScrollGridView gird_home_modules_guidance;

    private Context context;
    private Activity activity;
    /**
     * Index of this module in the list; it is reported one-based when an entry is clicked.
     */
    private int position;
    private HomePageModulesInfoBean moduleInfo;
    private HomePageModulesListBean listBean;
    private List<HomePageModulesDataBean> moduleData;
    private GuidanceAdapter adapter;
    private String moduleName;

    public HomeModuleGuidanceVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
    }

    /**
     * 应用基础参数（边距、背景）
     */
    private void applyBaseStyle() {
        // Without module info, the base view keeps its previous margins and background.
        if (moduleInfo == null) {
            return;
        }

        // This cast needs the base view's parent to supply FrameLayout.LayoutParams; any other
        // params type throws ClassCastException.
        FrameLayout.LayoutParams llParams = (FrameLayout.LayoutParams)
                linear_home_modules_guidance_base.getLayoutParams();

        llParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        llParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Top and bottom margins arrive in dp and are converted to pixels. The horizontal margins
        // passed to setMargins below are always 0.
        int marginTop = DensityUtil.dp2px(moduleInfo.getMargin_top());
        int marginBottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
        int marginLeft = moduleInfo.getMargin_left();
        int marginRight = moduleInfo.getMargin_right();

        llParams.setMargins(0, marginTop, 0, marginBottom);

        linear_home_modules_guidance_base.setLayoutParams(llParams);

        String bgImg = moduleInfo.getBg_image();
        String bgColor = moduleInfo.getBg_color();

        // Background priority is a non-empty bg_image first, then a parseable bg_color, then the
        // default color. A string Color.parseColor rejects, such as "blue-ish", throws and falls
        // back to the default color.
        if (TextUtils.isEmpty(bgImg)) {
            if (TextUtils.isEmpty(bgColor)) {
                linear_home_modules_guidance_base.setBackgroundColor(
                        context.getResources().getColor(R.color.home_modules_default_bg));
            } else {
                try {
                    linear_home_modules_guidance_base.
                            setBackgroundColor(Color.parseColor(bgColor));
                } catch (Throwable e) {
                    e.printStackTrace();
                    linear_home_modules_guidance_base.
                            setBackgroundColor(context.getResources().getColor(R.color.home_modules_default_bg));
                }
            }
        } else {
            ImageLoader.loadBackground(context, bgImg, linear_home_modules_guidance_base);
        }

    }


    /**
     * 配置gridview
     */
    private void bindGrid() {
        // moduleData must be non-null. An empty list returns before any sizing, leaving the
        // container at the wrap-content height from applyBaseStyle and the grid with whatever
        // adapter it already had.
        int dataSize = moduleData.size();

        if (dataSize <= 0) {
            return;                                 //没有数据做控制判断
        }

        int rowCount = moduleInfo.getRow_quantity();
        // row_quantity is used as the column count; 0 falls back to 4 columns.
        rowCount = rowCount == 0 ? 4 : rowCount;
        // The count is held as a double so that dataSize / rowCountDb keeps its fraction. Integer
        // division would drop a partly filled last row: 6 / 4 gives 1.
        double rowCountDb = rowCount;
        gird_home_modules_guidance.setNumColumns(rowCount);


        FrameLayout.LayoutParams layoutParams_out = (FrameLayout.LayoutParams)
                linear_home_modules_guidance_base.getLayoutParams();


        // Each grid row gets 75dp, and the container gets 20dp more. With 6 items in 4 columns,
        // 1.5 is passed to PriceFormatter.roundUp; a result of 2 rows makes the container 170dp
        // and the grid 150dp.
        layoutParams_out.height = DensityUtil.dp2px(PriceFormatter.roundUp(dataSize / rowCountDb) * (75) + 20);
        layoutParams_out.width = FrameLayout.LayoutParams.MATCH_PARENT;
        linear_home_modules_guidance_base.setLayoutParams(layoutParams_out);

        // The grid's parent must supply LinearLayout.LayoutParams for this cast.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                gird_home_modules_guidance.getLayoutParams();


        layoutParams.height = DensityUtil.dp2px(PriceFormatter.roundUp(dataSize / rowCountDb) * (75));
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        gird_home_modules_guidance.setLayoutParams(layoutParams);

        // A new adapter is built on each bind so the grid shows exactly this module's data list.
        adapter = new GuidanceAdapter(context, moduleData);
        gird_home_modules_guidance.setAdapter(adapter);

        adapter.setOnItemClickListener(new GuidanceAdapter.GuidanceItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomePageModulesDataBean dataBean = adapter.getDataItem(position);
                JumpBean jump = dataBean.getJump();
                // Entries without a jump ignore the tap entirely, with no tracking and no routing.
                if (jump != null) {


                    // The listener's position parameter shadows the field, so the module index is
                    // read through HomeModuleGuidanceVH.this and reported one-based; the jump type
                    // is sent as text.
                    TrackUtil.onModuleItemClick(context, (HomeModuleGuidanceVH.this.position + 1) + "", moduleName,
                            jump.getJump_type() + "", jump.getJump_value());

                    // Tracking happens before routing. The router receives the jump together with
                    // the "home_guidance" source string and the activity.
                    GlobalIntentRouter.routeJump(jump,
                            "home_guidance",
                            activity);
                }
            }
        });

    }

    /**
     * 数据绑定
     */
    public void bind(HomePageModulesListBean listBean, int position) {
        // listBean must be non-null. All fields are stored before the helpers run because
        // applyBaseStyle, bindGrid and the click listener read them.
        this.position = position;
        this.listBean = listBean;
        this.moduleName = this.listBean.getModule_name();
        this.moduleInfo = this.listBean.getModule_info();
        this.moduleData = this.listBean.getModule_data();

        applyBaseStyle();
        bindGrid();

        // Recorded on every bind, so a module bound again after scrolling is recorded again.
        ClickRecorder.onModuleShow(context, moduleName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
