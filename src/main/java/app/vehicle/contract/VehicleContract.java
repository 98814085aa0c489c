/*
 * Defines the view and presenter pair for vehicle screens. The presenter loads paged vehicle info
 * or status, and the view receives each response wrapped in HttpResponse and can end a
 * pull-to-refresh.
 */
package app.vehicle.contract;

import com.cylevik.enterprise.model.bean.VehicleResponse;
import com.cylevik.frame.mvp.BaseView;
import com.cylevik.frame.mvp.Presenter;
import com.cylevik.http.HttpResponse;

public interface VehicleContract {
    interface VehicleView extends BaseView{

        void showVehicleInfo(HttpResponse<VehicleResponse> vehicleResponse);

        void finishRefresh();

        void showVehicleStatus(HttpResponse<VehicleResponse> vehicleResponse);
    }

    interface VehiclePresenter extends Presenter<VehicleView>{
        /**
         * Both loaders take the same paging parameters, with the search keyword first.
         */
        void loadVehicleInfo(String keyword, int pageNum, int pageSize);
        void loadVehicleStatus(String keyword, int pageNum, int pageSize);
    }
}
