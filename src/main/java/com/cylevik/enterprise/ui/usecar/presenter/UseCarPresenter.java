/*
 * Drives the use-car screen. It loads Bluetooth, order-detail and violation data from CarService
 * and GroupCarService, and sends lock and unlock commands either over a Bluetooth link or through
 * the server. Whether a link exists is kept in the App-wide connected flag: connect callbacks, the
 * BLE state listener and isBluetoothOpened write it, and sendLockCommand reads it through
 * isBluetoothMode to choose its path. attachView registers listeners on the BleManager singleton
 * and detachView removes them, so BLE state reaches the view only between those two calls.
 * Requests the user waits on show and hide loading around the call. The background loads
 * (Bluetooth info, violation count, send records) show none.
 */
package com.cylevik.enterprise.ui.usecar.presenter;

import android.util.Log;

import car.contract.CarContract;

import com.cylevik.bluetooth.manager.BleManager;
import com.cylevik.bluetooth.manager.BluetoothStateListener;
import com.cylevik.bluetooth.manager.ClassicManager;
import com.cylevik.bluetooth.manager.ConnectCallback;
import com.cylevik.bluetooth.manager.SendCallback;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.model.bean.BluetoothBean;
import com.cylevik.enterprise.model.bean.OrderDetail;
import com.cylevik.enterprise.model.bean.ViolationCount;
import com.cylevik.enterprise.model.request.BTRecordBody;
import com.cylevik.enterprise.model.request.CarNoBody;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;
import com.cylevik.http.BaseHttpResponse;
import com.cylevik.http.HttpApp;
import com.cylevik.http.HttpResponse;

import app.api.CarService;
import app.api.GroupCarService;
import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import util.common.CallUtils;
import util.common.ToastUtils;

public class UseCarPresenter extends RxPresenter<CarContract.CarView> implements CarContract.CarPresenter {

    /**
     * The source of the CarService and GroupCarService instances, fetched again for each request.
     */
    private ApiFactory apiFactory;

    /**
     * Injected constructor. UseCarPresenterFactory also calls it with the ApiFactory from its
     * provider.
     */
    @Inject
    public UseCarPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    /**
     * Error handler for loadBluetoothInfo that does nothing. A failed lookup shows no message and
     * leaves the screen as it was.
     */
    private static void ignoreBluetoothError(Throwable throwable) throws Exception {

    }

    /**
     * Used by loadOrderDetail. Because no order detail could be loaded, it hides loading, shows the
     * error text and switches the screen to its empty state.
     */
    private void onOrderDetailError(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
        view.showEmpty();
    }

    /**
     * Error handler for saveRecord that does nothing. A failed record upload is invisible to the
     * user.
     */
    private static void ignoreRecordError(Throwable throwable) throws Exception {

    }

    @Override
    public void loadBluetoothInfo(String carNo, String carType) {
        // Runs in the background with no loading. The view sees something only when a Bluetooth
        // bean actually arrives.
        addDisposable(apiFactory.getApi(CarService.class)
                .getBlueInfo(new CarNoBody(carNo, carType))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResponse<BluetoothBean>>() {
                    @Override
                    public void accept(HttpResponse<BluetoothBean> httpResponse) throws Exception {
                        // Both checks must pass. A successful response with null data is dropped
                        // just like a rejected one, so showBluetooth never receives null.
                        if (httpResponse.isSuccess() && httpResponse.getData() != null) {
                            view.showBluetooth(httpResponse.getData());
                        }
                    }
                }, new ErrorConsumer(throwable -> {
                    ignoreBluetoothError(throwable);
                })));
    }

    @Override
    public void connectBluetooth(String name, String type) {
        // The connecting state is shown first. The connect callbacks below later report the lost
        // link or dismiss the loading.
        view.showBluetoothConnecting();
        // Type "1" uses the classic client's search-and-connect. "2" and every other value use the
        // BLE client with identical callbacks. A null type throws NullPointerException, because
        // Java's switch on a String dereferences it.
        switch (type) {
            case "1":
                ClassicManager.getInstance()
                        .searchAndConnect(name, new ConnectCallback() {
                            @Override
                            public void onDisconnected() {
                                App.getInstance().setBluetoothConnected(false);
                                // The null check lets a connect result that arrives without an
                                // attached view still update the App flag without calling into the
                                // view.
                                if (view != null) {
                                    view.onBluetoothLost();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                App.getInstance().setBluetoothConnected(false);
                                if (view != null) {
                                    view.onBluetoothLost();
                                }
                            }

                            @Override
                            public void onConnected() {
                                // Setting the flag is what makes isBluetoothMode true, so later
                                // lock commands go over Bluetooth instead of the server.
                                App.getInstance().setBluetoothConnected(true);
                                if (view != null) {
                                    view.dismissLoading();
                                }
                            }
                        });
                break;
            case "2":
                BleManager.getInstance()
                        .startSearch(name, new ConnectCallback() {
                            // In both BLE branches a dropped link comes as onError("断开连接"),
                            // which clears the flag like a failed connect.
                            @Override
                            public void onDisconnected() {
                            }

                            @Override
                            public void onError(String msg) {
                                App.getInstance().setBluetoothConnected(false);
                                if (view != null) {
                                    view.onBluetoothLost();
                                }
                            }

                            @Override
                            public void onConnected() {
                                App.getInstance().setBluetoothConnected(true);
                                if (view != null) {
                                    view.dismissLoading();
                                }
                            }
                        });
                break;
            // Any type other than "1" or "2", for example "3" or "", gets the same BLE handling as
            // "2".
            default:
                BleManager.getInstance()
                        .startSearch(name, new ConnectCallback() {
                            @Override
                            public void onDisconnected() {
                            }

                            @Override
                            public void onError(String msg) {
                                App.getInstance().setBluetoothConnected(false);
                                if (view != null) {
                                    view.onBluetoothLost();
                                }
                            }

                            @Override
                            public void onConnected() {
                                App.getInstance().setBluetoothConnected(true);
                                if (view != null) {
                                    view.dismissLoading();
                                }
                            }
                        });
        }
    }

    @Override
    public boolean isBluetoothOpened() {
        // This only clears the flag and never sets it: with Bluetooth off no link stands.
        if (!BleManager.getInstance().isBluetoothOpened())
            App.getInstance().setBluetoothConnected(false);
        // The adapter is asked a second time, so the return value reflects its state at this
        // moment, independent of the flag.
        return BleManager.getInstance().isBluetoothOpened();
    }

    /**
     * Reads the App flag, not the adapter. It is true only after some onConnected and stays true
     * until an error, a Bluetooth-off event or isBluetoothOpened clears it.
     */
    public boolean isBluetoothMode() {
        return App.getInstance().isBluetoothConnected();
    }

    @Override
    public void sendLockCommand(final CarNoBody body, BluetoothBean bluetoothBean) {
        // The Bluetooth path needs both a live link flag and the device's command strings. If
        // either is missing, for example a null bean, the command falls back to the server request
        // below.
        if (isBluetoothMode() && bluetoothBean != null) {
            // Type 0 sends the close string. Any other type, for example 1, sends the open string.
            String content = body.getType() == 0 ? bluetoothBean.getBlueClose()
                    : bluetoothBean.getBlueOpen();
            // Device types are matched by substring, in this order, and the first match wins. A
            // device type that matches none of the three sends nothing and reports no result to
            // the view.
            if (bluetoothBean.getDeviceType().contains("索菱")) {
                view.showLoading();
                // This device type goes over the classic connection. Loading is shown before the
                // write and hidden in both callbacks.
                ClassicManager.getInstance().sendBytes(CallUtils.toBytes(content),
                        new SendCallback() {

                            @Override
                            public void onSuccess() {
                                view.hideLoading();
                                view.showCarState(body.getType());
                            }

                            @Override
                            public void onError(String msg) {
                                view.hideLoading();
                                view.showStatusError(body.getType(), msg);
                                // Only this exact failure text resets the connected state. Other
                                // failures leave it as is.
                                if ("设备未连接".equals(msg)) {
                                    // Only the view's connected state changes here. The App flag
                                    // read by isBluetoothMode stays set, so the next command still
                                    // takes the Bluetooth path.
                                    view.setBluetoothConnected(false);
                                }
                            }
                        });
            } else if (bluetoothBean.getDeviceType().contains("恒领")) {
                view.showLoading();
                // This device type writes to the BLE client at the first UUID pair, with loading
                // shown and hidden around it.
                BleManager.getInstance().writeToCharacteristic(CallUtils.toBytes(content),
                        "6e400001-b5a3-f393-e0a9-e50e24dcca9e",
                        "6e400002-b5a3-f393-e0a9-e50e24dcca9e",
                        new SendCallback() {
                            @Override
                            public void onError(String msg) {
                                view.hideLoading();
                                view.showStatusError(body.getType(), msg);
                                // BLE branches reset the connected state only on this exact failure
                                // text.
                                if ("发送失败".equals(msg)) {
                                    view.setBluetoothConnected(false);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                view.hideLoading();
                                view.showCarState(body.getType());
                            }
                        });
            } else if (bluetoothBean.getDeviceType().contains("源启")) {
                // This device type uses a second UUID pair. Unlike the other two branches, it
                // neither shows nor hides loading, and still reports its result.
                BleManager.getInstance()
                        .writeToCharacteristic(CallUtils.toBytes(content),
                                "000018f0-0000-1000-8000-00805f9b34fb",
                                "00002af0-0000-1000-8000-00805f9b34fb",
                                new SendCallback() {
                                    @Override
                                    public void onError(String msg) {
                                        view.showStatusError(body.getType(), msg);
                                        if ("发送失败".equals(msg)) {
                                            view.setBluetoothConnected(false);
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                        view.showCarState(body.getType());
                                    }
                                });
            }
        } else {
            // Server path. The same CarNoBody is sent as is, and its type still picks which car
            // state is shown on success.
            addDisposable(apiFactory.getApi(CarService.class)
                    .updateCarLockState(body)
                    .compose(RxTransformers.applySchedulers())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            view.showLoading();
                        }
                    })
                    .subscribe(new Consumer<BaseHttpResponse>() {
                        @Override
                        public void accept(BaseHttpResponse httpResponse) throws Exception {
                            view.hideLoading();
                            // A rejected response reports through showStatusError with the server
                            // text. A thrown error instead goes to onDeviceCommandError.
                            if (httpResponse.isSuccess()) {
                                view.showCarState(body.getType());
                            } else {
                                view.showStatusError(body.getType(), httpResponse.getMsg());
                            }
                        }
                    }, new ErrorConsumer(throwable -> {
                        onDeviceCommandError(body, throwable);
                    })));
        }
    }

    /**
     * Error path for the server lock command. It hides the loading shown on subscribe and reports
     * through showBluetoothError even though no Bluetooth link was used.
     */
    private void onDeviceCommandError(CarNoBody body, Throwable throwable) throws Exception {
        view.hideLoading();
        view.showBluetoothError(body.getType(), throwable.getMessage());
    }

    @Override
    public void detachView() {
        // The base class detaches first, then the BLE listeners are removed.
        super.detachView();
        // Removes the BLE state and connect-status listeners installed in attachView, so the
        // singleton stops calling this presenter's view.
        BleManager.getInstance().unregisterBluetoothStateListener();
        BleManager.getInstance().unregisterConnectStatus();
    }

    @Override
    public void saveRecord(BTRecordBody body) {
        // Fire-and-forget. No loading is shown, the response is ignored and errors are swallowed,
        // so callers get no confirmation.
        addDisposable(apiFactory.getApi(CarService.class)
                .addBluetoothSendRecord(body)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<BaseHttpResponse>() {
                    @Override
                    public void accept(BaseHttpResponse httpResponse) throws Exception {
                    }
                }, new ErrorConsumer(throwable -> {
                    ignoreRecordError(throwable);
                })));
    }

    @Override
    public void openBluetooth() {
        // Bluetooth is switched on through the BLE client; a classic connection is left untouched.
        view.showBluetoothConnecting();
        // There is no callback from this call. The view learns the result only through the state
        // listener registered in attachView.
        BleManager.getInstance().openBluetooth();
    }

    @Override
    public void loadViolationCount() {
        // The token is read from HttpApp at call time, and no loading is shown.
        addDisposable(apiFactory.getApi(GroupCarService.class)
                .getViolationNotice(HttpApp.getApp().token)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new Consumer<HttpResponse<ViolationCount>>() {
                    @Override
                    public void accept(HttpResponse<ViolationCount> httpResponse) throws Exception {
                        // Unlike loadBluetoothInfo, the data is not checked for null before it
                        // reaches the view. A rejection goes to a toast, while a thrown error goes
                        // through onViolationError to the view.
                        if (httpResponse.isSuccess()) {
                            view.showViolationCount(httpResponse.getData());
                        } else {
                            ToastUtils.show(httpResponse.getMsg());
                        }
                    }
                }, new ErrorConsumer(throwable -> {
                    onViolationError(throwable);
                })));
    }

    /**
     * Error path for loadViolationCount. Nothing to hide, since that request shows no loading.
     */
    private void onViolationError(Throwable throwable) throws Exception {
        view.showMessage(throwable.getMessage());
    }

    @Override
    public void attachView(CarContract.CarView carView) {
        // The base class attaches the view first, because both listeners registered below call
        // into it.
        super.attachView(carView);
        BleManager.getInstance()
                .registerBluetoothStateListener(new BluetoothStateListener() {
                    @Override
                    public void onStateChanged(boolean enabled) {
                        // Logs each adapter state change under the tag "Control".
                        Log.d("Control",
                                String.valueOf(enabled));
                        // Bluetooth switched on calls onBluetoothEnabled. Switched off clears the
                        // flag and marks the UI disconnected.
                        if (enabled) {
                            // These listener calls use view without the null checks in
                            // connectBluetooth, so the listener has to be unregistered in
                            // detachView before the view goes away.
                            view.onBluetoothEnabled();
                        } else {
                            App.getInstance().setBluetoothConnected(false);
                            view.setBluetoothConnected(false);
                        }
                    }
                });
        // Replaces any earlier BLE connect callback on the singleton. A connect marks the UI
        // connected; a failure marks it disconnected.
        BleManager.getInstance().registerConnectStatus(new ConnectCallback() {
            // A disconnect notification changes nothing in this callback. Only onError and
            // onConnected update the flag and the view.
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onError(String msg) {
                // Clears the App flag as well as the view state. After this, lock commands fall
                // back to the server.
                App.getInstance().setBluetoothConnected(false);
                view.onBluetoothLost();
                view.setBluetoothConnected(false);
            }

            @Override
            public void onConnected() {
                App.getInstance().setBluetoothConnected(true);
                view.dismissLoading();
                view.setBluetoothConnected(true);
            }
        });
    }

    @Override
    public void returnCar(CarNoBody body) {
        // Loading is shown on subscribe, and the success consumer and onReturnCarError both hide
        // it.
        addDisposable(apiFactory.getApi(CarService.class)
                .returnCar(body)
                .compose(RxTransformers.applySchedulers())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<BaseHttpResponse>() {
                    @Override
                    public void accept(BaseHttpResponse baseHttpResponse) throws Exception {
                        view.hideLoading();
                        if (baseHttpResponse.isSuccess()) {
                            // On success the view gets a fixed success text. A rejection passes
                            // the server message with false.
                            view.showResult(true, "还车成功");
                        } else {
                            view.showResult(false, baseHttpResponse.getMsg());
                        }
                    }
                }, new ErrorConsumer(throwable -> {
                    onReturnCarError(throwable);
                })));
    }

    /**
     * Error path for returnCar. It reports the throwable's text through the same showResult call
     * as a rejection.
     */
    private void onReturnCarError(Throwable throwable) throws Exception {
        view.hideLoading();
        view.showResult(false, throwable.getMessage());
    }

    @Override
    public void loadOrderDetail(CarNoBody body) {
        // handleResult unwraps the response, so the success consumer receives the OrderDetail
        // itself.
        addDisposable(apiFactory.getApi(CarService.class)
                .getCarInfo(body)
                .compose(RxTransformers.applySchedulers())
                .compose(ResultTransformer.<OrderDetail>handleResult())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .subscribe(new Consumer<OrderDetail>() {
                    @Override
                    public void accept(OrderDetail orderDetail) throws Exception {
                        view.hideLoading();
                        // Loading is hidden before the detail is shown, matching the order used on
                        // the error path.
                        view.showOrderDetail(orderDetail);
                    }
                }, new ErrorConsumer(throwable -> {
                    onOrderDetailError(throwable);
                })));
    }
}
