/*
 * Declares the Retrofit endpoints for group cars, task applications, traffic violations and group
 * configuration, each returning an RxJava Observable so the HTTP call is made only when a caller
 * subscribes. Paths are relative and resolve against the base URL of whatever Retrofit instance
 * builds the interface. Request data travels three ways: JSON through @Body objects, form fields
 * through @FormUrlEncoded with @Field, and URL query strings through @Query, which listGroupByType
 * uses even on a POST. Replies with a payload are wrapped in HttpResponse, paged violation lists
 * also in ListResponse, and replies without a payload arrive as BaseHttpResponse.
 */
package app.api;

import com.cylevik.enterprise.model.bean.ApplyInfo;
import com.cylevik.enterprise.model.bean.ApplyList;
import com.cylevik.enterprise.model.bean.CarCountBean;
import com.cylevik.enterprise.model.bean.CarInfo;
import com.cylevik.enterprise.model.bean.CarManagerBean;
import com.cylevik.enterprise.model.bean.GroupCarBean;
import com.cylevik.enterprise.model.bean.LocationBean;
import com.cylevik.enterprise.model.bean.NotifyBean;
import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.enterprise.model.bean.OwnCarManageBean;
import com.cylevik.enterprise.model.bean.RentCarManageBean;
import com.cylevik.enterprise.model.bean.SelectEnterprise;
import com.cylevik.enterprise.model.bean.SysConfigBean;
import com.cylevik.enterprise.model.bean.VehicleResponse;
import com.cylevik.enterprise.model.bean.ViolationBean;
import com.cylevik.enterprise.model.bean.ViolationCount;
import com.cylevik.enterprise.model.request.ApplyDetailBody;
import com.cylevik.enterprise.model.request.ApplyListBody;
import com.cylevik.enterprise.model.request.ApprovalListBody;
import com.cylevik.enterprise.model.request.CarInfoBody;
import com.cylevik.enterprise.model.request.InsertApplyBody;
import com.cylevik.enterprise.model.request.NotifyBody;
import com.cylevik.enterprise.model.request.OrderInfoBody;
import com.cylevik.enterprise.model.request.updateApplyBody;
import com.cylevik.http.BaseHttpResponse;
import com.cylevik.http.HttpResponse;
import com.cylevik.http.ListResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 描述：调用集团车和任务单相关接口
 */
public interface GroupCarService {
    /**
     * 查询集团车辆
     */
    @POST("groupCarApi/car/listGroupCar")
    Observable<HttpResponse<List<GroupCarBean>>> listGroupCarBeans();

    /**
     * Posts to the same listGroupCar path as listGroupCarBeans with no body and differs only in
     * the element type the converter builds, CarInfo instead of GroupCarBean, so callers choose
     * the method by the model they need and a change to the path must be made in both. The same
     * pattern recurs below: the listCar path serves both listCar and the form-encoded listCarByNo,
     * which adds a carNo field, and the getCarInfo path serves getCarDetail here and getCarInfo in
     * CarService with different body and reply types.
     */
    @POST("groupCarApi/car/listGroupCar")
    Observable<HttpResponse<List<CarInfo>>> listGroupCarInfos();

    /**
     * 查询我的任务单
     */
    @POST("groupCarApi/apply/listMyApplyRecords")
    Observable<HttpResponse<ApplyList>> listMyApplyRecords(@Body ApplyListBody body);

    /**
     * 查询我审核的任务单
     */
    @POST("groupCarApi/apply/listApproveRecordsByPage")
    Observable<HttpResponse<ApplyList>> listApproveRecordsByPage(@Body ApprovalListBody body);

    /**
     * 查询车辆详情
     */
    @POST("groupCarApi/car/getCarInfo")
    Observable<HttpResponse<CarInfo>> getCarDetail(@Body CarInfoBody body);

    /**
     * 查询任务单详情
     */
    @POST("groupCarApi/apply/getApplyInfoById")
    Observable<HttpResponse<ApplyInfo>> getApplyInfoById(@Body ApplyDetailBody body);

    /**
     * 车辆启动
     */
    @POST("groupCarApi/car/updateStartCar")
    Observable<HttpResponse<String>> updateStartCar(@Body CarInfoBody body);

    /**
     * 修改任务单状态
     */
    @POST("groupCarApi/apply/updateStateApply")
    Observable<HttpResponse<String>> updateStateApply(@Body updateApplyBody applyBody);

    /**
     * 查询有无运维工单
     */
    @POST("groupCarApi/car/queryOpeWorkOrder")
    Observable<HttpResponse<Boolean>> queryOpeWorkOrder(@Body OrderInfoBody body);

    /**
     * 申请车辆
     */
    @POST("groupCarApi/apply/insertApply")
    Observable<HttpResponse<String>> insertApply(@Body InsertApplyBody body);

    /**
     * 检查更新
     */
    @POST("groupCarApi/group/checkUpdate")
    Observable<HttpResponse<String>> checkUpdate();

    /**
     * 获取通知
     */
    @POST("groupCarApi/group/getNotify")
    Observable<HttpResponse<NotifyBean>> getNotify(@Body NotifyBody body);

    /**
     * 查询订单状态
     */
    @POST("groupCarApi/apply/getOrderStatus")
    Observable<HttpResponse<OrderStatusBean>> getOrderStatus();

    /**
     * 查询车辆数量
     */
    @GET("groupCarApi/car/getCarCount")
    Observable<HttpResponse<CarCountBean>> getCarCount();

    /**
     * 查询租赁车辆
     */
    @POST("groupCarApi/car/listCar")
    Observable<HttpResponse<List<RentCarManageBean>>> listCar();

    /**
     * 查询自有车辆
     */
    @POST("groupCarApi/car/listOwnCar")
    Observable<HttpResponse<List<OwnCarManageBean>>> listOwnCar();

    /**
     * 根据车牌号查询车辆
     */
    @FormUrlEncoded
    @POST("groupCarApi/car/listCar")
    Observable<HttpResponse<List<CarManagerBean>>> listCarByNo(@Field("carNo") String carNo);

    /**
     * 获取用车用途列表
     */
    @POST("groupCarApi/group/listCarUse")
    Observable<HttpResponse<List<String>>> listCarUse();

    /**
     * 获取app配置信息
     */
    @POST("groupCarApi/group/getSysConfig")
    Observable<HttpResponse<SysConfigBean>> getSysConfig();

    /**
     * 查询车辆位置信息
     */
    @GET("groupCarApi/appcarhistory/getCarLocation")
    Observable<HttpResponse<LocationBean>> getCarLocation(@Query("vin") String vin);

    /**
     * 查询集团自有车辆
     */
    @POST("groupCarApi/car/listGroupOwnCar")
    Observable<HttpResponse<List<GroupCarBean>>> listGroupOwnCar();

    /**
     * 查询交通违规
     *
     * @param isDeal  处理状态
     * @param current 当前页
     * @param size    页大小
     */
    @FormUrlEncoded
    @POST("groupCarApi/groupViolation/queryGroupViolation")
    Observable<HttpResponse<ListResponse<ViolationBean>>> queryGroupViolation(@Field("isDeal") boolean isDeal,
                                                                              @Field("current") int current,
                                                                              @Field("size") int size);

    /**
     * 查询我的交通违规
     */
    @FormUrlEncoded
    @POST("groupCarApi/groupViolation/queryMyGroupViolation")
    Observable<HttpResponse<ListResponse<ViolationBean>>> queryMyGroupViolation(@Field("isDeal") boolean isDeal,
                                                                                @Field("current") int current,
                                                                                @Field("size") int size);

    /**
     * 获取交通违规消息条数
     */
    @FormUrlEncoded
    @POST("groupCarApi/groupViolation/notice")
    Observable<HttpResponse<ViolationCount>> getViolationNotice(@Field("token") String token);

    /**
     * 更改交通违规归属人
     */
    @FormUrlEncoded
    @POST("groupCarApi/groupViolation/changeOwner")
    Observable<BaseHttpResponse> changeOwner(@Field("subId") String subId, @Field("violationId") String vid);

    /**
     * 按类型查询集团
     *
     * @param groupType 集团类型
     */
    @POST("groupCarApi/group/listGroupByType")
    Observable<HttpResponse<List<SelectEnterprise>>> listGroupByType(@Query("groupType") int groupType);

    /**
     * 分页查询集团用户日志
     */
    @GET("groupCarApi/groupsubscriberlog/getGroupSubLogListPage")
    Observable<HttpResponse<VehicleResponse>> getGroupSubLogListPage(@Query("current") int current,
                                                             @Query("size") int size,
                                                             @Query("keyword") String keyword);
}
