package contract;

import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.frame.mvp.BaseView;
import com.cylevik.http.HttpResponse;

import java.util.List;

/**
 * Screen for filing an application: the presenter loads the current order status and the form's
 * option list. insertApply sends the entered fields, and showInsertResult receives the whole
 * HttpResponse<String> rather than unwrapped data, so the view reads success and msg itself.
 */
public interface ApplyStatusContract {

    interface View extends BaseView {

        void showOrderStatus(OrderStatusBean orderStatusBean);

        void showInsertResult(HttpResponse<String> response);

        void showOptions(List<String> options);
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<View> {

        void loadOrderStatus();

        void insertApply(String applyReason, String endHour, String startHour, String carNo,
                         String modelName, String address, String purpose, String destination,
                         String carType);

        void loadOptions();
    }
}
