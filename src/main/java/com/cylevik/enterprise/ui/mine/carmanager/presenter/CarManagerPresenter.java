/*
 * Drives the car-manager screens. It fetches a car count, the rented-car list and the owned-car
 * list through GroupCarService and keeps the last lists. It shows them filtered by plate keyword.
 * Each of the three requests, whether it ends in success or in error, reports to onTaskFinished.
 * The third report shows totals computed from the list sizes and ends the view's refresh. All
 * subscriptions are registered via addDisposable from RxPresenter.
 */
package com.cylevik.enterprise.ui.mine.carmanager.presenter;

import com.cylevik.enterprise.model.bean.CarCountBean;
import com.cylevik.enterprise.model.bean.OwnCarManageBean;
import com.cylevik.enterprise.model.bean.RentCarManageBean;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

import app.api.GroupCarService;

import rx.ErrorConsumer;
import rx.ResultTransformer;
import rx.RxTransformers;

import contract.CarManagerContract;

public class CarManagerPresenter extends RxPresenter<CarManagerContract.View>
    implements CarManagerContract.Presenter {
  private ApiFactory apiFactory;
  /**
   * Counts finished requests in the current refresh round; onTaskFinished resets it to 0 after the
   * third.
   */
  private int completedTasks = 0;
  /**
   * Last keyword passed to filterCars; loaded lists are shown filtered by it.
   */
  private String keyword = "";

  @Inject
  public CarManagerPresenter(ApiFactory apiFactory) {
    this.apiFactory = apiFactory;
  }

  /**
   * Full, unfiltered lists from the last successful loads; null until the matching load succeeds,
   * which filterCars checks before filtering.
   */
  private List<RentCarManageBean> rentCars;
  private List<OwnCarManageBean> ownCars;

  /**
   * List sizes kept for the totals shown when a refresh round ends; they count all cars, not the
   * filtered ones.
   */
  private int ownCount;
  private int rentCount;

  @Override
  public void onSearchTextChanged(String s) {

  }

  @Override
  public void filterCars(String keyword) {
    // Stored first so that lists loaded later are filtered by the same keyword.
    this.keyword = keyword;
    if (rentCars != null) {
      filterRentCars(rentCars, keyword, new ResultCallback<List<RentCarManageBean>>() {
        @Override
        public void onResult(List<RentCarManageBean> value) {
          view.showRentCars(value);
        }
      });
    }
    if (ownCars != null) {
      filterOwnCars(ownCars, keyword, new ResultCallback<List<OwnCarManageBean>>() {
        @Override
        public void onResult(List<OwnCarManageBean> value) {
          view.showOwnCars(value);
        }
      });
    }
  }

  private void filterRentCars(List<RentCarManageBean> rentCars, String keyword,
      ResultCallback<List<RentCarManageBean>> callback) {
    if (rentCars != null) {
      addDisposable(Observable.fromIterable(rentCars)
          .filter(new Predicate<RentCarManageBean>() {
            @Override
            public boolean test(@NonNull RentCarManageBean rentCarManageBean) throws Exception {
              // String.contains with an empty keyword is true for every plate, so the initial ""
              // keyword shows the whole list.
              return rentCarManageBean.getVehiclePlateId().contains(keyword);
            }
          })
          .toList()
          .subscribe(new Consumer<List<RentCarManageBean>>() {
            @Override
            public void accept(List<RentCarManageBean> rentCarManageBeans) throws Exception {
              callback.onResult(rentCarManageBeans);
            }
          })
      );
    }
  }


  private void filterOwnCars(List<OwnCarManageBean> ownCars, String keyword,
      ResultCallback<List<OwnCarManageBean>> callback) {
    if (ownCars != null) {
      addDisposable(Observable.fromIterable(ownCars)
          .filter(new Predicate<OwnCarManageBean>() {
            @Override
            public boolean test(@NonNull OwnCarManageBean ownCarManageBean) throws Exception {
              return ownCarManageBean.getCarNo().contains(keyword);
            }
          })
          .toList()
          .subscribe(new Consumer<List<OwnCarManageBean>>() {
            @Override
            public void accept(List<OwnCarManageBean> ownCarManageBeans) throws Exception {
              callback.onResult(ownCarManageBeans);
            }
          })
      );
    }

  }

  @Override
  public void loadCarCount() {
    // On success the server count is shown at once, and onTaskFinished later replaces it with the
    // list-size totals.
    addDisposable(apiFactory.getApi(GroupCarService.class)
        .getCarCount()
        .compose(RxTransformers.applySchedulers())
        .compose(ResultTransformer.handleResult())
        .subscribe(carCountBean -> {
          view.showCarCount(carCountBean);
          onTaskFinished();
        }, new ErrorConsumer(throwable -> onCarCountError(throwable)))
    );

  }

  @Override
  public void loadRentCars() {
    addDisposable(apiFactory.getApi(GroupCarService.class)
        .listCar()
        .compose(RxTransformers.applySchedulers())
        .compose(ResultTransformer.handleResult())
        .doOnComplete(new Action() {
          @Override
          public void run() throws Exception {
            onTaskFinished();
          }
        })
        .subscribe(rentCarManageBeans -> {
          // Filtering over fromIterable runs synchronously, so the view already has the filtered
          // list before the size and list are stored.
          filterRentCars(rentCarManageBeans, keyword, value -> view.showRentCars(value));
          rentCount = rentCarManageBeans.size();
          rentCars = rentCarManageBeans;
        }, new ErrorConsumer(throwable -> onRentCarsError(throwable)))
    );
  }

  private void onRentCarsError(Throwable throwable) throws Exception {
    view.showMessage(throwable.getMessage());
    onTaskFinished();
  }

  @Override
  public void loadOwnCars() {
    addDisposable(apiFactory.getApi(GroupCarService.class)
        .listOwnCar()
        .compose(RxTransformers.applySchedulers())
        .compose(ResultTransformer.handleResult())
        .doOnComplete(new Action() {
          @Override
          public void run() throws Exception {
            onTaskFinished();
          }
        })
        .subscribe(ownCarManageBeans -> {
          filterOwnCars(ownCarManageBeans, keyword, value -> view.showOwnCars(value));
          ownCount = ownCarManageBeans.size();
          ownCars = ownCarManageBeans;
        }, new ErrorConsumer(throwable -> onOwnCarsError(throwable)))
    );
  }

  // Once all three requests have finished, shows the totals and ends the refresh
  private synchronized void onTaskFinished() {
    // Synchronized so the increment and check happen atomically. Example: count, rent and own
    // finish in any order. The counter then reads 1, 2, 3, and only at 3 are totals such as
    // CarCountBean(5, 2) shown.
    completedTasks++;
    if (completedTasks == 3) {
      view.showCarCount(new CarCountBean(rentCount, ownCount));
      view.finishRefresh();
      completedTasks = 0;
    }
  }

  private void onCarCountError(Throwable throwable) throws Exception {
    view.showMessage(throwable.getMessage());
    onTaskFinished();
  }

  private void onOwnCarsError(Throwable throwable) throws Exception {
    view.showMessage(throwable.getMessage());
    onTaskFinished();
  }

  /**
   * Lets the filter helpers hand the filtered list back to whichever view method the caller
   * chooses.
   */
  interface ResultCallback<T> {

    void onResult(T value);
  }


}
