/*
 * Renders one home-page poster module inside a RecyclerView. bindModule stores the module's name,
 * info and data list, then applies margins, background and close behaviour, and finally sizes and
 * fills the image banner. The close button, its click handler and the countdown share one close
 * time and one end time held through static AdClickStat calls with no module key, so every poster
 * holder reads and writes the same two values. Banner taps look up the tapped item's jump target,
 * send a tracking event and route to it.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.config.local.AdClickStat;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.syneria.shoppingguide.util.ServerTimeUtil;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.format.DateFormatUtil;
import com.syneria.shoppingguide.util.intent.global.GlobalIntentRouter;
import com.syneria.shoppingguide.util.intent.global.bean.JumpBean;
import com.syneria.shoppingguide.util.picload.ImageLoader;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.stat.record.ClickRecorder;
import com.syneria.shoppingguide.util.timer.CountdownTimer;

import java.util.List;

public final class HomeModulePosterVH extends RecyclerView.ViewHolder {

    @Bind(R.id.x7)
    RelativeLayout relative_home_modules_poster_base;
    @Bind(R.id.fg)
    ConvenientBanner home_modules_poster;
    @Bind(R.id.ff)
    LinearLayout home_modules_linear_close;

    private HomePageModulesListBean moduleListBean;
    /**
     * Adapter position from the latest bind; click tracking sends it one-based.
     */
    private int position;
    private String moduleName;
    private HomePageModulesInfoBean moduleInfo;
    /**
     * The banner listener reads this field at tap time, so a tap resolves against the list from
     * the latest bind.
     */
    private List<HomePageModulesDataBean> moduleData;

    private int unusedIndex = 0;

    /**
     * Application context for resources, image loading and tracking; the Activity is kept
     * separately because routing a jump needs it.
     */
    private Context appContext;
    private Activity activity;
    /**
     * At most one live timer per holder, because startCountdown cancels the previous one before
     * creating another.
     */
    CountdownTimer countDownTimer;

    public HomeModulePosterVH(View view, Activity activity) {
        super(view);
        // Must run before any style method, since all of them work on the bound view fields.
        ButterKnife.bind(this, view);
        appContext = activity.getApplicationContext();
        this.activity = activity;
    }

    //<editor-fold desc="初始化,样式应用">

    /**
     * 初始化样式,应用
     */
    private void applyBaseStyle() {
        // With null info nothing changes, so a recycled holder keeps the look from its previous
        // bind.
        if (moduleInfo != null) {
            //----1.基本样式
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) relative_home_modules_poster_base.getLayoutParams();
            // The cast assumes the base view sits in a LinearLayout; this WRAP_CONTENT height is
            // later replaced by setBannerHeight when the data list is non-empty.
            linearLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            linearLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            int dpTop = DensityUtil.dp2px(moduleInfo.getMargin_top());
            int dpBottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
            moduleInfo.getMargin_left();
            moduleInfo.getMargin_right();

            // Only the top and bottom margins apply, converted from dp to px; left and right are
            // always zero.
            linearLayoutParams.setMargins(0, dpTop, 0, dpBottom);
            relative_home_modules_poster_base.setLayoutParams(linearLayoutParams);

            //----2.背景样式
            //A--背景图优先
            String bgImg = moduleInfo.getBg_image();
            String bgColor = moduleInfo.getBg_color();
            // Precedence is the background image, then a parsable bg_color, then the default color
            // resource.
            if (TextUtils.isEmpty(bgImg)) {//为空
                if (TextUtils.isEmpty(bgColor)) {
                    relative_home_modules_poster_base.setBackgroundColor(appContext.getResources().getColor(R.color.home_modules_poster_bg));
                } else {
                    try {
                        // A string such as "#FF5500" parses; an unparsable one throws and falls
                        // through to the default color below.
                        int selectedBgColor = Color.parseColor(bgColor);
                        relative_home_modules_poster_base.setBackgroundColor(selectedBgColor);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        relative_home_modules_poster_base.setBackgroundColor(appContext.getResources().getColor(R.color.home_modules_poster_bg));
                    }
                }
            } else {
                ImageLoader.loadBackground(appContext, bgImg, relative_home_modules_poster_base);
            }
            // Close state is applied last, so it can hide the base view after its layout and
            // background are set.
            applyCloseState();
        }
    }

    /**
     * 应用关闭状态
     */
    private void applyCloseState() {
        if (moduleInfo != null) {
            int module_close = moduleInfo.getClose_btn();
            // Only close_btn 1 enables closing; any other value hides the button, shows the module
            // and resets both stored times to 0.
            if (module_close == 1) {//--有关闭按钮
                home_modules_linear_close.setVisibility(View.VISIBLE);
                home_modules_linear_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCloseClicked();
                    }
                });

                int after_close = moduleInfo.getAfter_close();
                long stampNow = ServerTimeUtil.getCurrentTime();
                // Values other than 0, 1 and 2 match no case, so the base view keeps whatever
                // visibility it already had.
                switch (after_close) {
                    case 0://永久
                        // Shown only while the stored close time is 0, that is, never closed or
                        // reset by a bind without a close button.
                        relative_home_modules_poster_base.setVisibility(AdClickStat.getCloseTime() == 0 ? View.VISIBLE : View.GONE);// 关闭过才隐藏
                        break;
                    case 1://一次
                        // Hidden unless DateFormatUtil.isAfterDays(closeTime, now, 1) returns true
                        // on this bind.
                        relative_home_modules_poster_base.setVisibility(View.GONE);
                        long closeTime = AdClickStat.getCloseTime();
                        LogUtil.debug("HomeModulePosterVH---setCloseInfo-closeTime-->" + closeTime);
                        if (DateFormatUtil.isAfterDays(closeTime, stampNow, 1)) {
                            relative_home_modules_poster_base.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2://间隔小时
                        // Hidden until the countdown to the stored end time finishes; each bind
                        // restarts the timer from the time that remains.
                        relative_home_modules_poster_base.setVisibility(View.GONE);
                        long endTime = AdClickStat.getEndTime();
                        LogUtil.debug("HomeModulePosterVH---setCountdown-endTime-->" + endTime);
                        startCountdown(endTime);
                        break;
                }
            } else {
                home_modules_linear_close.setVisibility(View.GONE);
                relative_home_modules_poster_base.setVisibility(View.VISIBLE);
                //清除时间记录
                AdClickStat.setCloseTime(0L);
                AdClickStat.setEndTime(0L);
            }
        }
    }

    /**
     * 点击了关闭
     */
    private void onCloseClicked() {
        if (moduleInfo != null) {
            relative_home_modules_poster_base.setVisibility(View.GONE);
            int after_close = moduleInfo.getAfter_close();
            long stampNow = ServerTimeUtil.getCurrentTime();

            // The close time is stored for every after_close value, which keeps modes 0 and 1
            // hidden on later binds.
            AdClickStat.setCloseTime(stampNow);
            LogUtil.debug("HomeModulePosterVH---setCloseClick-closeTime-->" + stampNow);

            switch (after_close) {
                case 2://间隔小时
                    // Times are in seconds: with 2 hours at now = 1000, endTime is 8200, which
                    // startCountdown turns into 7,200,000 ms.
                    long endTime = stampNow + moduleInfo.getBtn_interval() * 3600;
                    LogUtil.debug("HomeModulePosterVH---setCountdown-endTime-->" + endTime);
                    AdClickStat.setEndTime(endTime);
                    startCountdown(endTime);
                    break;
            }
        }
    }


    //</editor-fold>

    //<editor-fold desc="具体数据-图片">

    /**
     * 设置图片
     */
    private void setupBanner() {
        // Both branches size the banner from the first image of the first item; an empty list
        // skips sizing and looping but is still passed to setPages.
        if (moduleData != null) {
            //设置图片比例
            if (moduleData.size() > 1) {
                setBannerHeight(moduleData.get(0).getImg_arr().get(0).getWidth(), moduleData.get(0).getImg_arr().get(0).getHeight());
                home_modules_poster.setCanLoop(true);//是否可以无限循环
                // Auto-turning every 5000 ms starts only when there is more than one item.
                home_modules_poster.startTurning(5000L);//设置轮播的时间间隔
            } else if (moduleData.size() == 1) {//仅仅一个
                setBannerHeight(moduleData.get(0).getImg_arr().get(0).getWidth(), moduleData.get(0).getImg_arr().get(0).getHeight());
                home_modules_poster.setCanLoop(false);//是否可以无限循环
            }
            home_modules_poster.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                public HomeBannerHolder createHolder() {
                    HomeBannerHolder bannerHolder = new HomeBannerHolder();
                    bannerHolder.setOnItemClickListener(new HomeBannerHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // position is the banner page index into moduleData; the holder's own
                            // position is reached through HomeModulePosterVH.this.
                            JumpBean jumpBean = moduleData.get(position).getJump();
                            // Items without a jump target ignore the tap, with no tracking and no
                            // navigation.
                            if (jumpBean != null) {
                                //---点击具体信息统计
                                TrackUtil.trackModuleClick(appContext, "" + (HomeModulePosterVH.this.position + 1), moduleName, jumpBean.getJump_type() + "", jumpBean.getJump_value());
                                GlobalIntentRouter.routeJump(jumpBean, "", activity);
                            }
                        }
                    });
                    return bannerHolder;
                }
            }, moduleData);

        }
    }

    /**
     * 倒计时结束后重新显示模块
     */
    private void startCountdown(long endTime) {
        if (moduleInfo != null) {
            long stampNow = ServerTimeUtil.getCurrentTime();
            // endTime and server time are in seconds, so the difference is scaled to milliseconds;
            // for example, 90 s left becomes 90,000 ms.
            long timeLeft = endTime - stampNow;
            timeLeft = timeLeft * 1000;//毫秒
            LogUtil.debug("HomeModulePosterVH---setModuleVisible-timeLeft-->" + timeLeft);
            // Cancelling the earlier timer stops an older countdown from showing the module at its
            // own end time.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Ticks every 10 ms do nothing; only onFinish acts, making the base view visible
            // again.
            countDownTimer = new CountdownTimer(timeLeft, 10L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    LogUtil.debug("HomeModulePosterVH---setModuleVisible-onFinish-->");
                    relative_home_modules_poster_base.setVisibility(View.VISIBLE);
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * @param api_width  原始宽度
     * @param img_height 原始高度
     */
    private void setBannerHeight(int api_width, int img_height) {
        LogUtil.debug("HomeModulePosterVH-api-width--height->" + api_width + "xxx" + img_height);

        //手机屏幕的宽度/接口的宽度的比例,图片的实际高度等比例实际的高度
        double rate = DensityUtil.getScreenWidth() / (api_width * 1.0f);
        LogUtil.debug("HomeModulePosterVH--img_height-mul->" + img_height + "xxx" + rate);

        double dispatch_height = img_height * rate;
        // Adding 0.5 before rounding pushes the result up: 300 × 1.44 = 432.0 becomes 432.5 and
        // rounds to 433.
        int dis_int_height = (int) Math.round((dispatch_height + 0.5));//使用结果值
        // Reusing the existing params keeps the margins from applyBaseStyle, and only the height
        // changes.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) relative_home_modules_poster_base.getLayoutParams();// 保留模块边距
        linearLayoutParams.height = dis_int_height;
        relative_home_modules_poster_base.setLayoutParams(linearLayoutParams);

        // The banner gets new params matching the parent's width with the same computed height, so
        // it fills the base view.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutParams.height = dis_int_height;
        LogUtil.debug("HomeModulePosterVH--img_height--height-->" + img_height + "xxx" + dis_int_height);
        home_modules_poster.setLayoutParams(relativeLayoutParams);
    }


    //</editor-fold>


    /**
     * 放置数据,更新界面
     */
    public void bindModule(HomePageModulesListBean moduleListBean, int position) {
        this.position = position;
        //----1.基本数据
        this.moduleListBean = moduleListBean;
        // moduleListBean must be non-null; the name, info and data read here feed the style,
        // banner and click code.
        moduleName = this.moduleListBean.getModule_name();
        moduleInfo = this.moduleListBean.getModule_info();
        // applyBaseStyle must come before setupBanner, because it resets the base height that
        // setupBanner then overwrites with the computed one.
        moduleData = this.moduleListBean.getModule_data();
        //----2.初始化样式
        applyBaseStyle();
        //----3.初始化图片
        setupBanner();

        // This runs on every bind, so each rebind by the RecyclerView records the module name
        // again.
        ClickRecorder.record(appContext, moduleName);
    }
}
