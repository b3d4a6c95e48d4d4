/*
 * Drives a product detail screen through the GoodsDetailView it is given. loadGoodsDetail builds
 * an empty sectioned list adapter from the intent's goods data and requests the details. On
 * success it fills price, coupon, list and share state, then starts two follow-up requests for
 * detail pictures and recommendations. The recommendation reply hides the loading layer on the
 * success path, while a failed step shows a retry or network error layout. Scrolling feeds a
 * distance estimate that fades the title bar in, restyles the three tabs and shows a go-to-top
 * button, and the tab ranges depend on how many detail pictures have arrived.
 */
package com.syneria.shoppingguide.page.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.biz.ConfigStoreImpl;
import com.syneria.shoppingguide.biz.GoodsStoreImpl;
import com.syneria.shoppingguide.biz.api.ConfigStore;
import com.syneria.shoppingguide.biz.api.GoodsStore;
import com.syneria.shoppingguide.model.IntentGoodsDetailBean;
import com.syneria.shoppingguide.model.db.App_Config;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.detail.GoodsDetailView;
import com.syneria.shoppingguide.page.detail.GoodsShareActivity;
import com.syneria.shoppingguide.page.detail.adapter.RecGoodDetailNewAdapter;
import com.syneria.shoppingguide.page.detail.bean.DetailPicBean;
import com.syneria.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.syneria.shoppingguide.page.detail.bean.GoodsShareBean;
import com.syneria.shoppingguide.page.detail.bean.RecommendHotBean;
import com.syneria.shoppingguide.page.detail.bean.ResponseGoodsDetailNew;
import com.syneria.shoppingguide.page.detail.bean.ResponseGoodsDetailPic;
import com.syneria.shoppingguide.page.detail.bean.ResponseGoodsRecommendHot;
import com.syneria.shoppingguide.page.detail.section.CouponInfo;
import com.syneria.shoppingguide.page.detail.section.HotSaleSection;
import com.syneria.shoppingguide.page.detail.section.LabelSection;
import com.syneria.shoppingguide.page.detail.section.PicListSection;
import com.syneria.shoppingguide.page.detail.section.PicSection;
import com.syneria.shoppingguide.page.detail.section.RecommendSection;
import com.syneria.shoppingguide.page.detail.section.StoreSection;
import com.syneria.shoppingguide.page.detail.section.TitleSection;
import com.syneria.shoppingguide.page.personal.login.UserLoginActivity;
import com.syneria.shoppingguide.page.personal.register.bean.ResponseUserCenter;
import com.syneria.shoppingguide.ui.widget.popmore.MorePopup;
import com.syneria.shoppingguide.ui.widget.toast.ToastUtil;
import com.syneria.shoppingguide.util.ServerTimeUtil;
import com.syneria.shoppingguide.util.common.DensityUtil;
import com.syneria.shoppingguide.util.common.LogUtil;
import com.syneria.shoppingguide.util.common.NetworkUtil;
import com.syneria.shoppingguide.util.format.PriceFormatUtil;
import com.syneria.shoppingguide.util.format.TimeFormatUtil;
import com.syneria.shoppingguide.util.intent.TaobaoLauncher;
import com.syneria.shoppingguide.util.record.SourceRecorder;
import com.syneria.shoppingguide.util.stat.record.ClickRecorder;
import com.google.gson.JsonParseException;

import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情 New 版 API/Presenter
 */
public class GoodsDetailPresenter implements GoodsDetailContract {


    private Activity activity;

    private GoodsStore goodsStore;

    private ConfigStore configStore;

    /**
     * Application context taken from the activity, used for color resources, the login check and
     * the recorders; starting pages and building request bodies use activity instead.
     */
    private Context context;

    //颜色渐变Title
    int itemHeight = 0;

    //Adapter数据内容
    private PicSection picSection;         //商品轮播图

    private LabelSection labelSection;        //标签礼券

    private TitleSection titleSection;        //商品信息

    private StoreSection storeSection;        //商品来源/商铺

    private RecommendSection recommendSection;      //同类优质商品推荐

    /**
     * Created once in initAdapter and kept: loadDetailPics only swaps the picture list inside it,
     * while bindGoodsSections and loadRecommend replace the other sections with new instances.
     */
    private PicListSection picListSection;        //详情图片

    private HotSaleSection salesSection;             //热销爆款单品

    private LinearLayoutManager layoutManager;

    private RecGoodDetailNewAdapter goodsAdapter;

    /**
     * Picture list whose size sets the tab ranges in updateTabStyle and the recommend tab's scroll
     * target; it starts empty in initAdapter and is replaced by the list from loadDetailPics.
     */
    private List<DetailPicBean> detailPics;

    private IntentGoodsDetailBean intentBean;           //上个界面传递的商品信息

    private String intentFrom;                      //商品数据来源

    /**
     * Filled from the intent bean in initAdapter and stays empty if no bean was passed; it is sent
     * as the id parameter of the detail, recommend, collect and saving requests.
     */
    private String goodsId = "";          //商品ID

    /**
     * An empty channel marks the plain case: only then is the collect button shown and the product
     * saved to the footprint history. The value is also sent as origin and copied into the title
     * and share data.
     */
    private String goodsChannel = "";    //商品所选渠道

    /**
     * Replaced by the first stored config row when loadGoodsDetail finds one; otherwise the
     * default instance stays.
     */
    private App_Config appConfig = new App_Config();     //APP 参数配置

    private GoodsDetailNewBean goodsDetail = new GoodsDetailNewBean();   //商品详情

    /**
     * Starts as an empty bean, so openSharePage passes that empty bean until bindShareData
     * replaces it after a successful detail reply.
     */
    private GoodsShareBean shareBean = new GoodsShareBean();      //商品分享参数

    /**
     * Reused across loads and filled by bindPriceInfo; openCouponBuy reads its buy URL and coupon
     * value when a buy button is tapped.
     */
    private CouponInfo couponInfo = new CouponInfo();       //优惠信息

    /**
     * Only 0 and 1 are acted on by updateCollectIcon and toggleCollect; the value is seeded from
     * the detail reply and then set by collect request results.
     */
    private int collectStatus = 0;      //收藏状态 [0 未收藏] [1 已收藏]

    private RecommendHotBean recommendHot = new RecommendHotBean();     //详情底部商品推荐

    private String emptyText = "";

    /**
     * Taken from the view; the detail, picture and recommendation requests are added to it.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions;

    private GoodsDetailView view;

    /**
     * Reads the goods bean from the intent extra "intentBean". It may be null, in which case
     * initAdapter sets nothing up and goodsId stays empty.
     */
    public GoodsDetailPresenter(GoodsDetailView view) {
        this.view = view;
        this.activity = this.view.getActivity();
        context = activity.getApplicationContext();
        intentBean = (IntentGoodsDetailBean) this.view.getIntent().getSerializableExtra("intentBean");
        subscriptions = this.view.getCompositeSubscription();
        goodsStore = new GoodsStoreImpl();
        configStore = new ConfigStoreImpl();
    }

    //滚动后重新赋值
    private void updateTitleByScroll(int dy) {
        // Called from the scroll listener with the vertical step dy. It restyles the tabs from the
        // first visible position, then derives every title effect from the distance returned by
        // getScrollDistance.
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) view.getRecyclerView().getLayoutManager();
        //首先获得第一个可见的Item
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        LogUtil.debug("GoodsDetailNewAcPresenter--findFirstVisibleItemPosition->" + firstVisibleItemPosition);
        LogUtil.debug("GoodsDetailNewAcPresenter--findFirstCompletelyVisibleItemPosition->" + firstCompletelyVisibleItemPosition);
        //根据第一个可见位置更新Tab样式
        updateTabStyle(firstVisibleItemPosition);
        //根据滚动高度大小确定Title的透明度
        int scrollY = getScrollDistance();
        // Title alpha grows linearly over the first 600 px and is clamped to 0..1: scrollY 300
        // gives 0.5, and anything from 600 on gives 1.
        float alphaTitle = Math.min(Math.max(scrollY, 0), 600) / 600.0f;
        LogUtil.debug("GoodsDetailNewAcPresenter--alphaTitle->" + alphaTitle);
        //设置按钮的点击事件
        if (alphaTitle > 0.3) {
            // Reached once alphaTitle exceeds 0.3, i.e. scrollY above 180. Below that, the title
            // bar and tabs ignore taps while the bar is at most 30% opaque.
            view.getTitleBar().setClickable(true);
            view.getTabGoods().setClickable(true);
            view.getTabDetail().setClickable(true);
            view.getTabRecommend().setClickable(true);
            view.getTitleBar().setEnabled(true);
        } else {
            view.getTitleBar().setEnabled(false);
            view.getTabGoods().setClickable(false);
            view.getTabDetail().setClickable(false);
            view.getTabRecommend().setClickable(false);
            view.getTitleBar().setClickable(false);
        }
        view.getTitleBar().setAlpha(alphaTitle);
        // The 350 px ramp is inverted and capped at 0.3, so button backgrounds stay at 0.3 until
        // scrollY 245 (1 - 0.7), drop to 0.2 at 280 and reach 0 from 350 on.
        float alpha = Math.min(Math.max(scrollY, 0), 350) / 350.0f;
        alpha = Math.min(1 - alpha, 0.3f);
        //按钮颜色的透明度
        view.getBackBg().setAlpha(alpha);
        view.getMoreBg().setAlpha(alpha);
        view.getShareBg().setAlpha(alpha);
        //改变按钮的点击时的图标和颜色
        if (alphaTitle >= 0.4 && alphaTitle <= 0.6) {
            // Chooses icons by scroll direction in the 0.4 to 0.6 band. The 0.55 check below runs
            // afterwards on every call, so its choice is what the icons show when the method
            // returns.
            if (dy > 0) {
                view.getBackIcon().setImageResource(R.drawable.pr);
                view.getShareIcon().setImageResource(R.drawable.pw);
                view.getMoreIcon().setImageResource(R.drawable.pt);
            } else {
                view.getBackIcon().setImageResource(R.drawable.ps);
                view.getShareIcon().setImageResource(R.drawable.px);
                view.getMoreIcon().setImageResource(R.drawable.pu);
            }
        }
        if (alphaTitle >= 0.55) {
            view.getBackIcon().setImageResource(R.drawable.pr);
            view.getShareIcon().setImageResource(R.drawable.pw);
            view.getMoreIcon().setImageResource(R.drawable.pt);
        } else {
            view.getBackIcon().setImageResource(R.drawable.ps);
            view.getMoreIcon().setImageResource(R.drawable.pu);
            view.getShareIcon().setImageResource(R.drawable.px);
        }
        // The divider under the title appears only at full opacity, i.e. scrollY of 600 or more.
        if (alphaTitle >= 1) {
            view.getTitleDivider().setVisibility(View.VISIBLE);
        } else {
            view.getTitleDivider().setVisibility(View.GONE);
        }
        //滚动超过5000px 显示置顶按钮
        if (scrollY > 5000) {
            // Past 5000 px the go-to-top button shows. Its listener stops any running scroll
            // first, so the jump to item 0 is not overtaken by an ongoing fling.
            view.getGoTopButton().setVisibility(View.VISIBLE);
            //置顶监听
            view.getGoTopButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.getRecyclerView().stopScroll();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        } else {
            view.getGoTopButton().setVisibility(View.GONE);
        }
    }

    /*
    * 领券购买 / 立即购买
    * */
    public static void submitSavingMoney(Activity mActivity, String goodsId, String origin, String couponPrice) {
        // Static, so it needs only an activity for the request body. It reports the goods id,
        // origin and coupon value, and on status 0 stores the "saving" string of the reply's data
        // object in AppPrefs. Other statuses are ignored, and failures are only printed.
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("center/saving-money"));
        params.put("id", RequestParamAssembler.urlEncode(goodsId));
        params.put("origin", RequestParamAssembler.urlEncode(origin));
        params.put("coupon_value", RequestParamAssembler.urlEncode(couponPrice));
        ApiClient.create("http://api.shop.example/").getUserCenter(RequestParamAssembler.buildRequestBody(params, mActivity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseUserCenter>() {
                    @Override
                    public void call(ResponseUserCenter response) {
                        if (null != response) {
                            if (response.getStatus() == 0) {
                                AppPrefs.setSavingMoney(response.getData().getAsJsonObject().get("saving").getAsString());
                            }
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /*
    * 缩放动画
    * */
    private void playScaleAnimation(View view) {
        // Grows the view from 80% to 100% of its size around its center over 200 ms; it is used on
        // the collect button each time updateCollectIcon sets an icon.
        Animation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        view.setAnimation(scaleAnimation);
    }

    /**
     * Records the product in the footprint history only when the channel is empty, so products
     * opened with a channel are not saved.
     */
    private void saveGoodsLocally(GoodsDetailNewBean goodsDetail) {
        // 渠道为空时
        if (goodsChannel.equals("")) {
            // 保存历史足迹
            goodsStore.saveFootGoodsByDetail(goodsDetail);
        }
    }

    // 跳转淘宝购买
    private void openCouponBuy(String eventId) {
        // 获得优惠券信息，进行购买
        String buyUrl = couponInfo.getBuyUrl();
        // With a null buy URL the tap does nothing. Otherwise the saving report and the channel
        // click are recorded first, and then the buy URL is handed to TaobaoLauncher.
        if (buyUrl != null) {
            String couponValue = couponInfo.getCouponValue();
            submitSavingMoney(activity, goodsId, goodsChannel, couponValue);
            // 记录匹配渠道点击数据
            ClickRecorder.recordChannelClick(context, goodsId, couponValue);
            // 跳转淘宝
            TaobaoLauncher.openTaobaoByUrl(activity, buyUrl, 30000);
        }
    }

    /**
     * Called with the fresh list from loadDetailPics. With pictures, the detail tab, divider and
     * text are shown. Without, the tab and divider are removed from layout and its text and
     * indicator are only hidden. The goods and recommend tabs stay visible either way.
     */
    private void updateTabVisibility(List<DetailPicBean> mDetailPics) {
        if (mDetailPics.size() > 0) {
            view.getTabDetail().setVisibility(View.VISIBLE);
            view.getTabDetailDivider().setVisibility(View.VISIBLE);
            view.getTabDetailText().setVisibility(View.VISIBLE);
            view.getTabRecommend().setVisibility(View.VISIBLE);
            view.getTabGoods().setVisibility(View.VISIBLE);
        } else {
            view.getTabDetail().setVisibility(View.GONE);
            view.getTabDetailDivider().setVisibility(View.GONE);
            view.getTabDetailIndicator().setVisibility(View.INVISIBLE);
            view.getTabDetailText().setVisibility(View.INVISIBLE);
            view.getTabRecommend().setVisibility(View.VISIBLE);
            view.getTabGoods().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a first-visible adapter position to the highlighted tab, with n = detailPics.size():
     * positions 0 to 4 mean goods, 5 to n+5 detail, and n+6 and above recommend. With n = 3,
     * position 8 is detail and 9 is recommend. The bounds 5 and n+6 must match the tab listeners'
     * scroll targets in initAdapter. Position -1, as reported for an empty list, matches no branch
     * and leaves the styles as they are.
     */
    private void updateTabStyle(int firstVisibleItemPosition) {
        // Replaces a null list with an empty one so the range checks below can call size().
        if (detailPics == null) {
            detailPics = new ArrayList<>();
        }
        if (detailPics.size() > 0) {
            view.getTabDetail().setVisibility(View.VISIBLE);
            view.getTabDetailDivider().setVisibility(View.VISIBLE);
        } else {
            view.getTabDetail().setVisibility(View.GONE);
            view.getTabDetailDivider().setVisibility(View.GONE);

        }
        // The highlighted tab gets color al and 15sp text, the others bs and 14sp; only this
        // branch also forces the goods and recommend texts visible.
        if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition < 5) {
            view.getTabGoodsText().setTextColor(context.getResources().getColor(R.color.al));
            view.getTabDetailText().setTextColor(context.getResources().getColor(R.color.bs));
            view.getTabRecommendText().setTextColor(context.getResources().getColor(R.color.bs));
            view.getTabGoodsText().setTextSize(15f);
            view.getTabDetailText().setTextSize(14f);
            view.getTabRecommendText().setTextSize(14f);
            view.getTabGoodsText().setVisibility(View.VISIBLE);
            view.getTabRecommendText().setVisibility(View.VISIBLE);
            view.getTabGoodsIndicator().setVisibility(View.VISIBLE);
            view.getTabDetailIndicator().setVisibility(View.INVISIBLE);
            view.getTabRecommendIndicator().setVisibility(View.INVISIBLE);
        } else if (firstVisibleItemPosition >= 5 && firstVisibleItemPosition < detailPics.size() + 6) {
            view.getTabGoodsText().setTextColor(context.getResources().getColor(R.color.bs));
            view.getTabDetailText().setTextColor(context.getResources().getColor(R.color.al));
            view.getTabRecommendText().setTextColor(context.getResources().getColor(R.color.bs));
            view.getTabGoodsText().setTextSize(14f);
            view.getTabDetailText().setTextSize(15f);
            view.getTabRecommendText().setTextSize(14f);
            view.getTabGoodsIndicator().setVisibility(View.INVISIBLE);
            view.getTabDetailIndicator().setVisibility(View.VISIBLE);
            view.getTabRecommendIndicator().setVisibility(View.INVISIBLE);
        } else if (firstVisibleItemPosition >= detailPics.size() + 6) {
            view.getTabGoodsText().setTextColor(context.getResources().getColor(R.color.bs));
            view.getTabDetailText().setTextColor(context.getResources().getColor(R.color.bs));
            view.getTabRecommendText().setTextColor(context.getResources().getColor(R.color.al));
            view.getTabGoodsText().setTextSize(14f);
            view.getTabDetailText().setTextSize(14f);
            view.getTabRecommendText().setTextSize(15f);
            view.getTabGoodsIndicator().setVisibility(View.INVISIBLE);
            view.getTabDetailIndicator().setVisibility(View.INVISIBLE);
            view.getTabRecommendIndicator().setVisibility(View.VISIBLE);
        }
    }

    /*
    * 绑定商品数据接口
    * */
    private void bindGoodsSections(GoodsDetailNewBean goodsDetailData) {
        // Builds fresh pic, label, title and store sections from the detail reply and hands each
        // one to the adapter, replacing the empty ones from initAdapter. The title fields mix
        // reply data with goodsId and goodsChannel from the intent.
        int isTmall = goodsDetailData.getIs_tmall();
        String goodsPriceType = goodsDetailData.getGoods_price_type();
        String goodsPlatform;
        if (isTmall == 1) {
            goodsPlatform = "";
        } else {
            goodsPlatform = "";
        }
        String goodsType = TextUtils.isEmpty(goodsPlatform) ? isTmall == 1 ? "" : ""
                : goodsPriceType;
        picSection = new PicSection();
        picSection.setPicList(goodsDetailData.getPic_list());
        goodsAdapter.setPicSection(picSection);

        labelSection = new LabelSection();
        labelSection.setLabel(goodsDetailData.getLabel());
        goodsAdapter.setLabelSection(labelSection);

        titleSection = new TitleSection();
        titleSection.setGoodsId(goodsId);
        titleSection.setOrigin(goodsChannel);
        titleSection.setIsTmall(isTmall);
        titleSection.setPlatform(goodsPlatform);
        titleSection.setTitle(goodsDetailData.getTitle());
        titleSection.setPriceText(goodsDetailData.getGoods_price_text());
        titleSection.setPrice(goodsDetailData.getPrice());
        titleSection.setSellNum(goodsDetailData.getSell_num());
        titleSection.setPriceType(goodsType);
        titleSection.setOriginalPrice(goodsDetailData.getOriginal_price());
        titleSection.setGoodsTags(goodsDetailData.getGoods_tag());
        titleSection.setCouponPrice(goodsDetailData.getQuan_price());
        // The coupon period is the two raw values joined by a dash, e.g. 100 and 200 give
        // "100-200".
        String coupon_time_interval = goodsDetailData.getQuan_start_time() + "-" + goodsDetailData.getQuan_time();
        titleSection.setCouponTime(coupon_time_interval);
        titleSection.setUrl(goodsDetailData.getUrl());
        titleSection.setStartTime(goodsDetailData.getStart_time());
        titleSection.setEndTime(goodsDetailData.getGoods_end_time());
        titleSection.setCouponText(goodsDetailData.getGoods_quan_text());
        titleSection.setDetails(goodsDetailData.getDetails());
        goodsAdapter.setTitleSection(titleSection);

        storeSection = new StoreSection();
        storeSection.setStore(goodsDetailData.getStore());
        goodsAdapter.setStoreSection(storeSection);

    }

    /*
    * 加载商品详情图片
    * */
    private void loadDetailPics(final GoodsDetailNewBean goodsDetailData) {
        // Pictures are requested by the reply's goods_id rather than by the intent's goodsId.
        String tbGoodsId = goodsDetailData.getGoods_id();
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("details/detail-img"));
        params.put("goodsid", RequestParamAssembler.urlEncode(tbGoodsId + ""));
        Subscription subscription = ApiClient.create("http://api.shop.example/")
                .getGoodsDetailPic(RequestParamAssembler.buildRequestBody(params, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoodsDetailPic>() {
                    @Override
                    public void call(ResponseGoodsDetailPic responseGoodsDetailPic) {
                        // Only status 0 changes anything. The new list replaces detailPics, which
                        // shifts the detail and recommend tab ranges, and goes into the existing
                        // picListSection before that section is set on the adapter again. Other
                        // statuses keep the current list, and failures are only printed.
                        if (responseGoodsDetailPic.getStatus() == 0) {
                            detailPics = responseGoodsDetailPic.getData();
                            picListSection.setPics(detailPics);

                            updateTabVisibility(detailPics);

                            //绑定商品轮播图下部详情图片
                            goodsAdapter.setPicListSection(picListSection);
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        subscriptions.add(subscription);
    }

    // 相似推荐信息
    private void loadRecommend(final GoodsDetailNewBean goodsDetailData) {
        // Sends both the intent id and the reply's goods_id. This is the last request of a
        // successful load, so its reply is what hides the loading layer, whatever the outcome.
        Map<String, Object> targetMap = new HashMap<>();
        targetMap.put("r", RequestParamAssembler.urlEncode("details/recommend-list"));
        targetMap.put("id", RequestParamAssembler.urlEncode(goodsId));
        targetMap.put("goodsid", RequestParamAssembler.urlEncode(goodsDetailData.getGoods_id()));
        Subscription subscription = ApiClient.create("http://api.shop.example/").getGoodsRecommendHot(RequestParamAssembler.buildRequestBody(targetMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoodsRecommendHot>() {
                    @Override
                    public void call(ResponseGoodsRecommendHot detailRecommendResponse) {
                        // On status 0, new recommend and hot-sale sections are built from the
                        // reply and passed to the adapter together; any other status shows the
                        // retry layout.
                        if (detailRecommendResponse.getStatus() == 0) {
                            //成功
                            recommendHot = detailRecommendResponse.getData();
                            //绑定同类宝贝推荐
                            recommendSection = new RecommendSection();
                            recommendSection.setRecommend(recommendHot.getRecommend());

                            //绑定详情底部热销爆款商品列表信息
                            salesSection = new HotSaleSection();
                            salesSection.setSales(recommendHot.getSales());

                            goodsAdapter.setRecommendSections(recommendSection, salesSection);

                            hideLoading();

                        } else {
                            hideLoading();
                            showRetry();
                        }

                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A JsonParseException shows the network error layout and any other error
                        // the retry layout; loading is hidden in both cases.
                        LogUtil.debug("GoodsDetailAcPresenter_call-HTTP_ERROR--->异常");
                        //判断异常情况
                        if (throwable instanceof JsonParseException) {
                            //展示网络情况
                            showNetworkError();
                        } else {
                            //异常加载
                            showRetry();
                        }
                        hideLoading();
                        throwable.printStackTrace();
                    }
                });
        subscriptions.add(subscription);
    }


    /*
    * 绑定价格信息
    * */
    private void bindPriceInfo(GoodsDetailNewBean goodsDetailData) {
        // Copies prices, button text, URL and the collected flag from the reply into the shared
        // couponInfo and seeds collectStatus from it. It then picks the bottom-bar layout from the
        // sale status; showCoupon is set to true on every call.
        couponInfo.setCollected(goodsDetailData.getCollected());
        couponInfo.setOriginalPrice(goodsDetailData.getOriginal_price());  //  原价
        couponInfo.setPrice(goodsDetailData.getPrice());  //  现价
        couponInfo.setButtonText(goodsDetailData.getGoods_button_text());    //购买按钮文字
        couponInfo.setUrl(goodsDetailData.getUrl());  //  商品click_url
        couponInfo.setCouponPrice(goodsDetailData.getQuan_price());  //  优惠券后减多少钱
        couponInfo.setShowCoupon(true);

        //收藏信息
        collectStatus = couponInfo.getCollected();
        //更新收藏图标状态
        updateCollectIcon();

        //根据活动时间显示购买状态
        long startTime = goodsDetailData.getStart_time();
        //服务器返回的时间戳，不用系统的
        long referTime = ServerTimeUtil.getCurrentTime();
        long endTime = goodsDetailData.getGoods_end_time();

        // The status comes from TimeFormatUtil given start, reference and end time. The reference
        // is the stored server time, which loadGoodsDetail updates only after this method returns,
        // so the time from the previous reply is used. Only 0, 1 and 2 are handled; any other
        // value changes no layout.
        switch (TimeFormatUtil.getGoodsStatus(startTime, referTime, endTime)) {
            case 0:

                view.getStartTipLayout().setVisibility(View.VISIBLE);
                // Case 0 shows the start tip. A countdown appears when the start is at least 60
                // units ahead of the reference: 1000 - 880 = 120 is formatted, while a gap of 30
                // gives empty text.
                long minutes = (startTime - referTime);
                if (minutes >= 60) {
                    String timeStr = TimeFormatUtil.formatCountdown(minutes);
                    view.getStartTipText().setText(timeStr + "");
                } else {
                    view.getStartTipText().setText("");
                }
                break;

            case 1:
                // Case 1 hides the start tip, shows the original and current price and wires both
                // buy buttons to openCouponBuy, each with its own event id.
                view.getStartTipLayout().setVisibility(View.GONE);
                //圆角领券按钮
                if (couponInfo.isShowCoupon()) {
                    view.getDirectBuyButton().setVisibility(View.GONE);
                    String savePriceStr = PriceFormatUtil.format(couponInfo.getOriginalPrice());
                    view.getDirectBuyPriceText().setText(savePriceStr);

                    view.getDirectBuyButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCouponBuy("btn_click_not_coupon_buy");
                        }
                    });
                }
                String realPrice = PriceFormatUtil.format(couponInfo.getPrice());
                view.getCouponBuyPriceText().setText(realPrice);  //  现价

                view.getCouponBuyButtonText().setText(couponInfo.getButtonText());  //  按钮文字

                //立即购买按钮
                view.getCouponBuyButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCouponBuy("btn_click_coupon_buy");
                    }
                });

                break;

            case 2:
                // Case 2 shows the tip with empty text and removes the collect button and the
                // whole bottom bar, so no buy button is reachable.
                view.getStartTipLayout().setVisibility(View.VISIBLE);
                view.getStartTipText().setText("");
                view.getCollectButton().setVisibility(View.GONE);
                view.getBottomExtraView().setVisibility(View.GONE);
                view.getBottomBar().setVisibility(View.GONE);
                break;
        }

        // Registered after the switch, so the collect button gets its listener in every case,
        // including case 2 where it is hidden.
        view.getCollectButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });
    }

    /*
    * 绑定商品分享数据接口
    * */
    private void bindShareData(GoodsDetailNewBean goodsDetailData) {
        // A new bean is built on every successful load, so fields from an earlier load are not
        // carried over. The channel comes from the intent and everything else from the reply.
        shareBean = new GoodsShareBean();
        shareBean.setId(goodsDetailData.getId());
        shareBean.setGoods_id(goodsDetailData.getGoods_id());
        shareBean.setPic_list(goodsDetailData.getPic_list());
        shareBean.setTitle(goodsDetailData.getTitle());
        shareBean.setGoods_price_text(goodsDetailData.getGoods_price_text());
        shareBean.setPrice(goodsDetailData.getPrice());
        shareBean.setIs_tmall(goodsDetailData.getIs_tmall());
        shareBean.setGoods_price_type(goodsDetailData.getGoods_price_type());
        shareBean.setOriginal_price(goodsDetailData.getOriginal_price());
        shareBean.setUrl(goodsDetailData.getUrl());
        shareBean.setCode_url(goodsDetailData.getCode_url());
        shareBean.setQuan_price(goodsDetailData.getQuan_price());
        shareBean.setQuan_time(goodsDetailData.getQuan_time());
        shareBean.setGoods_end_time(goodsDetailData.getGoods_end_time());
        shareBean.setOrigin(goodsChannel);
    }


    //初始化Adapter
    private void initAdapter() {

        // Does nothing without an intent bean. Otherwise it reads the id and channel and hides the
        // collect button and bottom bar until the detail reply decides them. It then records the
        // source and builds the adapter from empty sections, so the list exists before any data
        // comes back.
        if (intentBean != null) {
            intentFrom = intentBean.getIntentFromStr();
            goodsId = intentBean.getId() + "";
            goodsChannel = intentBean.getOrigin() + "";
            LogUtil.debug("GoodsDetailAcPresenter---initData-goodsChannel--->" + goodsChannel);

            view.getCollectButton().setVisibility(View.GONE);
            view.getBottomExtraView().setVisibility(View.GONE);
            view.getBottomBar().setVisibility(View.GONE);

            //记录点击到页面来源
            SourceRecorder.recordSource(context, intentFrom, goodsId);

            //绑定商品各模块Section
            picSection = new PicSection();
            labelSection = new LabelSection();
            titleSection = new TitleSection();
            storeSection = new StoreSection();
            recommendSection = new RecommendSection();
            picListSection = new PicListSection();
            detailPics = new ArrayList<>();
            picListSection.setPics(detailPics);
            salesSection = new HotSaleSection();

            goodsAdapter = new RecGoodDetailNewAdapter(activity, picSection, labelSection, titleSection, storeSection, recommendSection, picListSection, salesSection);

            view.getRecyclerView().setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            view.getRecyclerView().setLayoutManager(layoutManager);
            view.getRecyclerView().setAdapter(goodsAdapter);

            // Every scroll step reruns the title and tab updates with that step's dy; the
            // state-change override only calls the default.
            view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    updateTitleByScroll(dy);
                }
            });

            // The goods tab restyles first, then stops any running scroll so the jump to item 0 is
            // not overtaken.
            view.getTabGoods().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateTabStyle(0);
                    view.getRecyclerView().stopScroll();
                    layoutManager.scrollToPositionWithOffset(0, DensityUtil.dip2px(0.0));
                }
            });

            view.getTabDetail().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.getRecyclerView().stopScroll();
                    // The detail tab jumps to position 5, the first index updateTabStyle treats as
                    // detail.
                    layoutManager.scrollToPositionWithOffset(5, DensityUtil.dip2px(0.0));
                    updateTabStyle(5);

                }
            });

            view.getTabRecommend().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.getRecyclerView().stopScroll();
                    // The recommend target is n+6, with n the current picture count, which is the
                    // first recommend index in updateTabStyle; with no pictures yet it is 6.
                    int index = detailPics.size() + 6;
                    layoutManager.scrollToPositionWithOffset(index, DensityUtil.dip2px(0.0));
                    updateTabStyle(index);
                }
            });

            //点击不可用
            view.getTabGoods().setClickable(false);
            // Tabs start non-clickable; updateTitleByScroll enables them once the title alpha
            // passes 0.3.
            view.getTabDetail().setClickable(false);
            view.getTabRecommend().setClickable(false);
        }
    }


    /**
     * 获取RecyclerView滚动的距离，可适用于不定高的Item
     *
     * @return 滚动距离
     */
    private int getScrollDistance() {
        // Estimates scroll distance as the first visible position times a cached item height,
        // minus that child's top. The height is cached only while item 0 is first visible, so all
        // earlier items count as tall as item 0. With height 800, position 0 at top -200 gives
        // 200, and position 2 at top -50 gives 1650. Before item 0 is measured, itemHeight is 0
        // and only -top is returned. At least one visible child is needed.
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getRecyclerView().getLayoutManager();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleItemPosition == 0) {
            itemHeight = firstVisibleChildView.getHeight();
        }
        LogUtil.debug("GoodsDetailNewAcPresenter--getScrollYDistance--itemHeight->" + itemHeight);
        int itemTop = firstVisibleChildView.getTop();
        int positionY = firstVisibleItemPosition * itemHeight - itemTop;
        return positionY;
    }


    /**
     * 更新收藏状态
     */
    private void updateCollectIcon() {
        // Sets icon mh for 0 and mi for 1, each with the scale pop on the collect button; other
        // values leave the icon unchanged.
        if (collectStatus == 0) {
            view.getCollectIcon().setBackgroundResource(R.drawable.mh);
            view.getCollectText().setText("");
            playScaleAnimation(view.getCollectButton());
        } else if (collectStatus == 1) {
            view.getCollectIcon().setBackgroundResource(R.drawable.mi);
            view.getCollectText().setText("");
            playScaleAnimation(view.getCollectButton());
        }
    }


    /**
     * Logged-in users send an add or delete request depending on collectStatus. Others are sent to
     * the login page, and the status is left as it was.
     */
    private void toggleCollect() {

        //用户已登录则请求收藏,否则跳转到登录页面
        if (NetworkUtil.isLogin(context)) {
            // Disabled until the reply or error arrives, so repeated taps cannot send a second
            // request while one is pending; each callback re-enables it first.
            view.getCollectButton().setEnabled(false);
            if (collectStatus == 0) {
                Map<String, Object> targetMap = new HashMap<>();
                targetMap.put("r", RequestParamAssembler.urlEncode("center/add-collection"));
                targetMap.put("id", RequestParamAssembler.urlEncode(goodsId));

                //加入收藏
                ApiClient.create("http://api.shop.example/").getUserCenter(RequestParamAssembler.buildRequestBody(targetMap, activity))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<ResponseUserCenter>() {
                            @Override
                            public void call(ResponseUserCenter responseUserCenter) {
                                //解锁
                                view.getCollectButton().setEnabled(true);
                                if (null != responseUserCenter) {
                                    // Status 0 and status 1272 both end with collectStatus 1 and a
                                    // refreshed icon. Any other code shows the msg field of the
                                    // first element of the data array.
                                    int responseCode = responseUserCenter.getStatus();
                                    //success
                                    if (responseCode == 0) {
                                        ToastUtil.show("");
                                        collectStatus = 1;
                                        //更新收藏图标
                                        updateCollectIcon();
                                    } else if (responseCode == 1272) {
                                        //已经收藏
                                        ToastUtil.show("");
                                        collectStatus = 1;
                                        updateCollectIcon();
                                    } else {
                                        //收藏失败
                                        String msg = responseUserCenter.getData().getAsJsonArray().get(0).getAsJsonObject().get("msg").getAsString() + "";
                                        ToastUtil.show(msg);
                                    }
                                } else {
                                    ToastUtil.show("");
                                }
                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtil.debug("GoodsDetailNewAcPresenter--HTTP_ERROR-->异常");
                                //解锁
                                view.getCollectButton().setEnabled(true);
                                ToastUtil.show("");
                                throwable.printStackTrace();
                            }
                        });
            } else if (collectStatus == 1) {

                Map<String, Object> targetMap = new HashMap<>();
                targetMap.put("r", RequestParamAssembler.urlEncode("center/del-collection"));
                targetMap.put("id", RequestParamAssembler.urlEncode(goodsId));

                //取消收藏
                ApiClient.create("http://api.shop.example/").getUserCenter(RequestParamAssembler.buildRequestBody(targetMap, activity))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<ResponseUserCenter>() {
                            @Override
                            public void call(ResponseUserCenter responseUserCenter) {
                                //解锁
                                view.getCollectButton().setEnabled(true);
                                if (null != responseUserCenter) {
                                    // Only status 0 resets collectStatus to 0; other codes show
                                    // the msg of the first data element, and a null reply shows
                                    // nothing.
                                    int responseCode = responseUserCenter.getStatus();
                                    //success
                                    if (responseCode == 0) {
                                        collectStatus = 0;
                                        updateCollectIcon();
                                    } else {
                                        //取消收藏失败
                                        String msg = responseUserCenter.getData().getAsJsonArray().get(0).getAsJsonObject().get("msg").getAsString() + "";
                                        ToastUtil.show(msg);
                                    }
                                }
                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtil.debug("GoodsDetailNewAcPresenter--HTTP_ERROR-->异常");
                                //解锁
                                view.getCollectButton().setEnabled(true);
                                ToastUtil.show("");
                                throwable.printStackTrace();
                            }
                        });
            }
        } else {

            //跳去登录授权
            Intent toLogin = new Intent(activity, UserLoginActivity.class);
            activity.startActivity(toLogin);
        }
    }

    /*
    * 显示等待动画
    * */
    private void showLoading() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    /*
    * 隐藏等待动画
    * */
    private void hideLoading() {
        // Returns the list to its first item before hiding the loading layer, so each finished
        // load, successful or not, starts at the top.
        if (view.getRecyclerView() != null) {
            view.getRecyclerView().scrollToPosition(0);
        }
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    /*
    * 显示网络错误页面
    * */
    private void showNetworkError() {
        view.getNetworkErrorLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadGoodsDetail() {
        // Also rerun by the retry button. It shows loading, hides retry, loads the stored config,
        // rebuilds the adapter and requests the details with remove_recommend set to 1.
        showLoading();
        view.getRetryLayout().setVisibility(View.GONE);

        //初始化
        if (configStore.findAppConfig("", "").size() > 0) {
            appConfig = configStore.findAppConfig("", "").get(0);
        }

        //初始化Adapter
        initAdapter();

        //绑定商品信息
        Map<String, Object> targetMap = new HashMap<>();
        targetMap.put("r", RequestParamAssembler.urlEncode("details/details"));
        targetMap.put("id", RequestParamAssembler.urlEncode(goodsId));
        targetMap.put("origin", RequestParamAssembler.urlEncode(goodsChannel));
        targetMap.put("remove_recommend", RequestParamAssembler.urlEncode("1"));
        Subscription subs = ApiClient.create("http://api.shop.example/")
                .getGoodsDetailNew(RequestParamAssembler.buildRequestBody(targetMap, activity))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseGoodsDetailNew>() {
                    @Override
                    public void call(ResponseGoodsDetailNew responseGoodsDetail) {
                        // On status 0 the bottom bar is shown, and the collect button only for an
                        // empty channel. The steps then run in order: footprint save, price info,
                        // list sections, picture and recommend requests, share data, and finally
                        // the server time.
                        if (responseGoodsDetail.getStatus() == 0) {

                            if (goodsChannel.equals("")) {
                                view.getCollectButton().setVisibility(View.VISIBLE);
                                view.getBottomExtraView().setVisibility(View.GONE);
                                view.getBottomBar().setVisibility(View.VISIBLE);
                            } else {
                                view.getCollectButton().setVisibility(View.GONE);
                                view.getBottomExtraView().setVisibility(View.GONE);
                                view.getBottomBar().setVisibility(View.VISIBLE);
                            }
                            //成功
                            goodsDetail = responseGoodsDetail.getData();

                            saveGoodsLocally(goodsDetail);

                            //绑定价格信息(包括图标区)
                            bindPriceInfo(goodsDetail);

                            //绑定商品列表信息
                            bindGoodsSections(goodsDetail);

                            //加载商品详情中的图片信息
                            loadDetailPics(goodsDetail);

                            //加载底部商品推荐信息
                            loadRecommend(goodsDetail);

                            //绑定分享内容
                            bindShareData(goodsDetail);

                            //保存服务器时间
                            long serverTime = responseGoodsDetail.getServer_time();
                            // Stored last, after bindPriceInfo has already read the server time
                            // for the sale status.
                            ServerTimeUtil.setServerTime(serverTime);

                        } else {
                            // A non-zero status ends loading and shows retry; the picture and
                            // recommend requests are not started.
                            hideLoading();
                            showRetry();
                        }

                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //关闭等待
                        hideLoading();
                        // Loading is hidden before the error layout is chosen: a
                        // JsonParseException shows the network error layout, and anything else
                        // shows retry.
                        LogUtil.debug("GoodsDetailAcPresenter_call-HTTP_ERROR--->异常");
                        //判断异常情况
                        if (throwable instanceof JsonParseException) {
                            //展示网络情况
                            showNetworkError();
                        } else {
                            //异常加载
                            showRetry();
                        }
                        throwable.printStackTrace();
                    }
                });
        subscriptions.add(subs);
    }

    /*
    * 跳转分享页面
    * */
    @Override
    public void openSharePage() {
        // Before a detail reply arrives, shareBean is still the empty initial bean, and that is
        // what the share page receives.
        if (shareBean != null) {
            Intent shareIntent = new Intent(activity, GoodsShareActivity.class);
            shareIntent.putExtra("intent_title", "");
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("intentGoodsShareBean", shareBean);
            shareIntent.putExtras(mBundle);
            activity.startActivity(shareIntent);
        } else {
            ToastUtil.show("");
        }

    }

    /**
     * 数据加载异常,显示出来
     */
    public void showRetry() {
        // Each call sets the retry button's listener again; a tap reruns the whole
        // loadGoodsDetail, including a new adapter.
        view.getRetryLayout().setVisibility(View.VISIBLE);
        //重新加载
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoodsDetail();
            }
        });
    }

    @Override
    public void showMorePopup() {
        // Passes the intent bean, not the loaded details, to the popup anchored on the view's more
        // button.
        MorePopup.show(activity, intentBean, view.getMoreAnchor());
    }


    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        // Acts only once an adapter exists: it sets the current label section on the adapter again
        // and raises the static active flag.
        if (goodsAdapter != null) {
            goodsAdapter.setLabelSection(labelSection);
            GoodsDetailPresenter.active = true;
        }
    }

    /**
     * Static, so one value is shared by every presenter instance; onPause sets it to true and
     * onCreateView to false, each only when an adapter exists.
     */
    public static boolean active = false;

    @Override
    public void onCreateView() {
        if (goodsAdapter != null) {
            GoodsDetailPresenter.active = false;
        }
    }


}
