package contract;

import com.cylevik.enterprise.model.bean.LocationBean;
import com.cylevik.frame.mvp.BaseView;

/**
 * startPolling and requestLocation both take the vin; requestLocation adds an int method, and
 * locations come back through onLocationUpdated.
 */
public interface CarTraceContract {

    interface View extends BaseView {

        void onLocationUpdated(LocationBean location);

        void stopRefreshAnimation();
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<View> {

        void startPolling(String vin);

        void requestLocation(String vin, int method);
    }
}
