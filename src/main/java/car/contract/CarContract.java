/*
 * MVP contract for the car screen: the presenter drives the car's Bluetooth link and the order's
 * server calls, and reports back only through the view's callbacks.
 */
package car.contract;

import com.cylevik.enterprise.model.bean.BluetoothBean;
import com.cylevik.enterprise.model.bean.OrderDetail;
import com.cylevik.enterprise.model.bean.ViolationCount;
import com.cylevik.enterprise.model.request.BTRecordBody;
import com.cylevik.enterprise.model.request.CarNoBody;
import com.cylevik.frame.mvp.BaseView;

public interface CarContract {

    /**
     * Besides BaseView, the view gets separate callbacks for the connecting, connected,
     * disconnected, lost and enabled Bluetooth states. Its error callbacks carry a numeric code
     * together with a tip text.
     */
    interface CarView extends BaseView {

        void showBluetooth(BluetoothBean bluetooth);

        void showBluetoothConnecting();

        void onBluetoothLost();

        void showCarState(int status);

        void showStatusError(int code, String tip);

        void setBluetoothConnected(boolean connected);

        void showBluetoothError(int code, String tip);

        void showEmpty();

        void showViolationCount(ViolationCount violationCount);

        void onBluetoothEnabled();

        void showResult(boolean success, String tip);

        void showOrderDetail(OrderDetail orderDetail);

        void onBluetoothDisconnected();

        void onBluetoothConnected();
    }

    /**
     * Every method but isBluetoothOpened returns void, so results reach the screen only through
     * CarView. isBluetoothOpened answers at once.
     */
    interface CarPresenter extends com.cylevik.frame.mvp.Presenter<CarView> {

        void loadBluetoothInfo(String carNo, String carType);

        void connectBluetooth(String name, String type);

        boolean isBluetoothOpened();

        /**
         * The lock command takes both the request body and the device description, so the
         * presenter needs the BluetoothBean shown earlier through showBluetooth.
         */
        void sendLockCommand(CarNoBody body, BluetoothBean bluetoothBean);

        void saveRecord(BTRecordBody body);

        void openBluetooth();

        void loadViolationCount();

        void returnCar(CarNoBody body);

        void loadOrderDetail(CarNoBody body);
    }
}
