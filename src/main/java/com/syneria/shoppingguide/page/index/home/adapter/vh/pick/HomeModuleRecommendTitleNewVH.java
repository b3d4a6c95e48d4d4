/*
 * Shows the title row of the home recommend section and an animated total amount. bindModule
 * stores the module info and the total text, then applies the title row's visibility, text and
 * margins, and finally writes the total. The raw text goes into one view; if it parses as a
 * number, that view gets the formatted price while a second view counts up to the value.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.syneria.shoppingguide.util.NumberAnimator;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;

/**
 * 推荐-模块数据项-推荐标题和总金额等
 */
public final class HomeModuleRecommendTitleNewVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.a3l)
    TextView tv_home_modules_recommend_title;
    @Bind(R.id.a4d)
    TextView tv_modules_home_recommend_title_total;
    @Bind(R.id.a4e)
    TextView tv_modules_home_recommend_title_total_hold;
    @Bind(R.id.pd)
    LinearLayout linear_home_modules_recommend_title_base;

    private HomePageModulesListBean moduleListBean;
    private HomePageModulesInfoBean moduleInfo;

    //设置总金额初始化
    private String totalText = "2048";

    private Context appContext;
    private Activity activity;

    public HomeModuleRecommendTitleNewVH(View view, Activity activity) {
        super(view);
        // Must run before the style and total methods, which all work on the bound views.
        ButterKnife.bind(this, view);
        appContext = activity.getApplicationContext();
        this.activity = activity;
    }

    //<editor-fold desc="基础样式">

    /**
     * 标题样式的初始化
     */
    private void applyTitleStyle() {
        // With null info the title row stays as it was after any earlier bind.
        if (moduleInfo != null) {
            // Only title_visible 1 shows the row; any other value hides it with GONE so that it
            // takes no space.
            if (moduleInfo.getTitle_visible() == 1) {
                linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);
                String title = moduleInfo.getTitle();
                // An empty title leaves the text the view already holds.
                if (!TextUtils.isEmpty(title)) {
                    tv_home_modules_recommend_title.setText(title);
                }
                //----2.整体样式
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) linear_home_modules_recommend_title_base.getLayoutParams();
                // Row height is fixed at 50 dp, and only the top and bottom margins come from the
                // module info.
                linearLayoutParams.height = DensityUtil.dp2px(50.0);
                linearLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                int dpTop = DensityUtil.dp2px(moduleInfo.getMargin_top());
                int dpBottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
                moduleInfo.getMargin_left();
                moduleInfo.getMargin_right();
                linearLayoutParams.setMargins(0, dpTop, 0, dpBottom);
                linear_home_modules_recommend_title_base.setLayoutParams(linearLayoutParams);
            } else {
                linear_home_modules_recommend_title_base.setVisibility(View.GONE);
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="金额数据">

    /**
     * 刷新金额
     */
    private void refreshTotal() {
        updateTotalMoney();
    }

    /**
     * 设置总金额
     */
    private void updateTotalMoney() {
        LogUtil.debug("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalText);
        // The raw text is written first so that it stays on screen if parsing fails.
        tv_modules_home_recommend_title_total_hold.setText(totalText);
        try {
            // Non-numeric text or null throws here and the empty catch absorbs it, leaving the
            // animated view unchanged; "1234.5" parses to 1234.5 and animates over 350 ms.
            float highestMoney = Float.parseFloat(totalText);
            tv_modules_home_recommend_title_total_hold.setText(PriceFormatter.format(highestMoney));
            NumberAnimator.animate(tv_modules_home_recommend_title_total, highestMoney, 350L);
        } catch (Throwable throwable) {
        }
    }


    //</editor-fold>


    /**
     * 放置数据,更新界面
     */
    public void bindModule(HomePageModulesListBean moduleListBean, String totalText) {
        this.moduleListBean = moduleListBean;
        // moduleListBean must be non-null; the info is read here before the style step needs it.
        moduleInfo = this.moduleListBean.getModule_info();
        // This overwrites the initial "2048" before the total is written, so the shown total
        // always comes from this argument.
        this.totalText = totalText;
        //----1.初始化样式
        applyTitleStyle();
        //----3.初始化金额数据
        refreshTotal();
    }


    @Override
    public void onClick(View view) {

    }
}
