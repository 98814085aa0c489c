/*
 * Presenter for the person contract that keeps the injected ApiFactory and adds no behaviour of
 * its own beyond RxPresenter.
 */
package app.group.presenter;

import app.person.contract.PersonContract;
import com.cylevik.frame.mvp.RxPresenter;
import com.cylevik.http.ApiFactory;

import javax.inject.Inject;

public class SettingsPresenter extends RxPresenter<PersonContract.PersonView> implements PersonContract.PersonPresenter {
    private ApiFactory apiFactory;

    @Inject
    public SettingsPresenter(ApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }
}
