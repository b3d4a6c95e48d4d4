/*
 * Drives one home-feed module that shows a title, a running coupon-claim total with a fading "+N"
 * badge, and a horizontal goods list. bindModule stores the module bean and lays out margins,
 * title and goods; the first bind seeds the total from the subtitle. requestCouponTimes fetches a
 * server schedule of (time, coupon_num) entries. While the schedule's last count is above the
 * shown total, a Timer posts to timerHandler every 7 s, and updateCouponTimes moves the total up
 * to the first entry that is still in the future. Attaching the item view starts a request;
 * detaching cancels the timer, queued messages, retries and the subscription.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.home.IndexHomeFragment;
import com.syneria.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.syneria.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.syneria.shoppingguide.util.ServerTimeUtil;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.format.PriceFormatter;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;
import com.syneria.shoppingguide.util.track.TrackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

// 首页 超级券

/**
 * Fragment-首页
 * RecyclerView-首页模板适配器
 * <p>
 * 超级券
 */

public final class HomeModuleSuperCouponVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Adapter position stored by bindModule; goods-click tracking reports it plus one.
     */
    private int position;
    private String moduleName;
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;
    private List<HomePageModulesDataBean> moduleData;

    private Context appContext;
    private Activity activity;

    // base
    @Bind(R.id.pf)
    LinearLayout linear_home_modules_super_coupon_base;
    @Bind(R.id.ts)
    LinearLayout linear_super_coupon_title_base;
    @Bind(R.id.a8c)
    TextView tv_super_coupon_title;

    @Bind(R.id.xq)
    RelativeLayout relative_super_coupon_times_add_base;
    @Bind(R.id.a87)
    TextView tv_super_coupon_get_times_add;
    @Bind(R.id.a86)
    TextView tv_super_coupon_get_times;

    @Bind(R.id.to)
    LinearLayout linear_super_coupon_goods_rec_base;
    @Bind(R.id.ww)
    RecyclerView recycler_super_coupon_goods;

    /**
     * Created on the first bindGoods call that has goods and reused afterwards, so later binds
     * only swap its list.
     */
    private RecHomePickSuperBrandGoodsAdapter recHomePickSuperCouponGoodsAdapter;
    private SpaceItemDecoration spaceDecoration;
    private LinearLayoutManager linearLayoutManager;

    Animation showAnimation;
    Animation hideAnimation;

    // 领券次数
    long currentCouponNum = 0L;
    /**
     * Difference between the next future schedule count and currentCouponNum, recomputed from zero
     * on each tick; zero means there is nothing new to show.
     */
    long addTimes = 0L;

    // 计时器模块
    private Timer countdownTimer;
    /**
     * Created on the thread that constructs the holder, the UI thread for a RecyclerView holder,
     * so its messages run there. The timer thread only sends what 0, and updateCouponTimes runs
     * here where views can be touched. Delayed retries are posted to this handler too, which is
     * why detaching can drop them all at once.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateCouponTimes();
                    break;
            }
        }
    };
    /**
     * Schedule from the last successful response. requestCouponTimes replaces it with an empty
     * list before each request, so ticks during a request find nothing to add.
     */
    List<ResponseGetCouponTimes.DataBean.TotalSavingBean> couponTimesList = new ArrayList<>();

    @Override
    public void onClick(View v) {
    }

    public HomeModuleSuperCouponVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;
        spaceDecoration = new SpaceItemDecoration(appContext, 10022, 0);
        // Starts with an empty schedule and no timer; the first request waits for the attach
        // callback below.
        resetState();
        // 离开窗口（回收、页面销毁）时停止轮询，回到窗口时重新请求
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Each attach asks for a fresh schedule; requestCouponTimes cancels any timer
                // itself and ignores the call while a request is in flight.
                requestCouponTimes();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                resetState();
                // The order matters: the timer is cancelled first so it cannot queue another tick,
                // then queued ticks and delayed retries are removed.
                timerHandler.removeCallbacksAndMessages(null);
                if (couponSubscription != null) {
                    couponSubscription.unsubscribe();
                }
                // The unsubscribed request never reaches its callbacks, which normally reset this
                // flag. Without this reset, the next attach would be ignored.
                requesting = false;
            }
        });
    }

    /**
     * Empties the schedule, zeroes addTimes and cancels the timer. currentCouponNum is left alone,
     * so the shown total survives detach and reattach.
     */
    private void resetState() {
        couponTimesList = new ArrayList<>();
        addTimes = 0;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    // 数据处理模块

    private void bindModuleInfo() {

        if (moduleInfo != null) {
            // base
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linear_home_modules_super_coupon_base.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Only the top and bottom margins come from the module, converted from dp; left and
            // right are set to 0.
            int marginTop = DensityUtil.dp2px(moduleInfo.getMargin_top());
            int marginBottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
            moduleInfo.getMargin_left();
            moduleInfo.getMargin_right();
            layoutParams.setMargins(0, marginTop, 0, marginBottom);
            LogUtil.log("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + marginTop);
            LogUtil.log("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + marginBottom);
            linear_home_modules_super_coupon_base.setLayoutParams(layoutParams);

            // 新增次数
            relative_super_coupon_times_add_base.setVisibility(View.GONE);

            // 标题
            String title = moduleInfo.getTitle();
            // An empty title keeps whatever text the view already shows.
            if (!TextUtils.isEmpty(title)) {
                tv_super_coupon_title.setText(title);
            }
            // 获得次数
            String subtitle = moduleInfo.getSubtitle();
            // Seeds the total from the subtitle only while it is still 0, so rebinding a live
            // module does not roll the count back to the static subtitle. The immediate
            // updateCouponTimes then applies the current schedule or requests one.
            if (currentCouponNum == 0) {
                currentCouponNum = PriceFormatter.toLong(subtitle);
                tv_super_coupon_get_times.setText(PriceFormatter.format(currentCouponNum));
                updateCouponTimes();
            }

            // 列表模块
            if (moduleData != null && moduleData.size() > 0) {
                // Only the first data entry's goods list is shown.
                HomePageModulesDataBean data = new HomePageModulesDataBean();
                data = moduleData.get(0);
                if (data != null) {
                    List<HomePageModulesDataBean.NormGoodsBean> goodsList = new ArrayList<>();
                    goodsList = data.getGoods_list();
                    bindGoods(goodsList);
                }
            }
        }
    }

    /**
     * Replaces any running timer, then ticks at once and every 7000 ms after that. The TimerTask
     * runs on the timer's own thread, so it only posts message 0 to timerHandler.
     */
    private void startPolling() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerHandler.sendEmptyMessage(0);
            }
        }, 0, 7000);
    }

    /**
     * Builds the two fades once: show goes from alpha 0 to 1 and hide from 1 to 0.2, each over 800
     * ms.
     */
    private void initAnimations() {
        if (null == showAnimation) {
            showAnimation = new AlphaAnimation(0.0f, 1.0f);
            showAnimation.setDuration(800);
        }
        if (null == hideAnimation) {
            hideAnimation = new AlphaAnimation(1.0f, 0.2f);
            hideAnimation.setDuration(800);
        }
    }

    /**
     * Rebuilds both fades for each new badge and chains them. Show is attached to the badge, its
     * end attaches hide, and hide's end writes currentCouponNum into the total and hides the
     * badge. Because showAddTimes raises currentCouponNum right after this call, the total text
     * catches up only when the fade-out ends.
     */
    private void refreshAnimations() {
        if (null != showAnimation) {
            showAnimation = null;
            showAnimation = new AlphaAnimation(0.0f, 1.0f);
            showAnimation.setDuration(800);
        } else {
            showAnimation = new AlphaAnimation(0.0f, 1.0f);
            showAnimation.setDuration(800);
        }
        if (null != hideAnimation) {
            hideAnimation = null;
            hideAnimation = new AlphaAnimation(1.0f, 0.2f);
            hideAnimation.setDuration(800);
        } else {
            hideAnimation = new AlphaAnimation(1.0f, 0.2f);
            hideAnimation.setDuration(800);
        }

        relative_super_coupon_times_add_base.setAnimation(showAnimation);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                relative_super_coupon_times_add_base.setAnimation(hideAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_super_coupon_get_times.setText(PriceFormatter.format(currentCouponNum));
                relative_super_coupon_times_add_base.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Runs on each timer tick and from bindModuleInfo. It scans the schedule in list order for the
     * first entry whose time is after the server's current time, and sets addTimes to that entry's
     * count minus the shown total. For example, with a total of 1000 and entries (past, 1005) and
     * (future, 1012), addTimes becomes 12. With no future entry or an empty list, addTimes stays
     * 0, which showAddTimes turns into a new request.
     */
    private void updateCouponTimes() {
        LogUtil.log("HomeModuleSuperCouponVH--setCouponTimesList--->");
        long currentTime = ServerTimeUtil.getCurrentTime();
        addTimes = 0;
        // A null list comes from a status-0 response whose total_saving was null; it leads
        // straight to a new request.
        if (null == couponTimesList) {
            requestCouponTimes();
            LogUtil.log("HomeModuleSuperCouponVH--setCouponTimesList--->null");
        } else {
            // 取第一条时间晚于当前时间的记录
            if (couponTimesList.size() > 0) {
                for (int i = 0; i < couponTimesList.size(); i++) {
                    ResponseGetCouponTimes.DataBean.TotalSavingBean data = new ResponseGetCouponTimes.DataBean.TotalSavingBean();
                    data = couponTimesList.get(i);
                    if (data.getTime() > currentTime) {
                        // The result may be positive or negative; showAddTimes handles any nonzero
                        // value the same way.
                        addTimes = data.getCoupon_num() - currentCouponNum;
                        LogUtil.log("HomeModuleSuperCouponVH--setCouponTimesList--index-->" + i);
                        break;
                    }
                }
                LogUtil.log("HomeModuleSuperCouponVH--setCouponTimesList--addTimes-->" + addTimes);
                showAddTimes();
            } else {
                LogUtil.log("HomeModuleSuperCouponVH--setCouponTimesList--->size");
                showAddTimes();
            }
        }
    }

    private void showAddTimes() {

        // A nonzero delta shows the badge and raises the running total at once, so the next tick
        // measures from the new total. Zero means the schedule has nothing left to show, so a
        // fresh one is requested.
        if (addTimes != 0) {
            relative_super_coupon_times_add_base.setVisibility(View.VISIBLE);
            refreshAnimations();
            tv_super_coupon_get_times_add.setText("+" + addTimes);
            currentCouponNum = currentCouponNum + addTimes;
        } else {
            LogUtil.log("HomeModuleSuperCouponVH--setCouponTimesAddData--addTimes->" + addTimes);
            relative_super_coupon_times_add_base.setVisibility(View.GONE);
            requestCouponTimes();
        }
    }

    /**
     * True while a schedule request is in flight. It is reset in both callbacks and on detach, and
     * it stops repeated ticks or attaches from starting parallel requests.
     */
    boolean requesting = false;
    private rx.Subscription couponSubscription;

    /**
     * Stops polling and clears the schedule before requesting, so no tick works from stale data.
     * Results arrive on the main thread. On status 0 with a non-empty schedule, it starts polling
     * if the last count is above the shown total; if the total has already reached that count, it
     * asks again in 30 s. A non-zero status, a null response or a network error each retry after
     * 12 s.
     */
    private void requestCouponTimes() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        couponTimesList = new ArrayList<>();
        if (!requesting) {
            requesting = true;
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("r", RequestParamAssembler.urlEncode("modules/update-coupon-num"));
            couponSubscription = ApiClient.create("http://mapi.coupon-service.example/")
                    .getCouponTimes(RequestParamAssembler.buildRequestBody(params, activity))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1<ResponseGetCouponTimes>() {
                        @Override
                        public void call(ResponseGetCouponTimes res) {
                            requesting = false;
                            if (res != null) {
                                if (res.getStatus() == 0) {
                                    couponTimesList = res.getData().getTotal_saving();
                                    LogUtil.log("HomeModuleSuperCouponVH--getCouponTimesList-couponTimesList--->" + couponTimesList.size());
                                    if (couponTimesList != null && couponTimesList.size() > 0) {
                                        // Only the last entry is compared: polling starts only if
                                        // that entry would still raise the shown total.
                                        if (couponTimesList.get(couponTimesList.size() - 1).getCoupon_num() > currentCouponNum) {
                                            startPolling();
                                        } else {
                                            timerHandler.postDelayed(new Runnable() {
                                                public void run() {
                                                    LogUtil.log("HomeModuleSuperCouponVH--statusCode-->7000");
                                                    requestCouponTimes();
                                                }
                                            }, 30000);
                                        }
                                    }
                                } else {
                                    timerHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            LogUtil.log("HomeModuleSuperCouponVH--statusCode-->7000");
                                            requestCouponTimes();
                                        }
                                    }, 12000);
                                }
                            } else {
                                timerHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        LogUtil.log("HomeModuleSuperCouponVH--responseUserCenter-->7000");
                                        requestCouponTimes();
                                    }
                                }, 12000);
                            }
                        }
                    }, new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            requesting = false;
                            LogUtil.log("HomeModuleSuperCouponVH--HTTP_ERROR-->异常");
                            timerHandler.postDelayed(new Runnable() {
                                public void run() {
                                    LogUtil.log("HomeModuleSuperCouponVH--HTTP_ERROR-->7000");
                                    requestCouponTimes();
                                }
                            }, 12000);
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * A null or empty list does nothing and leaves the previous goods in place.
     */
    private void bindGoods(List<HomePageModulesDataBean.NormGoodsBean> goodsData) {

        if (goodsData != null && goodsData.size() > 0) {
            linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_super_coupon_goods.setLayoutManager(linearLayoutManager);
            // Removing before adding keeps the single decoration instance from stacking up when
            // the holder is rebound.
            recycler_super_coupon_goods.removeItemDecoration(spaceDecoration);
            recycler_super_coupon_goods.addItemDecoration(spaceDecoration);
            if (null != recHomePickSuperCouponGoodsAdapter) {
                LogUtil.log("HomeModuleSuperBrandVH---setSuperCouponData---->recHomePickSuperCouponGoodsAdapter!=null");
                recHomePickSuperCouponGoodsAdapter.setGoodsList(goodsData);
            } else {
                LogUtil.log("HomeModuleSuperBrandVH---setSuperCouponData---->recHomePickSuperCouponGoodsAdapter==null");
                recHomePickSuperCouponGoodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsData);
                recHomePickSuperCouponGoodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        HomePageModulesDataBean.NormGoodsBean goodsInfo = recHomePickSuperCouponGoodsAdapter.getItem(position);
                        // Only goods whose overdue flag is non-zero open the detail page and
                        // record a click; a tap on any other item is ignored.
                        if (goodsInfo.getOverdue() != 0) {
                            IntentGoodsDetailBean goodsDetailBean = new IntentGoodsDetailBean();
                            goodsDetailBean.setId(goodsInfo.getId());
                            goodsDetailBean.setFromType(20011);
                            goodsDetailBean.setIntentFromStr("home_get_coupon");
                            GoodsDetailLauncher.openGoodsDetail(activity, goodsDetailBean);
                            // 埋点
                            TrackUtil.trackGoodsClick(appContext, (HomeModuleSuperCouponVH.this.position + 1) + "", moduleName, "", goodsInfo.getId());
                        }
                    }
                });
                recycler_super_coupon_goods.setAdapter(recHomePickSuperCouponGoodsAdapter);
                // The touch listener is added only together with the adapter, once per holder, so
                // rebinding does not register it again.
                setGoodsScrollListener();
            }
        }
    }

    // 公共数据
    public void bindModule(HomePageModulesListBean listBean, int position) {
        // listBean must be non-null. Its name, info and data are stored before bindModuleInfo
        // reads them, so these assignments must come before that call.
        this.position = position;
        this.listBean = listBean;
        moduleName = this.listBean.getModule_name();
        moduleInfo = this.listBean.getModule_info();
        moduleData = this.listBean.getModule_data();
        initAnimations();
        bindModuleInfo();
    }

    /**
     * Keeps horizontal drags over the goods list from being taken by the home page's ViewPager.
     */
    public void setGoodsScrollListener() {
        // 解决和 viewpager 滑动冲突
        recycler_super_coupon_goods.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                if (null != IndexHomeFragment.viewPager) {
                }
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                if (null != IndexHomeFragment.viewPager) {
                    // Asked on every intercept check, including the first down event, so the
                    // ViewPager and its parents leave the gesture to the list. Returning false
                    // still lets the RecyclerView scroll itself.
                    IndexHomeFragment.viewPager.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                if (null != IndexHomeFragment.viewPager) {
                }
            }
        });
    }
}
