package contract;

import com.cylevik.enterprise.model.bean.CarCountBean;
import com.cylevik.enterprise.model.bean.OwnCarManageBean;
import com.cylevik.enterprise.model.bean.RentCarManageBean;
import com.cylevik.frame.mvp.BaseView;

import java.util.List;

/**
 * Car management screen: the presenter loads the count, rented cars and own cars through separate
 * calls, each answered by its own show method. onSearchTextChanged and filterCars take the search
 * text, and finishRefresh ends the refresh indicator.
 */
public interface CarManagerContract {

    interface View extends BaseView {

        void showRentCars(List<RentCarManageBean> rentCars);

        void showOwnCars(List<OwnCarManageBean> ownCars);

        void showCarCount(CarCountBean countBean);

        void finishRefresh();
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<View> {

        void onSearchTextChanged(String s);

        void filterCars(String keyword);

        void loadCarCount();

        void loadRentCars();

        void loadOwnCars();
    }
}
