package contract;

import com.cylevik.enterprise.model.bean.CarCountBean;
import com.cylevik.enterprise.model.bean.EnterpriseBean;
import com.cylevik.enterprise.model.bean.GroupCarBean;
import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.frame.mvp.BaseView;

import java.util.List;

/**
 * Home screen: the presenter fetches the enterprise by phone, the order status, the car count, own
 * cars, rented cars and car info, with or without the loading dialog, and each answer has its
 * matching show method. checkApplyCar passes a car and its type, and both come back in
 * showOrderResult with a Boolean flag. searchCar takes free text, and finishRefresh ends the
 * refresh indicator.
 */
public interface HomeContract {

    interface HomeView extends BaseView {

        void finishRefresh();

        void showCarCount(CarCountBean carCount);

        void showCarList(List<GroupCarBean> carList);

        void showGroupCarList(List<GroupCarBean> carList);

        void showEnterpriseInfo(EnterpriseBean enterprise);

        void showOrderStatus(OrderStatusBean orderStatus);

        void showOrderResult(Boolean isChanging, GroupCarBean car, String carType);
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<HomeView> {

        void loadEnterprise(String phone);

        void loadOrderStatus();

        void loadCarCount();

        void loadOwnCars();

        void loadRentCars();

        void loadCarInfoWithLoading();

        void loadCarInfo();

        void checkApplyCar(GroupCarBean car, String carType);

        void searchCar(String text);
    }
}
