/*
 * Declares the HTTP endpoints the app calls through Retrofit. Each returns LiveData carrying a
 * Resource with either the parsed body or the error. Most app-server calls wrap their payload in
 * ApiResponse, which treats code 0 as success. asrCreate, FileDeldet and getOssToken use
 * OSApiResponse, which treats code 200 as success, and getBauDuToken returns a raw JsonObject.
 * Fixed paths resolve against the configured base URL, while methods taking @Url go to whatever
 * address the caller supplies. Results are meant to be observed, for example by a BaseObserver,
 * which hands callback only a non-null result.
 */
package com.bellabex.txtturn.net;

import androidx.lifecycle.LiveData;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import com.github.leonardoxh.livedatacalladapter.Resource;
import com.google.gson.JsonObject;
import com.bellabex.txtturn.bean.AppInfo;
import com.bellabex.txtturn.bean.Authorization;
import com.bellabex.txtturn.bean.ConfigMsg;
import com.bellabex.txtturn.bean.CreateBean;
import com.bellabex.txtturn.bean.LoginBean;
import com.bellabex.txtturn.bean.OrderAliBean;
import com.bellabex.txtturn.bean.OrderInfoBean;
import com.bellabex.txtturn.bean.OssConfigInfo;
import com.bellabex.txtturn.bean.PayRulsetBean;
import com.bellabex.txtturn.bean.PhoneBean;
import com.bellabex.txtturn.bean.Price;
import com.bellabex.txtturn.bean.QueryBean_oss;
import com.bellabex.txtturn.bean.TimesBean;
import com.bellabex.txtturn.bean.VipBean;
import com.bellabex.txtturn.bean.creatTaskBean;
import com.bellabex.txtturn.bean.listPageBeanItem;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {  //验证码登录
    /**
     * A path beginning with a slash replaces any path segment of the base URL, keeping only its
     * scheme and host.
     */
    @POST("/txtturn/loginVerification")
    public LiveData<Resource<ApiResponse<PhoneBean>>>  phoneLogin(@Body RequestBody ttsRequest);

    //验证码
    @POST("/txtturn/getPhoneCode")
    public LiveData<Resource<ApiResponse<String>>>  getPhoneCode(@Body RequestBody ttsRequest);
    //配置信息开关检查
    @POST("/txtturn/initV2")
    public LiveData<Resource<ApiResponse<ConfigMsg>>> getConfigMsg(@Body RequestBody ttsRequest);


    //会员信息
    @POST("/txtturn/getVipMember")
    public LiveData<Resource<ApiResponse<VipBean>>>  getVipMember(@Body RequestBody ttsRequest);
    /**
     * Takes a prebuilt RequestBody like the other JSON endpoints; the caller chooses its content
     * and media type.
     */
    @POST("/txtturn/queryOrder")
    public LiveData<Resource<ApiResponse<PayRulsetBean>>>  queryOrder(@Body RequestBody ttsRequest);
    //微信下单
    @POST("/txtturn/wechat_pay")
    public LiveData<Resource<ApiResponse<OrderInfoBean>>> wechatPay(@Body RequestBody ttsRequest);


    //支付宝下单
    @POST("/txtturn/ali_pay")
    public LiveData<Resource<ApiResponse<OrderAliBean>>>  aLiPay(@Body RequestBody ttsRequest);
    //qq登录
    @POST("/txtturn/qq_login")
    public LiveData<Resource<ApiResponse<LoginBean>>> QQLogin(@Body RequestBody ttsRequest);

    //微信登录
    @FormUrlEncoded
    @POST("/txtturn/wx_login")
    LiveData<Resource<ApiResponse<LoginBean>>> wxLogin(
            @Field("verName") String verName,
             @Field("verCode") int verCode,
             @Field("b") String b,
             @Field("m") String m,
             @Field("sv") String sv,
             @Field("imei") String imei,
             @Field("code")  String code);

    //oss上传
    @POST
    @Multipart
    LiveData<Resource<ApiResponse<creatTaskBean>>> upLoadOss(
            @Url String url,
           @Part List<MultipartBody.Part> part
    );

    //创建语音识别
    @POST
    LiveData<Resource<OSApiResponse<CreateBean>>> asrCreate(
           @Url String  url,
           @Body JsonObject jsonObject

    );
    /**
     * Unlike asrCreate, this reply is read as an ApiResponse, so its success test is code 0 rather
     * than 200.
     */
    @POST
    LiveData<Resource<ApiResponse<QueryBean_oss>>> asrQuery(
           @Url String  url,
           @Body RequestBody ttsRequest

    );

    /**
     * Uses a different path prefix from the login and payment calls but the same base URL.
     */
    @POST("/speechtotext/createByExternal")
    public LiveData<Resource<ApiResponse<creatTaskBean>>> createByExternal(@Body RequestBody ttsRequest);

    /*
     * 删除语音识别
     * */
	@POST
	public LiveData<Resource<ApiResponse<String>>> asrDelete(@Url String url, @Body RequestBody ttsRequest);
	
	/*
	 * 列表
	 * */
	@POST
	public LiveData<Resource<ApiResponse<List<listPageBeanItem>>>> asrListPage(@Url String url, @Body RequestBody ttsRequest);

    /**
     * No body parameter is declared, so everything the endpoint needs must be encoded in the given
     * URL.
     */
    @POST
    public LiveData<Resource<OSApiResponse<String>>> FileDeldet(@Url String url);

    /**
     * A GET with a caller-supplied URL; any query parameters must already be part of it.
     */
    @GET
    public LiveData<Resource<OSApiResponse<OssConfigInfo>>> getOssToken(@Url String url);
    /**
     * Sends the three credential values as form fields and returns the reply unwrapped, so the
     * caller reads fields from the JsonObject itself.
     */
    @FormUrlEncoded
    @POST
    public LiveData<Resource<JsonObject>> getBauDuToken(
            @Url String url
            , @Field("grant_type") String grant_type
            , @Field("client_id") String client_id
            , @Field("client_secret") String client_secret);

    /*
     * 获取权限
     * */
    @POST("/videoextract/getAuthorization")
	public LiveData<Resource<ApiResponse<Authorization>>> getAuthorization(@Body RequestBody ttsRequest);
	
	/*
	 * 获取价格
	 * */
	@GET
	public LiveData<Resource<ApiResponse<List<Price>>>> getPrice2(@Url String url);
	
	/*
	 * 获取次数
	 * */
	@GET("/service/api/iosFunctionSwitch")
	public LiveData<Resource<ApiResponse<TimesBean>>> getTimes(@Query("packageName") String packageName);

    /**
     * All three values are sent as query parameters; Retrofit leaves a null argument out of the
     * URL.
     */
    @GET("/service/api/functionSwitch")
    LiveData<Resource<ApiResponse<AppInfo>>> getAppInfo(@Query("packageName") String packageName,
                                                      @Query("functionName") String functionName,
                                                      @Query("versionNumber") String versionNumber);
}
