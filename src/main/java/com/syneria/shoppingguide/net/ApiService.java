/*
 * Declares the app's Retrofit calls, each returning an RxJava 1 Observable whose type parameter
 * tells the converter which class to parse the reply into. Every method posts to the same relative
 * path "api", resolved against the Retrofit base URL, so choosing a method fixes only the expected
 * response type, not the endpoint. Nothing is sent until the Observable is subscribed, and each
 * new subscription sends the request again. A non-2xx reply reaches subscribers through onError
 * rather than onNext.
 */
package com.syneria.shoppingguide.net;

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

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 接口定义：路由 r 和其它参数都在加密的请求体里，所有接口提交到同一地址
 */
public interface ApiService {

    /**
     * Because the path is shared, a body built for one route but sent through another method is
     * parsed into the wrong class, so each body must stay paired with its method.
     */
    @POST("api")
    Observable<ResponseSearchWordRelative> getSearchWordRelative(@Body RequestBody requestBody);

    /**
     * The reply's data is read as a list of Today_Classify; check status before using it.
     */
    @POST("api")
    Observable<ResponseTodayClassify> getTodayClassify(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseCategoryProNew> getCategoryProNew(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseSearchNewResult> getSearchNewResult(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseNoCouponIntentData> getNoCouponIntentData(@Body RequestBody requestBody);

    /**
     * getGoodsList, getGoodsRanking, getGoodsTop and getGoods all parse into ResponseGoods and
     * differ only in the body the caller passes.
     */
    @POST("api")
    Observable<ResponseGoods> getGoodsList(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseGlobalDialog> getGlobalDialog(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseSearchProDialog> getSearchProDialog(@Body RequestBody requestBody);

    @POST("api")
    Observable<ListResponse> getListPage(@Body RequestBody requestBody);

    /**
     * ResponseSharePic declares no fields or accessors, so subscribers can learn from this call
     * only whether it succeeded or failed.
     */
    @POST("api")
    Observable<ResponseSharePic> getSharePic(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseSearchHot> getSearchHot(@Body RequestBody requestBody);

    /**
     * ResponseAppConfig is likewise empty, as are ResponseBaiDu and ResponseMqttClient further
     * down, so only the outcome of these calls is usable.
     */
    @POST("api")
    Observable<ResponseAppConfig> getAppConfig(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseNineListNew> getNineListNew(@Body RequestBody requestBody);

    /**
     * Returns the same type as getNineListNew; only the request body tells the two apart.
     */
    @POST("api")
    Observable<ResponseNineListNew> getNineList(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseNineNew> getNineNew(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseGoods> getGoodsRanking(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseGoods> getGoodsTop(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseCommonData> getCommonData(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseFootGoods> getFootGoods(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseHomePickGoods> getHomePickGoods(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseSnapUpNew> getSnapUpNew(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseGoods> getGoods(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseRushBuyRound> getRushBuyRound(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseStartPage> getStartPage(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseLauncherGuide> getLauncherGuide(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseGetCouponTimes> getCouponTimes(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseDiscountGoods> getDiscountGoods(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseHalfFareNew> getHalfFareNew(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseDdqListNew> getDdqListNew(@Body RequestBody requestBody);

    /**
     * The reply holds a status and a single url inside data; nothing initializes data, so check it
     * before dereferencing.
     */
    @POST("api")
    Observable<ResponseEveryRushIntentData> getEveryRushIntentData(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseGoodsDetailNew> getGoodsDetailNew(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseSoreGoodsList> getStoreGoodsList(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseGoodsDetailPic> getGoodsDetailPic(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseGoodsDetailShare> getGoodsDetailShare(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseGoodsRecommendHot> getGoodsRecommendHot(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseUserCenter> getUserCenter(@Body RequestBody requestBody);

    /**
     * getMessage, getMessageList, getMessageDetail and getMessageCount all parse into
     * ResponseMessage, so that one class has to hold whatever fields any of these replies use.
     */
    @POST("api")
    Observable<ResponseMessage> getMessage(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseMessage> getMessageList(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseTljEnable> getTljEnable(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseShareInfo> getShareInfo(@Body RequestBody requestBody);

    /**
     * The only method without a RequestBody parameter, so the caller supplies no body, yet
     * Retrofit still issues a POST to the same path.
     */
    @POST("api")
    Observable<ResponseServerTime> getServerTime();

    @POST("api")
    Observable<ResponseBaiDu> getBaiDu(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseAppUpdate> getAppUpdate(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseMessage> getMessageDetail(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseMqttClient> getMqttClient(@Body RequestBody requestBody);

    /**
     * Parses into a status plus data.info and data.list, as laid out in ResponseAdPopularize.
     */
    @POST("api")
    Observable<ResponseAdPopularize> getAdPopularize(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseMessage> getMessageCount(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseTodayTotalUpdateData> getTodayTotalUpdateData(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseCategoryPro> getCategoryPro(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponsePageConfig> getPageConfig(@Body RequestBody requestBody);

    @POST("api")
    Observable<ResponseCollectList> getCollectList(@Body RequestBody requestBody);
}
