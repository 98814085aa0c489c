/*
 * MVP contract for the order screen: the presenter starts car use, loads car info and reads or
 * updates the order status, and the view shows the results or closes the page.
 */
package car.contract;

import com.cylevik.enterprise.model.bean.CarInfo;
import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.frame.mvp.BaseView;

public interface OrderContract {

    interface OrderView extends BaseView {

        void showCarInfo(CarInfo carInfo);

        void onUseStarted();

        void showOrderStatus(OrderStatusBean statusBean);

        void finishPage();
    }

    /**
     * All methods return void; answers reach OrderView.
     */
    interface OrderPresenter extends com.cylevik.frame.mvp.Presenter<OrderView> {

        void startUsingCar(String applyId);

        void loadCarInfo(String carNo, String carType);

        void refreshOrderStatus();

        void updateOrderStatus(String remark, int state, String applyId);
    }
}
