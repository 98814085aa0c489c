/*
 * Declares the Retrofit endpoints for signing in, requesting a verification code, looking up users
 * by phone or name, reading group and configuration data, going online, checking for app updates
 * and adding or binding group users. Each method returns an RxJava Observable whose request starts
 * on subscription, with relative paths resolved against the Retrofit base URL. Most paths sit
 * under groupCarApi, but checkVersion posts to app/version/check with five form fields. loginApp
 * returns its result as a String inside HttpResponse, while getGroupAppCode returns only
 * BaseHttpResponse, so the code request yields a status and no payload.
 */
package app.api;

import com.cylevik.enterprise.model.bean.AppConfig;
import com.cylevik.enterprise.model.bean.EnterpriseBean;
import com.cylevik.enterprise.model.bean.GroupInfoBean;
import com.cylevik.enterprise.model.bean.GroupUserInfo;
import com.cylevik.enterprise.model.bean.PersonBean;
import com.cylevik.enterprise.model.bean.VersionBean;
import com.cylevik.enterprise.model.request.CodeBody;
import com.cylevik.enterprise.model.request.LoginBody;
import com.cylevik.enterprise.model.request.OnlineBody;
import com.cylevik.enterprise.model.request.PhoneBody;
import com.cylevik.http.BaseHttpResponse;
import com.cylevik.http.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：调用app注册等相关接口
 */
public interface GroupService {

    /**
     * 登录
     */
    @POST("groupCarApi/group/loginApp")
    Observable<HttpResponse<String>> loginApp(@Body LoginBody loginBody);

    /**
     * 验证码获取
     */
    @POST("groupCarApi/group/getGroupAppCode")
    Observable<BaseHttpResponse> getGroupAppCode(@Body CodeBody codeBody);

    /**
     * 根据姓名或手机号查询用户
     */
    @GET("groupCarApi/groupsubscriber/querySubByNameAndPhone")
    Observable<HttpResponse<List<PersonBean>>> querySubByNameAndPhone(@Query("queryWord") String queryWord);

    /**
     * 根据手机号查询用户信息
     */
    @GET("groupCarApi/groupsubscriber/getSubForPhoneNo")
    Observable<HttpResponse<GroupUserInfo>> getSubForPhoneNo(@Query("phoneNo") String phoneNo);

    /**
     * 根据手机号获取集团信息
     */
    @POST("groupCarApi/group/getGroupInfoByPhone")
    Observable<HttpResponse<EnterpriseBean>> getGroupInfoByPhone(@Body PhoneBody body);

    /**
     * 上线操作
     */
    @POST("groupCarApi/groupsubscriber/updateOnline")
    Observable<HttpResponse<String>> updateOnline(@Body OnlineBody body);

    /**
     * Posts with no body, fields or query, so the request itself names no user. The reply is read
     * as EnterpriseBean, the same type getGroupInfoByPhone yields for a phone lookup. getAppConfig
     * below uses the getSysConfig path that GroupCarService maps to SysConfigBean, so both types
     * must fit the same reply.
     */
    @POST("groupCarApi/group/getUserInfo")
    Observable<HttpResponse<EnterpriseBean>> getUserInfo();

    /**
     * 获取app配置信息
     */
    @POST("groupCarApi/group/getSysConfig")
    Observable<HttpResponse<AppConfig>> getAppConfig();

    /**
     * 获取集团信息
     */
    @POST("groupCarApi/group/getGroupInfo")
    Observable<HttpResponse<GroupInfoBean>> getGroupInfo();

    /**
     * 绑定集团用户
     */
    @FormUrlEncoded
    @POST("groupCarApi/groupsubscriber/bindGroupSub")
    Observable<HttpResponse<String>> bindGroupSub(@Field("gsId") String gsId,
                                                  @Field("state") int state,
                                                  @Field("subId") String subId);

    /**
     * 添加集团用户（无需审核）
     */
    @FormUrlEncoded
    @POST("groupCarApi/groupsubscriber/addGroupSubForNoCheck")
    Observable<HttpResponse<String>> addGroupSubForNoCheck(@Field("name") String name,
                                                           @Field("phoneNo") String phoneNo);

    /**
     * 获取app版本更新信息
     */
    @FormUrlEncoded
    @POST("app/version/check")
    Observable<HttpResponse<VersionBean>> checkVersion(@Field("itermSystem") String itermSystem,
                                                       @Field("version") String version,
                                                       @Field("areaCode") String areaCode,
                                                       @Field("platform") String platform,
                                                       @Field("appCode") String appCode);

    /**
     * 添加集团用户
     */
    @FormUrlEncoded
    @POST("groupCarApi/groupsubscriber/addGroupSub")
    Observable<HttpResponse<String>> addGroupSub(@Field("subId") String subId);
}
