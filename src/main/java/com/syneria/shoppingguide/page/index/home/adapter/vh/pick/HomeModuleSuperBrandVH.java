/*
 * Renders one super-brand block on the home page as a RecyclerView item. The adapter calls
 * setModule with a module bean and its position. That call stores the bean's name, info and data
 * list, then runs setSuperBrandInfo. setSuperBrandInfo sizes and colours the block, loads the
 * background and logo images, and passes the first data entry to setTitle, setSubtitle and
 * setGoodsData. The goods row is a horizontal nested RecyclerView whose adapter is created once
 * per holder and refilled on later binds. Its click listener reads the holder's current position
 * and moduleName fields, so tracking reflects the latest bind.
 */
package com.syneria.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.syneria.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.track.TrackUtil;
import com.syneria.shoppingguide.util.intent.GoodsDetailLauncher;
import com.syneria.shoppingguide.util.picload.ImageLoader;
import com.syneria.shoppingguide.util.picload.glide.GlideCorner;
import com.syneria.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页精选模块-超级大牌
 */
public final class HomeModuleSuperBrandVH extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Filled in by ButterKnife.bind in the constructor through the matching ViewBinder. These
     * fields stay non-private because the binder assigns them directly.
     */
    @Bind(R.id.pe)
    LinearLayout linear_home_modules_super_brand_base;
    @Bind(R.id.tg)
    LinearLayout linear_super_brand_bac;
    @Bind(R.id.hz)
    ImageView img_super_brand_bac;
    @Bind(R.id.tn)
    LinearLayout linear_super_brand_title_base;
    @Bind(R.id.i1)
    ImageView img_super_brand_store_icon;
    @Bind(R.id.a85)
    TextView tv_super_brand_title;
    @Bind(R.id.a82)
    TextView tv_super_brand_subtitle;
    @Bind(R.id.th)
    LinearLayout linear_super_brand_goods_rec_base;
    @Bind(R.id.wv)
    RecyclerView recycler_super_bran_goods;

    /**
     * The application context serves resources, image loading and tracking. The activity is kept
     * for the goods adapter, the layout manager and opening the detail screen.
     */
    private Context appContext;
    private Activity activity;

    /**
     * Replaced on each setModule call and read by the drawing methods, so those methods only see
     * the module currently bound.
     */
    private HomePageModulesListBean moduleBean;
    private HomePageModulesInfoBean moduleInfo;
    private List<HomePageModulesDataBean> moduleDataList;

    /**
     * Created on the first bind that has goods and reused afterwards, so the listener attached at
     * creation serves every later module bound to this holder.
     */
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Built once so the same instance can be removed and re-added on every bind without stacking
     * extra spacing.
     */
    private SpaceItemDecoration spaceDecoration;

    /**
     * Adapter position and module name from the last setModule call. The goods click listener
     * reads them when a click happens, not when the listener was created.
     */
    private int position;
    private String moduleName;

    /**
     * Screen size in pixels, captured at construction. It is kept as a double so the width scaling
     * in setTitle is not cut short by integer division.
     */
    double screenWidth;
    double screenHeight;

    /**
     * Binding must run before anything touches the annotated views. The activity must be non-null
     * because its application context is taken straight away.
     */
    public HomeModuleSuperBrandVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        appContext = activity.getApplicationContext();
        this.activity = activity;
        spaceDecoration = new SpaceItemDecoration(appContext, 10021, 5);

        screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Does nothing when the module has no info object, leaving the views as an earlier bind left
     * them.
     */
    private void setSuperBrandInfo() {

        if (moduleInfo != null) {
            // The cast assumes the base view's parent is a FrameLayout; any other parent type
            // throws ClassCastException here.
            FrameLayout.LayoutParams moduleSuperBrandLp = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
            moduleSuperBrandLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            moduleSuperBrandLp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            int marginTop = DensityUtil.dp2px(moduleInfo.getMargin_top());
            int marginBottom = DensityUtil.dp2px(moduleInfo.getMargin_bottom());
            moduleInfo.getMargin_left();
            moduleInfo.getMargin_right();
            // Vertical margins come from the module info after dp2px conversion. Horizontal
            // margins are set to zero.
            moduleSuperBrandLp.setMargins(0, marginTop, 0, marginBottom);

            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--top-->" + marginTop);
            LogUtil.debug("HomeModuleSuperBrandVH-setSuperBrandInfo--bottom-->" + marginBottom);

            linear_home_modules_super_brand_base.setLayoutParams(moduleSuperBrandLp);

            String bgImage, bgColor, storeLogo;
            bgImage = moduleInfo.getBg_image();
            bgColor = moduleInfo.getBg_color();

            // A background image takes priority, and when one is given the colour branch is
            // skipped. Without an image, a missing colour falls back to R.color.f0. An unparsable
            // colour also falls back, because Color.parseColor throws on malformed input and the
            // catch applies the same colour.
            if (TextUtils.isEmpty(bgImage)) {
                if (TextUtils.isEmpty(bgColor)) {
                    linear_super_brand_bac.setBackgroundColor(appContext.getResources().getColor(R.color.f0));
                } else {
                    try {
                        linear_super_brand_bac.setBackgroundColor(Color.parseColor(bgColor));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        linear_super_brand_bac.setBackgroundColor(appContext.getResources().getColor(R.color.f0));
                    }
                }
            } else {
                ImageLoader.loadImage(appContext, bgImage, img_super_brand_bac);
            }

            storeLogo = moduleInfo.getLogo();
            // The logo is drawn with all four corners rounded by 4 dp, converted through
            // DensityUtil.
            ImageLoader.loadRoundedImage(appContext, storeLogo, 0, DensityUtil.dp2px(4.0), GlideCorner.CornerType.ALL, img_super_brand_store_icon);

            // Only the first data entry feeds the title, subtitle and goods. A null or empty list
            // leaves those views unchanged.
            if (moduleDataList != null && moduleDataList.size() > 0) {
                HomePageModulesDataBean moduleData = new HomePageModulesDataBean();
                moduleData = moduleDataList.get(0);
                if (moduleData != null) {
                    setTitle(moduleData, tv_super_brand_title);
                    setSubtitle(moduleData, tv_super_brand_subtitle);
                    List<HomePageModulesDataBean.NormGoodsBean> modulesList = new ArrayList<>();
                    modulesList = moduleData.getGoods_list();
                    setGoodsData(modulesList);
                }
            }
        }
    }

    /**
     * Sizes the title strip from the screen width, then styles the title text and background from
     * the title bean.
     */
    private void setTitle(HomePageModulesDataBean moduleData, TextView tvTitle) {

        // 375 / 750 makes the background height half the screen width. For example, a 1080 px wide
        // screen gives 540, and the strip below gets 540 / 2 = 270 px minus 10 dp.
        double imgBacHeight = 375 * (screenWidth / 750);
        LogUtil.debug("HomeModuleSuperBrandVH-setTitle-imgBacHeight-->" + imgBacHeight);

        // The cast assumes the title container's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear_super_brand_title_base.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        int height = (int) (imgBacHeight / 2);
        int offset = DensityUtil.dp2px(10.0);

        layoutParams.height = height - offset;
        linear_super_brand_title_base.setLayoutParams(layoutParams);

        HomePageModulesDataBean.TitleBean titleBean = moduleData.getTitle();
        if (titleBean != null) {

            final String title = titleBean.getText();
            tvTitle.setText(title);
            // The text width is unknown until layout has run, so the gradient is built in a global
            // layout listener. The listener removes itself first so it fires only once per bind.
            tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = tvTitle.getWidth();
                    int height = tvTitle.getHeight();
                    LogUtil.debug("HomeModuleSuperBrandVH---tvTitle-width-->" + width);
                    String startColor = titleBean.getColor_start();
                    if (!TextUtils.isEmpty(startColor)) {
                        try {
                            int start = Color.parseColor(startColor);
                            String endColor = titleBean.getColor_end();
                            if (!TextUtils.isEmpty(endColor)) {
                                int end = Color.parseColor(endColor);
                                // The gradient runs horizontally from x 0 to the measured width,
                                // and setting the text again makes the view redraw with the new
                                // shader. With only a start colour, a plain text colour is used
                                // instead.
                                LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, start, end, Shader.TileMode.REPEAT);
                                tvTitle.getPaint().setShader(linearGradient);
                                tvTitle.setText(title);
                            } else {
                                tvTitle.setTextColor(start);
                            }
                        } catch (Throwable throwable) {
                            LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + throwable.getMessage());
                        }
                    }
                }
            });

            // The background follows the same rule. Start and end colours give a left-to-right
            // gradient, a start alone gives a solid colour, and an empty start leaves the
            // background untouched.
            String startColor = titleBean.getBg_start();
            if (!TextUtils.isEmpty(startColor)) {
                try {
                    int start = Color.parseColor(startColor);
                    String endColor = titleBean.getBg_end();
                    if (!TextUtils.isEmpty(endColor)) {
                        int end = Color.parseColor(endColor);
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end});
                        tvTitle.setBackgroundDrawable(gradientDrawable);
                    } else {
                        tvTitle.setBackgroundColor(start);
                    }
                } catch (Throwable throwable) {
                    LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + throwable.getMessage());
                }
            }

        }
    }

    /**
     * The subtitle is hidden when show_count_down equals 1, when the subtitle bean is null, or
     * when its text is empty. Otherwise it is shown and styled like the title.
     */
    private void setSubtitle(HomePageModulesDataBean moduleData, TextView tvSubTitle) {

        HomePageModulesDataBean.SubtitleBean subtitleBean = moduleData.getSubtitle();
        int showCountDown = moduleData.getShow_count_down();

        if (showCountDown != 1) {
            if (subtitleBean != null) {
                final String title = subtitleBean.getText();
                if (TextUtils.isEmpty(title)) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.setText(title);
                    // Same deferred gradient as the title, measured against the subtitle's own
                    // width after layout.
                    tvSubTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tvSubTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int width = tvSubTitle.getWidth();
                            int height = tvSubTitle.getHeight();
                            LogUtil.debug("HomeModuleSuperBrandVH---tvSubTitle-width-->" + width);
                            String startColor = subtitleBean.getColor_start();
                            if (!TextUtils.isEmpty(startColor)) {
                                try {
                                    int start = Color.parseColor(startColor);
                                    String endColor = subtitleBean.getColor_end();
                                    if (!TextUtils.isEmpty(endColor)) {
                                        int end = Color.parseColor(endColor);
                                        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0, start, end, Shader.TileMode.REPEAT);
                                        tvSubTitle.getPaint().setShader(linearGradient);
                                        tvSubTitle.setText(title);
                                    } else {
                                        tvSubTitle.setTextColor(start);
                                    }
                                } catch (Throwable throwable) {
                                    LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + throwable.getMessage());
                                }
                            }
                        }
                    });

                    // When the background start colour is empty, the else branch resets the
                    // background to transparent, so a reused holder does not keep a previous
                    // module's colour.
                    String startColor = subtitleBean.getBg_start();
                    if (!TextUtils.isEmpty(startColor)) {
                        try {
                            int start = Color.parseColor(startColor);
                            String endColor = subtitleBean.getBg_end();
                            if (!TextUtils.isEmpty(endColor)) {
                                int end = Color.parseColor(endColor);
                                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end});
                                tvSubTitle.setBackgroundDrawable(gradientDrawable);
                            } else {
                                tvSubTitle.setBackgroundColor(start);
                            }
                        } catch (Throwable throwable) {
                            LogUtil.error("HomeModuleSuperBrandVH---Exception--->" + throwable.getMessage());
                        }
                    } else {
                        tvSubTitle.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the goods row as it was for a null or empty list.
     */
    private void setGoodsData(List<HomePageModulesDataBean.NormGoodsBean> mGoodsData) {
        if (mGoodsData != null && mGoodsData.size() > 0) {

            // A new horizontal layout manager is attached on each bind that has goods.
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_super_bran_goods.setLayoutManager(layoutManager);
            // Removing before adding keeps exactly one spacing decoration, however many times the
            // holder is rebound.
            recycler_super_bran_goods.removeItemDecoration(spaceDecoration);
            recycler_super_bran_goods.addItemDecoration(spaceDecoration);

            // An existing adapter only receives the new list. The click listener and setAdapter
            // run only when the adapter is first created.
            if (goodsAdapter != null) {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter!=null");
                goodsAdapter.setGoodsList(mGoodsData);
            } else {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter==null");
                goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, mGoodsData);
                goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {

                        HomePageModulesDataBean.NormGoodsBean normGoodsBean = goodsAdapter.getItem(position);
                        // An overdue value of 0 does nothing on click. Any other value opens the
                        // detail screen with from-type 20011 and the source tag, then records the
                        // click.
                        if (normGoodsBean.getOverdue() == 0) {//商品已过期
                        } else {
                            IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                            intentGoodsDetailBean.setId(normGoodsBean.getId());
                            intentGoodsDetailBean.setFromType(20011);
                            intentGoodsDetailBean.setIntentFromStr("home_big_brand");
                            // The click is tracked with a 1-based module position, so adapter
                            // position 3 is sent as "4", together with the module name and the
                            // goods id.
                            GoodsDetailLauncher.openGoodsDetail(activity, intentGoodsDetailBean);
                            //埋点
                            TrackUtil.trackModuleGoodsClick(appContext, "" + (HomeModuleSuperBrandVH.this.position + 1),
                                    HomeModuleSuperBrandVH.this.moduleName, "", normGoodsBean.getId());
                        }
                    }
                });

                recycler_super_bran_goods.setAdapter(goodsAdapter);
            }
        }
    }

    /**
     * Entry point for each bind. moduleBean must be non-null, and the fields set here must be in
     * place before setSuperBrandInfo reads them.
     */
    public void setModule(HomePageModulesListBean moduleBean, int position) {
        this.position = position;
        this.moduleBean = moduleBean;
        moduleName = this.moduleBean.getModule_name();
        moduleInfo = this.moduleBean.getModule_info();
        moduleDataList = this.moduleBean.getModule_data();

        setSuperBrandInfo();
    }

    @Override
    public void onClick(View v) {

    }
}
