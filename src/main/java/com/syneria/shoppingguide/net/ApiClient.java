package com.syneria.shoppingguide.net;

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

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * 网络请求管理类
 */
public class ApiClient {

    /**
     * Shared by every ApiClient instance: it is built once, by whichever instance is constructed
     * first, and later instances reuse it together with that first instance's interceptors.
     */
    private static OkHttpClient httpClient = null;

    /**
     * Retrofit-generated implementation bound to this instance's base URL; every request method
     * below delegates to it.
     */
    private final ApiService apiService;

    /**
     * Private, so instances come only through create, which resolves the base URL first.
     */
    private ApiClient(String baseUrl) {
        // Must run before the Retrofit builder, because client(httpClient) needs the shared client
        // to exist. cacheInterceptor is set by an instance field initializer, so it is already
        // assigned when this call reads it.
        initHttpClient();
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(new Gson());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Retrofit builds the proxy from ApiService's annotations. Gson converts response bodies
        // into the declared response types, and the RxJava adapter wraps each call in an
        // Observable.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * create a new instance of this class
     * @param baseUrl 基地址
     * @return 实例化的网络管理类
     */
    public static ApiClient create(String baseUrl) {
        // Each call builds a new Retrofit and ApiService but reuses the shared OkHttpClient.
        // Retrofit requires a base URL that has a path to end with a slash, otherwise building
        // fails.
        return new ApiClient(AppConfig.serverUrl(baseUrl));
    }

    private void initHttpClient() {
        // A new logging interceptor is made on every construction, but it only reaches the client
        // when this call is the one that builds it.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(AppConfig.HTTP_LOG_LEVEL);

        // Double-checked so that concurrent first constructions build only one client; the inner
        // check stops a thread that waited on the lock from replacing a client another thread just
        // built.
        if (httpClient == null) {
            synchronized (ApiClient.class) {
                if (httpClient == null) {
                    //设置Retrofit缓存部分
                    File httpCacheDirectory = new File(GuideApplication.getContext().getCacheDir(), "HttpCache");
                    // 100 * 1024 * 1024 = 104857600 bytes, the size OkHttp lets the cache reach
                    // before it evicts entries.
                    int cacheSize = 100 * 1024 * 1024;
                    Cache cache = new Cache(httpCacheDirectory, cacheSize);
                    // The same cacheInterceptor is added as an application interceptor, which sees
                    // every call including those answered from cache, and as a network
                    // interceptor, which sees only server responses, so the headers it rewrites
                    // are the ones the cache stores. The logging interceptor is added after it, so
                    // offline it logs the request already switched to FORCE_CACHE. Failed
                    // connections are retried, and connecting times out after 10 seconds.
                    httpClient = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(cacheInterceptor)
                            .addNetworkInterceptor(cacheInterceptor)
                            .addInterceptor(logInterceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
    }

    /**
     * 设置缓存
     */
    private Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Offline, the request is replaced by one that may only be answered from the cache, so
            // with no stored entry OkHttp returns a 504 response instead of using the network.
            Request request = chain.request();
            if (!NetworkUtil.isNetworkAvailable()) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            // Connectivity is checked again after proceeding, so a change during the call decides
            // which Cache-Control the response receives.
            Response response = chain.proceed(request);
            Response responseLatest;
            if (NetworkUtil.isNetworkAvailable()) {
                String cacheControl = request.cacheControl().toString();
                responseLatest = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 60 * 60 * 24 * 7 = 604800 seconds, one week.
                int maxStale = 60 * 60 * 24 * 7;
                String cacheControl = "public, only-if-cached, max-stale=" + maxStale;
                responseLatest = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
            return responseLatest;
        }
    };

    /**
     * 搜索联想
     */
    public Observable<ResponseSearchWordRelative> getSearchWordRelative(RequestBody requestBody) {
        // Like every method below, the body goes to ApiService unchanged, and this class adds no
        // parameters. The Observable sends nothing until it is subscribed, and with
        // RxJavaCallAdapterFactory.create() the request runs on the subscribing thread unless a
        // scheduler is applied.
        return apiService.getSearchWordRelative(requestBody);
    }

    /**
     * 分类
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseTodayClassify> getTodayClassify(RequestBody requestBody) {
        return apiService.getTodayClassify(requestBody);
    }

    /**
     * 分类二
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseCategoryProNew> getCategoryProNew(RequestBody requestBody) {
        return apiService.getCategoryProNew(requestBody);
    }


    /**
     * @param requestBody 请求参数
     * @return 返回值
     * 获取搜索页新数据
     */
    public Observable<ResponseSearchNewResult> getSearchNewResult(RequestBody requestBody) {
        return apiService.getSearchNewResult(requestBody);
    }

    public Observable<ResponseNoCouponIntentData> getNoCouponIntentData(RequestBody requestBody) {
        return apiService.getNoCouponIntentData(requestBody);
    }


    /**
     * Shares ResponseGoods with getGoodsRanking, getGoodsTop and getGoods; these four differ only
     * in which ApiService method they call.
     */
    public Observable<ResponseGoods> getGoodsList(RequestBody requestBody) {
        return apiService.getGoodsList(requestBody);
    }

    /**
     * 获取全局弹框信息
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseGlobalDialog> getGlobalDialog(RequestBody requestBody) {
        return apiService.getGlobalDialog(requestBody);
    }

    public Observable<ResponseSearchProDialog> getSearchProDialog(RequestBody requestBody) {
        return apiService.getSearchProDialog(requestBody);
    }


    public Observable<ListResponse> getListPage(RequestBody requestBody) {
        return apiService.getListPage(requestBody);
    }

    public Observable<ResponseSharePic> getSharePic(RequestBody requestBody) {
        return apiService.getSharePic(requestBody);
    }

    /**
     * 获取搜索热词
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseSearchHot> getSearchHot(RequestBody requestBody) {
        return apiService.getSearchHot(requestBody);
    }


    /**
     * 获取app配置
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseAppConfig> getAppConfig(RequestBody requestBody) {
        return apiService.getAppConfig(requestBody);
    }

    /**
     * Returns the same ResponseNineListNew type as getNineList but goes through a different
     * ApiService method.
     */
    public Observable<ResponseNineListNew> getNineListNew(RequestBody requestBody) {
        return apiService.getNineListNew(requestBody);
    }

    public Observable<ResponseNineListNew> getNineList(RequestBody requestBody) {
        return apiService.getNineList(requestBody);
    }

    public Observable<ResponseNineNew> getNineNew(RequestBody requestBody) {
        return apiService.getNineNew(requestBody);
    }

    public Observable<ResponseGoods> getGoodsRanking(RequestBody requestBody) {
        return apiService.getGoodsRanking(requestBody);
    }

    /**
     * 商品排行榜
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseGoods> getGoodsTop(RequestBody requestBody) {
        return apiService.getGoodsTop(requestBody);
    }

    public Observable<ResponseCommonData> getCommonData(RequestBody requestBody) {
        return apiService.getCommonData(requestBody);
    }

    public Observable<ResponseFootGoods> getFootGoods(RequestBody requestBody) {
        return apiService.getFootGoods(requestBody);
    }



    public Observable<ResponseHomePickGoods> getHomePickGoods(RequestBody requestBody) {
        return apiService.getHomePickGoods(requestBody);
    }


    public Observable<ResponseSnapUpNew> getSnapUpNew(RequestBody requestBody) {
        return apiService.getSnapUpNew(requestBody);
    }

    public Observable<ResponseGoods> getGoods(RequestBody requestBody) {
        return apiService.getGoods(requestBody);
    }

    public Observable<ResponseRushBuyRound> getRushBuyRound(RequestBody requestBody) {
        return apiService.getRushBuyRound(requestBody);
    }


    public Observable<ResponseStartPage> getStartPage(RequestBody requestBody) {
        return apiService.getStartPage(requestBody);
    }

    public Observable<ResponseLauncherGuide> getLauncherGuide(RequestBody requestBody) {
        return apiService.getLauncherGuide(requestBody);
    }

    public Observable<ResponseGetCouponTimes> getCouponTimes(RequestBody requestBody) {
        return apiService.getCouponTimes(requestBody);
    }

    public Observable<ResponseDiscountGoods> getDiscountGoods(RequestBody requestBody) {
        return apiService.getDiscountGoods(requestBody);
    }

    public Observable<ResponseHalfFareNew> getHalfFareNew(RequestBody requestBody) {
        return apiService.getHalfFareNew(requestBody);
    }

    public Observable<ResponseDdqListNew> getDdqListNew(RequestBody requestBody) {
        return apiService.getDdqListNew(requestBody);
    }

    public Observable<ResponseEveryRushIntentData> getEveryRushIntentData(RequestBody requestBody) {
        return apiService.getEveryRushIntentData(requestBody);
    }

    /**
     * 获取商品详情展示
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseGoodsDetailNew> getGoodsDetailNew(RequestBody requestBody) {
        return apiService.getGoodsDetailNew(requestBody);
    }

    /**
     * 获取店铺商品列表
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseSoreGoodsList> getStoreGoodsList(RequestBody requestBody) {
        return apiService.getStoreGoodsList(requestBody);
    }

    /**
     * 获取商品详情图片
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseGoodsDetailPic> getGoodsDetailPic(RequestBody requestBody) {
        return apiService.getGoodsDetailPic(requestBody);
    }


    public Observable<ResponseGoodsDetailShare> getGoodsDetailShare(RequestBody requestBody) {
        return apiService.getGoodsDetailShare(requestBody);
    }

    public Observable<ResponseGoodsRecommendHot> getGoodsRecommendHot(RequestBody requestBody) {
        return apiService.getGoodsRecommendHot(requestBody);
    }

    public Observable<ResponseUserCenter> getUserCenter(RequestBody requestBody) {
        return apiService.getUserCenter(requestBody);
    }

    /**
     * getMessage, getMessageList, getMessageDetail and getMessageCount all parse into
     * ResponseMessage.
     */
    public Observable<ResponseMessage> getMessage(RequestBody requestBody) {
        return apiService.getMessage(requestBody);
    }

    /**
     * 消息列表
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseMessage> getMessageList(RequestBody requestBody) {
        return apiService.getMessageList(requestBody);
    }

    /**
     * TlJ是否可用
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseTljEnable> getTljEnable(RequestBody requestBody) {
        return apiService.getTljEnable(requestBody);
    }


    /**
     * 获取分享信息
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseShareInfo> getShareInfo(RequestBody requestBody) {
        return apiService.getShareInfo(requestBody);
    }

    /**
     * The only request method here that takes no request body.
     */
    public Observable<ResponseServerTime> getServerTime() {
        return apiService.getServerTime();
    }

    /**
     * 获取Baidu
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseBaiDu> getBaiDu(RequestBody requestBody) {
        return apiService.getBaiDu(requestBody);
    }

    /**
     * 获取软件更新信息
     *
     * @param requestBody 请求参数
     * @return 返回值
     */
    public Observable<ResponseAppUpdate> getAppUpdate(RequestBody requestBody) {
        return apiService.getAppUpdate(requestBody);
    }

    public Observable<ResponseMessage> getMessageDetail(RequestBody requestBody) {
        return apiService.getMessageDetail(requestBody);
    }

    public Observable<ResponseMqttClient> getMqttClient(RequestBody requestBody) {
        return apiService.getMqttClient(requestBody);
    }

    public Observable<ResponseAdPopularize> getAdPopularize(RequestBody requestBody) {
        return apiService.getAdPopularize(requestBody);
    }


    public Observable<ResponseMessage> getMessageCount(RequestBody requestBody) {
        return apiService.getMessageCount(requestBody);
    }

    public Observable<ResponseTodayTotalUpdateData> getTodayTotalUpdateData(RequestBody requestBody) {
        return apiService.getTodayTotalUpdateData(requestBody);
    }

    public Observable<ResponseCategoryPro> getCategoryPro(RequestBody requestBody) {
        return apiService.getCategoryPro(requestBody);
    }


    public Observable<ResponsePageConfig> getPageConfig(RequestBody requestBody) {
        return apiService.getPageConfig(requestBody);
    }

    public Observable<ResponseCollectList> getCollectList(RequestBody requestBody) {
        // As with the other body-typed methods, a non-2xx response reaches subscribers through
        // onError rather than as a parsed object.
        return apiService.getCollectList(requestBody);
    }



}
