/*
 * A RecyclerView holder for a home-page banner module. bind stores the module's name, layout info
 * and pages, applies top and bottom margins, configures the ConvenientBanner and records a show
 * event. The banner height is scaled so the first image's aspect ratio fills the screen width.
 * More than one page turns on looping and dot indicators, and the banner auto-turns every 4000 ms.
 * A page click is tracked and then routed through the page's JumpBean, and setBannerPlaying pauses
 * and resumes turning while remembering the page.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.intent.global.bean.JumpBean;

import java.util.List;

public final class HomeModuleBannerVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.p_)
    LinearLayout linear_home_modules_banner_base;

    @Bind(R.id.fe)
    ConvenientBanner home_modules_banner;

    private Context context;
    private Activity activity;

    private HomePageModulesListBean moduleListBean;
    private HomePageModulesInfoBean moduleInfo;
    private List<HomePageModulesDataBean> moduleData;
    private String moduleName;
    /**
     * position is the module's adapter position as passed to bind. Banner click tracking reports
     * it 1-based.
     */
    private int position;

    /**
     * currentPage is saved when turning stops and restored when it resumes. It starts at 0, so
     * resuming before any pause returns to the first page.
     */
    private int currentPage = 0;

    /**
     * bannerWidth and bannerHeight start at the 720x300 fallback on every setupBanner call and are
     * replaced separately by any non-zero value from the API. For example, an image of width 0 and
     * height 400 yields 720x400.
     */
    private int bannerWidth;
    private int bannerHeight;


    public HomeModuleBannerVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
    }

    /**
     * applyMargins does nothing when the module has no info. Otherwise it resets the container to
     * match-parent width and wrap-content height before setBannerParams overrides the height.
     */
    private void applyMargins() {
        if (moduleInfo != null) {
            FrameLayout.LayoutParams moduleParams = (FrameLayout.LayoutParams) linear_home_modules_banner_base.getLayoutParams();
            moduleParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            moduleParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            int marginTop = DensityUtil.dp2px(moduleInfo.getMargin_top());
            int marginBottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
            moduleInfo.getMargin_left();
            moduleInfo.getMargin_right();
            // Only the top and bottom margins from the API are applied. The left and right margins
            // are always set to 0.
            moduleParams.setMargins(0, marginTop, 0, marginBottom);
            linear_home_modules_banner_base.setLayoutParams(moduleParams);
        }
    }

    //  banner  setup
    private void setupBanner() {
        // When the module has no pages, nothing is configured: the banner keeps its earlier pages
        // and layout, and auto-turning is not restarted.
        if (moduleData.size() > 0) {
            //  默认降级图片宽、高(如果API没有返回默认宽、高)
            bannerWidth = 720;
            bannerHeight = 300;
            int apiWidth = 0;
            int apiHeight = 0;
            // The banner size comes only from the first image of the first page, so all pages
            // share that aspect ratio.
            if (moduleData.get(0).getImg_arr().size() > 0) {
                apiWidth = moduleData.get(0).getImg_arr().get(0).getWidth();
                apiHeight = moduleData.get(0).getImg_arr().get(0).getHeight();
            }
            if (apiWidth != 0) {
                bannerWidth = apiWidth;
            }
            if (apiHeight != 0) {
                bannerHeight = apiHeight;
            }
            //  设置banner普通指示器
            if (moduleData.size() > 1) {
                // Both branches size the banner the same way. They differ only in looping and in
                // whether the indicator dots are set.
                setBannerParams(bannerWidth, bannerHeight);
                //  设置是否可以循环切换  true  可以循环轮播
                home_modules_banner.setCanLoop(true);
                //  设置指示圆点
                home_modules_banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.dx, R.drawable.dy});
            } else {
                setBannerParams(bannerWidth, bannerHeight);
                home_modules_banner.setCanLoop(false);
            }
            //  设置监听及数据
            home_modules_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            home_modules_banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    HomeBannerHolder bannerHolder = new HomeBannerHolder();
                    bannerHolder.setOnItemClickListener(new HomeBannerHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int index) {
                            // index is the page index reported by the holder and is looked up
                            // directly in moduleData. A page without a JumpBean ignores the click
                            // entirely.
                            JumpBean jumpData = moduleData.get(index).getJump();
                            if (jumpData != null) {
                                //  同步统计
                                String jumpTitle = jumpData.getJump_title();
                                // A non-empty jump title is appended after a slash, so module "A"
                                // with jump title "B" is tracked as "A/B". An empty or null title
                                // tracks just "A".
                                if (!TextUtils.isEmpty(jumpTitle)) {
                                    jumpTitle = '/' + jumpTitle;
                                } else {
                                    jumpTitle = "";
                                }
                                TrackUtil.trackBannerClick(context, (position + 1) + "",
                                        moduleName + jumpTitle,
                                        jumpData.getJump_type() + "",
                                        jumpData.getJump_value());
                                //  路由跳转
                                GlobalIntentRouter.routeJump(jumpData, "home_banner", activity);
                            }
                        }
                    });
                    return bannerHolder;
                }

            }, moduleData);
            //  设置翻页时长
            home_modules_banner.startTurning(4000);
        }
    }

    //  设置Banner 最外层容器及控件高度
    private void setBannerParams(int apiWidth, int apiHeight) {
        // Scales the API size to the screen width. For example, a 1080px screen with a 720x300
        // image gives mul = 1.5, then 300 * 1.5 + 0.5 = 450.5, which Math.round turns into 451px.
        // apiWidth must be non-zero, and setupBanner guarantees this through its 720 fallback.
        LogUtil.debug("HomeModuleBannerVH-setBannerParams-api-width--height->" + apiWidth + "x" + apiHeight);
        int phoneWidth = DensityUtil.getScreenWidth();
        double mul = phoneWidth / (apiWidth * 1.0f);
        LogUtil.debug("HomeModuleBannerVH-setBannerParams-widthAfter-mul->" + phoneWidth + "x" + mul);
        // The extra 0.5 added before Math.round makes exact halves and whole results round one
        // pixel higher. For example, 450.0 becomes 451.
        int heightAfter = (int) Math.round(apiHeight * mul + 0.5);
        FrameLayout.LayoutParams linearLayoutParams = (FrameLayout.LayoutParams) linear_home_modules_banner_base.getLayoutParams();// 保留模块边距
        //  高度
        linearLayoutParams.height = heightAfter;
        linear_home_modules_banner_base.setLayoutParams(linearLayoutParams);
        //  设置Banner控件本身高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The banner gets new params rather than the old ones, with the same computed height as
        // its container, so the image area fills the container exactly.
        layoutParams.height = heightAfter;
        LogUtil.debug("HomeModuleBannerVH-setBannerParams-height--heightAfter-->" + apiHeight + "x" + heightAfter);
        home_modules_banner.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * applyMargins must run before setupBanner. setBannerParams reuses the container's
     * LayoutParams, so it keeps the margins set here and replaces only the height. The show event
     * is recorded on every bind, including when a holder is rebound.
     */
    public void bind(HomePageModulesListBean moduleListBean, int position) {
        this.position = position;
        this.moduleListBean = moduleListBean;
        this.moduleName = this.moduleListBean.getModule_name();
        this.moduleInfo = this.moduleListBean.getModule_info();
        this.moduleData = this.moduleListBean.getModule_data();

        applyMargins();

        setupBanner();

        TrackUtil.trackModuleShow(context, moduleName);
    }

    /**
     * Stopping records the visible page, and starting resumes turning at the same 4000 ms interval
     * used in setupBanner, then jumps back to the recorded page.
     */
    public void setBannerPlaying(boolean playing) {
        if (playing) {
            home_modules_banner.startTurning(4000);
            home_modules_banner.setcurrentitem(currentPage);
        } else {
            home_modules_banner.stopTurning();
            currentPage = home_modules_banner.getCurrentItem();
        }
    }

}
