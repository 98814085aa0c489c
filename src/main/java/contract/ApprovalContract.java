package contract;

import com.cylevik.enterprise.model.bean.ApplyList;
import com.cylevik.frame.mvp.BaseView;

/**
 * Paged like ApplyListContract, but loadApplyList also sends an int type; hideRefreshing ends the
 * refresh state on the view.
 */
public interface ApprovalContract {

    interface ApprovalView extends BaseView {

        void hideRefreshing();

        void showApplyList(ApplyList list);
    }

    interface ApprovalPresenterContract extends com.cylevik.frame.mvp.Presenter<ApprovalView> {

        void loadApplyList(int page, int pageSize, int type);
    }
}
