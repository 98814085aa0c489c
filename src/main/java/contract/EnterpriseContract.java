package contract;

import com.cylevik.enterprise.model.bean.SelectEnterprise;
import com.cylevik.frame.mvp.BaseView;

import java.util.List;

/**
 * loadEnterprises takes an int type, and the view receives the resulting list of SelectEnterprise
 * items.
 */
public interface EnterpriseContract {

    interface EnterpriseListView extends BaseView {

        void showEnterprises(List<SelectEnterprise> enterprises);
    }

    interface EnterprisePresenter extends com.cylevik.frame.mvp.Presenter<EnterpriseListView> {

        void loadEnterprises(int type);
    }
}
