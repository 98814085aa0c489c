/*
 * The presenter is asked for one page of violations, chosen by the deal flag and the admin scope.
 * Its view gets either the list or the empty state.
 */
package violation.contract;

import com.cylevik.enterprise.model.bean.ViolationBean;
import com.cylevik.frame.mvp.BaseView;

import java.util.List;

/**
 * The violation list (one page per deal state). Not the main screen's contract.ViolationContract.
 */
public interface ViolationContract {

    interface ViolationView extends BaseView {

        void showEmpty();

        void showViolations(List<ViolationBean> list);
    }

    interface ViolationPresenter extends com.cylevik.frame.mvp.Presenter<ViolationView> {

        void queryViolations(boolean deal, int pageNum, int pageSize, boolean admin);
    }
}
