package contract;

import com.cylevik.frame.mvp.BaseView;

/**
 * Approves or rejects an application: updateApply sends a remark and the new state for applyId and
 * is answered by onApprovalSuccess.
 */
public interface ApplyUpdateContract {

    interface ApplyUpdateView extends BaseView {

        void onApprovalSuccess();
    }

    interface ApplyUpdatePresenterContract extends com.cylevik.frame.mvp.Presenter<ApplyUpdateView> {

        void updateApply(String remark, int state, String applyId);
    }
}
