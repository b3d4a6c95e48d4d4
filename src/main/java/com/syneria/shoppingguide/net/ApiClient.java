package com.syneria.shoppingguide.net;

import b.aa;
import b.ab;
import b.d_2;
import b.t;
import b.w;
import b.z;

import com.syneria.shoppingguide.GuideApplication;
import com.syneria.shoppingguide.config.AppConfig;
import com.syneria.shoppingguide.model.response.ResponseAdPopularize;
import com.syneria.shoppingguide.model.response.ResponseAppConfig;
import com.syneria.shoppingguide.model.response.ResponseAppUpdate;
import com.syneria.shoppingguide.model.response.ResponseBaiDu;
import com.syneria.shoppingguide.model.response.ResponseCommonData;
import com.syneria.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.syneria.shoppingguide.model.response.ResponseGoods;
import com.syneria.shoppingguide.model.response.ResponseLauncherGuide;
import com.syneria.shoppingguide.model.response.ResponseMessage;
import com.syneria.shoppingguide.model.response.ResponseMqttClient;
import com.syneria.shoppingguide.model.response.ResponseRushBuyRound;
import com.syneria.shoppingguide.model.response.ResponseServerTime;
import com.syneria.shoppingguide.model.response.ResponseSharePic;
import com.syneria.shoppingguide.model.response.ResponseStartPage;
import com.syneria.shoppingguide.model.response.ResponseTodayClassify;
import com.syneria.shoppingguide.model.response.ResponseTodayTotalUpdateData;
import com.syneria.shoppingguide.page.detail.bean.ResponseGoodsDetailNew;
import com.syneria.shoppingguide.page.detail.bean.ResponseGoodsDetailPic;
import com.syneria.shoppingguide.page.detail.bean.ResponseGoodsDetailShare;
import com.syneria.shoppingguide.page.detail.bean.ResponseGoodsRecommendHot;
import com.syneria.shoppingguide.page.detail.bean.ResponseSoreGoodsList;
import com.syneria.shoppingguide.page.discount.bean.ResponseDiscountGoods;
import com.syneria.shoppingguide.page.favorite.bean.ResponseCollectList;
import com.syneria.shoppingguide.page.footprint.bean.ResponseFootGoods;
import com.syneria.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.syneria.shoppingguide.page.index.category2.bean.ResponseCategoryProNew;
import com.syneria.shoppingguide.page.index.ddq.bean.ResponseDdqListNew;
import com.syneria.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.syneria.shoppingguide.page.index.home.bean.ResponseHomePickGoods;
import com.syneria.shoppingguide.page.index.home.bean.ResponsePageConfig;
import com.syneria.shoppingguide.page.index.nine.bean.ResponseNineListNew;
import com.syneria.shoppingguide.page.index.nine.bean.ResponseNineNew;
import com.syneria.shoppingguide.page.list.bean.ListResponse;
import com.syneria.shoppingguide.page.mrbj.bean.ResponseHalfFareNew;
import com.syneria.shoppingguide.page.personal.register.bean.ResponseUserCenter;
import com.syneria.shoppingguide.page.rank.bean.ResponseSnapUpNew;
import com.syneria.shoppingguide.page.search1.bean.ResponseNoCouponIntentData;
import com.syneria.shoppingguide.page.search1.bean.ResponseSearchHot;
import com.syneria.shoppingguide.page.search1.bean.ResponseSearchNewResult;
import com.syneria.shoppingguide.page.search1.bean.ResponseSearchProDialog;
import com.syneria.shoppingguide.page.search1.bean.ResponseSearchWordRelative;
import com.syneria.shoppingguide.page.tlj.bean.ResponseShareInfo;
import com.syneria.shoppingguide.page.tlj.bean.ResponseTljEnable;
import com.syneria.shoppingguide.ui.widget.dialog.global.bean.ResponseGlobalDialog;
import com.syneria.shoppingguide.util.network.NetworkUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理类
 */
public class ApiClient {

    private static w httpClient = null;

    private final ApiService apiService;

    private ApiClient(String baseUrl) {
        initHttpClient();
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(new Gson());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * create a new instance of this class
     * @param baseUrl 基地址
     * @return 实例化的网络管理类
     */
    public static ApiClient create2(String baseUrl) {
        return new ApiClient(baseUrl);
    }

    private void initHttpClient() {
        b.b.a_2 logInterceptor = new b.b.a_2();
        logInterceptor.a(AppConfig.HTTP_LOG_LEVEL);

        if (httpClient == null) {
            synchronized (ApiClient.class) {
                if (httpClient == null) {
                    //设置Retrofit缓存部分
                    File httpCacheDirectory = new File(GuideApplication.getContext().getCacheDir(), "HttpCache");
                    int cacheSize = 100 * 1024 * 1024;
                    b.c_2 cache = new b.c_2(httpCacheDirectory, cacheSize);
                    httpClient = new w.a_2()
                            .a(cache)
                            .a(cacheInterceptor)
                            .b(cacheInterceptor)
                            .a(logInterceptor)
                            .a(true)
                            .a(10, TimeUnit.SECONDS)
                            .a();
                }
            }
        }
    }

    /**
     * 设置缓存
     */
    private t cacheInterceptor = new t() {
        @Override
        public ab a(t.a_2 chain) throws IOException {
            z request = chain.a();
            if (!NetworkUtil.isNetworkAvailable()) {
                request = request.e()
                        .a(d_2.b_4)
                        .a();
            }
            ab response = chain.a(request);
            ab responseLatest;
            if (NetworkUtil.isNetworkAvailable()) {
                String cacheControl = request.f().toString();
                responseLatest = response.i()
                        .a("Cache-Control", cacheControl)
                        .b("Pragma")
                        .a();
            } else {
                int maxStale = 60 * 60 * 24 * 7;
                String cacheControl = "public, only-if-cached, max-stale=" + maxStale;
                responseLatest = response.i()
                        .a("Cache-Control", cacheControl)
                        .b("Pragma")
                        .a();
            }
            return responseLatest;
        }
    };

    /**
     * 搜索联想
     */
    public d.a_2<ResponseSearchWordRelative> getSearchWordRelative(aa requestBody) {
        return apiService.getSearchWordRelative(requestBody);
    }

    /**
     * 分类
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseTodayClassify> getTodayClassify(aa requestBody) {
        return apiService.getTodayClassify(requestBody);
    }

    /**
     * 分类二
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseCategoryProNew> getCategoryProNew(aa requestBody) {
        return apiService.getCategoryProNew(requestBody);
    }


    /**
     * @param requestBody 请求参数
     * @return 返回值
     * 获取搜索页新数据
     */
    public d.a_2<ResponseSearchNewResult> getSearchNewResult(aa requestBody) {
        return apiService.getSearchNewResult(requestBody);
    }

    public d.a_2<ResponseNoCouponIntentData> getNoCouponIntentData(aa requestBody) {
        return apiService.getNoCouponIntentData(requestBody);
    }


    public d.a_2<ResponseGoods> getGoodsList(aa requestBody) {
        return apiService.getGoodsList(requestBody);
    }

    /**
     * 获取全局弹框信息
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseGlobalDialog> getGlobalDialog(aa requestBody) {
        return apiService.getGlobalDialog(requestBody);
    }

    public d.a_2<ResponseSearchProDialog> getSearchProDialog(aa requestBody) {
        return apiService.getSearchProDialog(requestBody);
    }


    public d.a_2<ListResponse> getListPage(aa requestBody) {
        return apiService.getListPage(requestBody);
    }

    public d.a_2<ResponseSharePic> getSharePic(aa requestBody) {
        return apiService.getSharePic(requestBody);
    }

    /**
     * 获取搜索热词
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseSearchHot> getSearchHot(aa requestBody) {
        return apiService.getSearchHot(requestBody);
    }


    /**
     * 获取app配置
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseAppConfig> getAppConfig(aa requestBody) {
        return apiService.getAppConfig(requestBody);
    }

    public d.a_2<ResponseNineListNew> getNineListNew(aa requestBody) {
        return apiService.getNineListNew(requestBody);
    }

    public d.a_2<ResponseNineListNew> getNineList(aa requestBody) {
        return apiService.getNineList(requestBody);
    }

    public d.a_2<ResponseNineNew> getNineNew(aa requestBody) {
        return apiService.getNineNew(requestBody);
    }

    public d.a_2<ResponseGoods> getGoodsRanking(aa requestBody) {
        return apiService.getGoodsRanking(requestBody);
    }

    /**
     * 商品排行榜
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseGoods> getGoodsTop(aa requestBody) {
        return apiService.getGoodsTop(requestBody);
    }

    public d.a_2<ResponseCommonData> getCommonData(aa requestBody) {
        return apiService.getCommonData(requestBody);
    }

    public d.a_2<ResponseFootGoods> getFootGoods(aa requestBody) {
        return apiService.getFootGoods(requestBody);
    }



    public d.a_2<ResponseHomePickGoods> getHomePickGoods(aa requestBody) {
        return apiService.getHomePickGoods(requestBody);
    }


    public d.a_2<ResponseSnapUpNew> getSnapUpNew(aa requestBody) {
        return apiService.getSnapUpNew(requestBody);
    }

    public d.a_2<ResponseGoods> getGoods(aa requestBody) {
        return apiService.getGoods(requestBody);
    }

    public d.a_2<ResponseRushBuyRound> getRushBuyRound(aa requestBody) {
        return apiService.getRushBuyRound(requestBody);
    }


    public d.a_2<ResponseStartPage> getStartPage(aa requestBody) {
        return apiService.getStartPage(requestBody);
    }

    public d.a_2<ResponseLauncherGuide> getLauncherGuide(aa requestBody) {
        return apiService.getLauncherGuide(requestBody);
    }

    public d.a_2<ResponseGetCouponTimes> getCouponTimes(aa requestBody) {
        return apiService.getCouponTimes(requestBody);
    }

    public d.a_2<ResponseDiscountGoods> getDiscountGoods(aa requestBody) {
        return apiService.getDiscountGoods(requestBody);
    }

    public d.a_2<ResponseHalfFareNew> getHalfFareNew(aa requestBody) {
        return apiService.getHalfFareNew(requestBody);
    }

    public d.a_2<ResponseDdqListNew> getDdqListNew(aa requestBody) {
        return apiService.getDdqListNew(requestBody);
    }

    public d.a_2<ResponseEveryRushIntentData> getEveryRushIntentData(aa requestBody) {
        return apiService.getEveryRushIntentData(requestBody);
    }

    /**
     * 获取商品详情展示
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseGoodsDetailNew> getGoodsDetailNew(aa requestBody) {
        return apiService.getGoodsDetailNew(requestBody);
    }

    /**
     * 获取店铺商品列表
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseSoreGoodsList> getSoreGoodsList(aa requestBody) {
        return apiService.getSoreGoodsList(requestBody);
    }

    /**
     * 获取商品详情图片
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseGoodsDetailPic> getGoodsDetailPic(aa requestBody) {
        return apiService.getGoodsDetailPic(requestBody);
    }


    public d.a_2<ResponseGoodsDetailShare> getGoodsDetailShare(aa requestBody) {
        return apiService.getGoodsDetailShare(requestBody);
    }

    public d.a_2<ResponseGoodsRecommendHot> getGoodsRecommendHot(aa requestBody) {
        return apiService.getGoodsRecommendHot(requestBody);
    }

    public d.a_2<ResponseUserCenter> getUserCenter(aa requestBody) {
        return apiService.getUserCenter(requestBody);
    }

    public d.a_2<ResponseMessage> getMessage(aa requestBody) {
        return apiService.getMessage(requestBody);
    }

    /**
     * 消息列表
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseMessage> getMessageList(aa requestBody) {
        return apiService.getMessageList(requestBody);
    }

    /**
     * TlJ是否可用
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseTljEnable> getTljEnable(aa requestBody) {
        return apiService.getTljEnable(requestBody);
    }


    /**
     * 获取分享信息
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseShareInfo> getShareInfo(aa requestBody) {
        return apiService.getShareInfo(requestBody);
    }

    public d.a_2<ResponseServerTime> getServerTime() {
        return apiService.getServerTime();
    }

    /**
     * 获取Baidu
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseBaiDu> getBaiDu(aa requestBody) {
        return apiService.getBaiDu(requestBody);
    }

    /**
     * 获取软件更新信息
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public d.a_2<ResponseAppUpdate> getAppUpdate(aa requestBody) {
        return apiService.getAppUpdate(requestBody);
    }

    public d.a_2<ResponseMessage> getMessageDetail(aa requestBody) {
        return apiService.getMessageDetail(requestBody);
    }

    public d.a_2<ResponseMqttClient> getMqttClient(aa requestBody) {
        return apiService.getMqttClient(requestBody);
    }

    public d.a_2<ResponseAdPopularize> getAdPopularize(aa requestBody) {
        return apiService.getAdPopularize(requestBody);
    }


    public d.a_2<ResponseMessage> getMessageCount(aa requestBody) {
        return apiService.getMessageCount(requestBody);
    }

    public d.a_2<ResponseTodayTotalUpdateData> getTodayTotalUpdateData(aa requestBody) {
        return apiService.getTodayTotalUpdateData(requestBody);
    }

    public d.a_2<ResponseCategoryPro> getCategoryPro(aa requestBody) {
        return apiService.getCategoryPro(requestBody);
    }


    public d.a_2<ResponsePageConfig> getPageConfig(aa requestBody) {
        return apiService.getPageConfig(requestBody);
    }

    public d.a_2<ResponseCollectList> getCollectList(aa requestBody) {
        return apiService.getCollectList(requestBody);
    }



}
