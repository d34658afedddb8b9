/*
 * Declares the backend API as Retrofit methods, each returning an RxJava Observable of the raw
 * response body. Calling a method only builds the Observable: the request is sent when it is
 * subscribed, and again on every new subscription. RetrofitHelper supplies the base URL, timeouts,
 * token header and scalars converter, which hands the body back as a String for callers to parse.
 * POST methods are form-encoded, so each @Field becomes a name=value pair in the body, with int
 * arguments written as decimal text.
 */
package com.example.dc.zupubao.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

// Each path is the method name (relative to the base URL); the user's token goes in the "token" header.
public interface RetrofitService {

    // 登录
    @FormUrlEncoded @POST("sendsms")
    Observable<String> sendsms(@Field("phone") String phone, @Field("cityId") String cityId);

    /**
     * Passing null for any String argument leaves that field out of the body, while an empty
     * string sends it with no value.
     */
    @FormUrlEncoded @POST("login")
    Observable<String> login(@Field("phone") String phone, @Field("code") String code, @Field("provinceId") String provinceId,
                             @Field("cityId") String cityId, @Field("channel") String channel);

    /**
     * Sends the same fields as login plus openId, but in a different order (openId, code, phone
     * first), so callers must match arguments by position.
     */
    @FormUrlEncoded @POST("weChatLogin")
    Observable<String> weChatLogin(@Field("openId") String openId, @Field("code") String code, @Field("phone") String phone,
                                   @Field("provinceId") String provinceId, @Field("cityId") String cityId, @Field("channel") String channel);

    // 首页、城市、版本
    @FormUrlEncoded @POST("equalsCityName")
    Observable<String> equalsCityName(@Field("cityName") String cityName);

    /**
     * Only the city id is sent; apart from it, the request carries just the token header added by
     * RetrofitHelper.
     */
    @FormUrlEncoded @POST("showInfo")
    Observable<String> showInfo(@Field("cityId") String cityId);

    /**
     * A GET with no parameters, so the token header, when present, is the only per-user input
     * sent.
     */
    @GET("getUserStatus")
    Observable<String> getUserStatus();

    /**
     * Also a parameterless GET; without a saved token it goes out with no user information at all.
     */
    @GET("getOpenedCityList")
    Observable<String> getOpenedCityList();

    /**
     * platform is sent exactly as given; no set of allowed values is enforced here.
     */
    @FormUrlEncoded @POST("getUpgradeVersionInfo")
    Observable<String> getUpgradeVersionInfo(@Field("platform") String platform);

    /**
     * City-scoped, like getMsgList and updateMsgStatus below, which also take cityId.
     */
    @FormUrlEncoded @POST("getMsgStatus")
    Observable<String> getMsgStatus(@Field("cityId") String cityId);

    // 商铺
    /** 找铺列表：{"code":"101","list":[ShopListEntity.ListBean]}，ids 为空串时不筛选 */
    @FormUrlEncoded @POST("getShopList")
    Observable<String> getShopList(@Field("cityId") String cityId, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum,
                                   @Field("businessCircleId") String businessCircleId, @Field("businessTypeId") String businessTypeId,
                                   @Field("areaId") String areaId, @Field("monthlyId") String monthlyId,
                                   @Field("transfeeId") String transfeeId, @Field("search") String search);

    /** 找铺筛选条件：SearchConditonEntity 的各个键 */
    @FormUrlEncoded @POST("getSearchConditon")
    Observable<String> getSearchConditon(@Field("cityId") String cityId);

    /**
     * getShopDetails and getNewShopDetail take the same single shopId field and differ only in
     * path.
     */
    @FormUrlEncoded @POST("getShopDetails")
    Observable<String> getShopDetails(@Field("shopId") String shopId);

    @FormUrlEncoded @POST("getNewShopDetail")
    Observable<String> getNewShopDetail(@Field("shopId") String shopId);

    /** type "1" records a view of shopId, "0" only asks for the quota. */
    @FormUrlEncoded @POST("shopCheckedRecords")
    Observable<String> shopCheckedRecords(@Field("type") String type, @Field("shopId") String shopId, @Field("cityId") String cityId);

    /** type "0": id is a shop; type "1": id is a rent-seeking request ("103" = today's 30 calls used up). */
    @FormUrlEncoded @POST("selectPhone")
    Observable<String> selectPhone(@Field("id") String id, @Field("type") String type);

    /**
     * saveCollection and cancelCollection each take one shopId, whereas deleteCollection below
     * takes all its ids in one ids field.
     */
    @FormUrlEncoded @POST("saveCollection")
    Observable<String> saveCollection(@Field("shopId") String shopId);

    @FormUrlEncoded @POST("cancelCollection")
    Observable<String> cancelCollection(@Field("shopId") String shopId);

    /**
     * Takes cityId before shopId, while submitCorrectionInfo below takes them in the opposite
     * order, so positional arguments are easy to swap.
     */
    @FormUrlEncoded @POST("getCorrectionInfo")
    Observable<String> getCorrectionInfo(@Field("cityId") String cityId, @Field("shopId") String shopId);

    /**
     * No length or value limits are applied to type or content by this declaration.
     */
    @FormUrlEncoded @POST("submitCorrectionInfo")
    Observable<String> submitCorrectionInfo(@Field("shopId") String shopId, @Field("cityId") String cityId,
                                            @Field("type") String type, @Field("content") String content);

    @FormUrlEncoded @POST("addCutomer")
    Observable<String> addCutomer(@Field("phone") String phone, @Field("type") String type, @Field("cityId") String cityId,
                                  @Field("provinceId") String provinceId, @Field("source") String source);

    // 搜索、列表、资讯
    @FormUrlEncoded @POST("getShopListSearch")
    Observable<String> getShopListSearch(@Field("cityId") String cityId, @Field("pageSize") String pageSize,
                                         @Field("pageNum") String pageNum, @Field("search") String search);

    /**
     * getBrandList and loadBrandList have identical fields and differ only in path.
     */
    @FormUrlEncoded @POST("getBrandList")
    Observable<String> getBrandList(@Field("pageSize") int pageSize, @Field("pageNum") int pageNum, @Field("cityId") String cityId);

    @FormUrlEncoded @POST("loadBrandList")
    Observable<String> loadBrandList(@Field("pageSize") int pageSize, @Field("pageNum") int pageNum, @Field("cityId") String cityId);

    /**
     * Unlike most list calls here, pageNum comes before pageSize and both are Strings, so
     * arguments passed in pageSize-first order would be swapped.
     */
    @FormUrlEncoded @POST("getAticleList")
    Observable<String> getAticleList(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("cityId") String cityId);

    /**
     * Same parameter order as getAticleList: pageNum, pageSize, cityId.
     */
    @FormUrlEncoded @POST("getLoadAticleList")
    Observable<String> getLoadAticleList(@Field("pageNum") String pageNum, @Field("pageSize") String pageSize, @Field("cityId") String cityId);

    /**
     * Paging comes first (pageSize, then pageNum), followed by cityId.
     */
    @FormUrlEncoded @POST("selectSolicit")
    Observable<String> selectSolicit(@Field("pageSize") int pageSize, @Field("pageNum") int pageNum, @Field("cityId") String cityId);

    /** 求租详情：{"code":"101","detail":{QzInfoDetailsEntity.DetailBean}} */
    @FormUrlEncoded @POST("selectSolicitDetail")
    Observable<String> selectSolicitDetail(@Field("id") String id);

    /** 能否联系求租人：flag "true"，否则 reason "member"（需会员）或 "publish"（需先发布转铺） */
    @FormUrlEncoded @POST("isZhrVip")
    Observable<String> isZhrVip(@Field("id") String id, @Field("cityId") String cityId);

    // 发布 (type: "1" 转让, "0" 出租, "2" 求租)
    @FormUrlEncoded @POST("isPublish")
    Observable<String> isPublish(@Field("cityId") String cityId, @Field("type") String type);

    /**
     * Takes the same cityId and type pair as isPublish above.
     */
    @FormUrlEncoded @POST("getAreas")
    Observable<String> getAreas(@Field("cityId") String cityId, @Field("type") String type);

    /**
     * imgs carries all images in one field, so several images must be joined into a single string
     * before the call.
     */
    @FormUrlEncoded @POST("saveInfoZhr")
    Observable<String> saveInfoZhr(@Field("cityId") String cityId, @Field("type") String type, @Field("imgs") String imgs,
                                   @Field("areaId") String areaId, @Field("circleId") String circleId, @Field("address") String address,
                                   @Field("acreage") String acreage, @Field("monthlyRent") String monthlyRent,
                                   @Field("transferFee") String transferFee, @Field("transfeeFlag") String transfeeFlag,
                                   @Field("linkman") String linkman);

    /**
     * Sends the same fields as saveInfoZhr except transferFee and transfeeFlag.
     */
    @FormUrlEncoded @POST("saveInfoCz")
    Observable<String> saveInfoCz(@Field("cityId") String cityId, @Field("type") String type, @Field("imgs") String imgs,
                                  @Field("areaId") String areaId, @Field("circleId") String circleId, @Field("address") String address,
                                  @Field("acreage") String acreage, @Field("monthlyRent") String monthlyRent,
                                  @Field("linkman") String linkman);

    /**
     * Acreage and monthly rent are each sent as a lower and an upper string, and this declaration
     * does not enforce any ordering between them.
     */
    @FormUrlEncoded @POST("saveInfoQz")
    Observable<String> saveInfoQz(@Field("cityId") String cityId, @Field("type") String type,
                                  @Field("businessTypeId") String businessTypeId, @Field("businessSubTypeId") String businessSubTypeId,
                                  @Field("acreageLower") String acreageLower, @Field("acreageUpper") String acreageUpper,
                                  @Field("monthlyRentLower") String monthlyRentLower, @Field("monthlyRentUpper") String monthlyRentUpper,
                                  @Field("areaId") String areaId, @Field("circleId") String circleId,
                                  @Field("shopTypeId") String shopTypeId, @Field("linkman") String linkman);

    /**
     * Same shape as getPhotoList: cityId, int paging, then type.
     */
    @FormUrlEncoded @POST("getPublishList")
    Observable<String> getPublishList(@Field("cityId") String cityId, @Field("pageSize") int pageSize,
                                      @Field("pageNum") int pageNum, @Field("type") String type);

    /**
     * type comes before id; swapping the arguments would send the id as the type.
     */
    @FormUrlEncoded @POST("delShop")
    Observable<String> delShop(@Field("type") String type, @Field("id") String id);

    // 我的
    @FormUrlEncoded @POST("selectCollectionList")
    Observable<String> selectCollectionList(@Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /**
     * All ids travel as one string, so the caller decides how they are joined.
     */
    @FormUrlEncoded @POST("deleteCollection")
    Observable<String> deleteCollection(@Field("ids") String ids);

    /**
     * getMyMember, selectCollectionList, getOrderAll and getOrder page without any cityId.
     */
    @FormUrlEncoded @POST("getMyMember")
    Observable<String> getMyMember(@Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /**
     * Sends only the city id.
     */
    @FormUrlEncoded @POST("shareAddRecords")
    Observable<String> shareAddRecords(@Field("cityId") String cityId);

    /**
     * Paging first, then cityId.
     */
    @FormUrlEncoded @POST("selectUserOperList")
    Observable<String> selectUserOperList(@Field("pageSize") int pageSize, @Field("pageNum") int pageNum, @Field("cityId") String cityId);

    /**
     * Has no status filter; getOrder below adds status as its first field.
     */
    @FormUrlEncoded @POST("getOrderAll")
    Observable<String> getOrderAll(@Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    @FormUrlEncoded @POST("getOrder")
    Observable<String> getOrder(@Field("status") String status, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /**
     * cityId comes first here, before the paging values.
     */
    @FormUrlEncoded @POST("getMsgList")
    Observable<String> getMsgList(@Field("cityId") String cityId, @Field("pageSize") int pageSize, @Field("pageNum") int pageNum);

    /** id "0" marks every message read. */
    @FormUrlEncoded @POST("updateMsgStatus")
    Observable<String> updateMsgStatus(@Field("cityId") String cityId, @Field("id") String id);

    // 拍店
    @FormUrlEncoded @POST("verifyPhone")
    Observable<String> verifyPhone(@Field("phone") String phone, @Field("cityId") String cityId);

    /**
     * lngLat is a single field, so longitude and latitude are combined into one string by the
     * caller.
     */
    @FormUrlEncoded @POST("savePhotoInfo")
    Observable<String> savePhotoInfo(@Field("phone") String phone, @Field("cityId") String cityId, @Field("imgs") String imgs,
                                     @Field("address") String address, @Field("lngLat") String lngLat);

    /**
     * Same field order as getPublishList: cityId, int paging, then type.
     */
    @FormUrlEncoded @POST("getPhotoList")
    Observable<String> getPhotoList(@Field("cityId") String cityId, @Field("pageSize") int pageSize,
                                    @Field("pageNum") int pageNum, @Field("type") String type);

    // 支付 (orderSource "0")
    @FormUrlEncoded @POST("getPayAmount")
    Observable<String> getPayAmount(@Field("cityId") String cityId, @Field("productId") String productId);

    /**
     * The Order methods identify an existing order by orderNo, while the Id methods take a
     * productId; the WeChat and Alipay variants send identical fields.
     */
    @FormUrlEncoded @POST("appWeChatPayOrder")
    Observable<String> appWeChatPayOrder(@Field("cityId") String cityId, @Field("orderNo") String orderNo, @Field("orderSource") String orderSource);

    @FormUrlEncoded @POST("appWeChatPayId")
    Observable<String> appWeChatPayId(@Field("cityId") String cityId, @Field("productId") String productId, @Field("orderSource") String orderSource);

    @FormUrlEncoded @POST("appAliPayOrder")
    Observable<String> appAliPayOrder(@Field("cityId") String cityId, @Field("orderNo") String orderNo, @Field("orderSource") String orderSource);

    /**
     * Same fields as appWeChatPayId, sent to the Alipay path.
     */
    @FormUrlEncoded @POST("appAliPayId")
    Observable<String> appAliPayId(@Field("cityId") String cityId, @Field("productId") String productId, @Field("orderSource") String orderSource);

    // 顾问、即时通讯
    @FormUrlEncoded @POST("getuserInfo")
    Observable<String> getuserInfo(@Field("userId") String userId);

    /**
     * Paging here is String-typed and comes after cityId.
     */
    @FormUrlEncoded @POST("guWenInfofindWorkerPage")
    Observable<String> guWenInfofindWorkerPage(@Field("cityId") String cityId, @Field("pageSize") String pageSize, @Field("pageNum") String pageNum);

    /**
     * Only the worker id is sent; handOver below sends it together with a customer id.
     */
    @FormUrlEncoded @POST("checkChangeKeHu")
    Observable<String> checkChangeKeHu(@Field("workerId") String workerId);

    @FormUrlEncoded @POST("handOver")
    Observable<String> handOver(@Field("workerId") String workerId, @Field("customerId") String customerId);

    /**
     * Sends only the city id.
     */
    @FormUrlEncoded @POST("getProductCatgory")
    Observable<String> getProductCatgory(@Field("cityId") String cityId);

    /**
     * Every sendCustomText method sends both senderId and targetId. They differ only in their
     * payload fields: catgory plus cityId here, shopId plus msgType next, and shopId plus phone
     * last.
     */
    @FormUrlEncoded @POST("sendCustomTextForProduct")
    Observable<String> sendCustomTextForProduct(@Field("senderId") String senderId, @Field("targetId") String targetId,
                                                @Field("catgory") String catgory, @Field("cityId") String cityId);

    @FormUrlEncoded @POST("sendCustomTextForShop")
    Observable<String> sendCustomTextForShop(@Field("senderId") String senderId, @Field("targetId") String targetId,
                                             @Field("shopId") String shopId, @Field("msgType") String msgType);

    @FormUrlEncoded @POST("sendCustomTextForSimple")
    Observable<String> sendCustomTextForSimple(@Field("senderId") String senderId, @Field("targetId") String targetId,
                                               @Field("shopId") String shopId, @Field("phone") String phone);
}
