package app.api;

import com.cylevik.enterprise.model.bean.BluetoothBean;
import com.cylevik.enterprise.model.bean.OrderDetail;
import com.cylevik.enterprise.model.request.BTRecordBody;
import com.cylevik.enterprise.model.request.CarNoBody;
import com.cylevik.http.BaseHttpResponse;
import com.cylevik.http.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 描述：调用车辆相关接口
 */
public interface CarService {

    /**
     * 获取车辆蓝牙信息
     */
    @POST("groupCarApi/car/getBlueInfo")
    Observable<HttpResponse<BluetoothBean>> getBlueInfo(@Body CarNoBody carNoBody);

    /**
     * 修改车辆锁状态
     */
    @POST("groupCarApi/car/updateCarLockState")
    Observable<BaseHttpResponse> updateCarLockState(@Body CarNoBody carNoBody);

    /**
     * 获取车辆详情
     */
    @POST("groupCarApi/car/getCarInfo")
    Observable<HttpResponse<OrderDetail>> getCarInfo(@Body CarNoBody carNoBody);

    /**
     * 添加蓝牙发送日志
     */
    @POST("groupCarApi/car/addBluetoothSendRecord")
    Observable<BaseHttpResponse> addBluetoothSendRecord(@Body BTRecordBody recordBody);

    /**
     * 还车
     */
    @POST("groupCarApi/car/returnCar")
    Observable<BaseHttpResponse> returnCar(@Body CarNoBody body);
}
