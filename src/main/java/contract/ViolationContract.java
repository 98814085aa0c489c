package contract;

import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.enterprise.model.bean.SysConfigBean;
import com.cylevik.enterprise.model.bean.ViolationCount;
import com.cylevik.frame.mvp.BaseView;

/**
 * Violation screen: the presenter fetches the violation count, the system config and the order
 * status. The resumeOrder flag given to getOrderStatus is handed back in showOrderStatus or
 * onOrderStatusFailed, so the view can tell why it asked.
 */
public interface ViolationContract {

    interface ViolationView extends BaseView {

        void showViolationCount(ViolationCount violationCount);

        void showSysConfig(SysConfigBean config);

        void showOrderStatus(OrderStatusBean orderStatus, boolean resumeOrder);

        void onOrderStatusFailed(boolean resumeOrder);
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<ViolationView> {

        void getViolationCount();

        void getSysConfig();

        void getOrderStatus(boolean resumeOrder);
    }
}
