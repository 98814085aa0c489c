/*
 * Declares an empty view and presenter pair for a person screen that adds nothing to the base
 * types.
 */
package app.person.contract;

import com.cylevik.frame.mvp.BaseView;
import com.cylevik.frame.mvp.Presenter;

public interface PersonContract {
    interface PersonView extends BaseView{}

    interface PersonPresenter extends Presenter<PersonView>{}
}
