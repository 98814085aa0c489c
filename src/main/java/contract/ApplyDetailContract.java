package contract;

import com.cylevik.enterprise.model.bean.ApplyInfo;
import com.cylevik.frame.mvp.BaseView;

/**
 * Detail screen for one application: loadApplyDetail feeds showApplyInfo, and updateApply, taking
 * a reason and a state, is answered by onApprovalSuccess.
 */
public interface ApplyDetailContract {

    interface View extends BaseView {

        void showApplyInfo(ApplyInfo applyInfo);

        void onApprovalSuccess();
    }

    interface ApprovalView extends View {
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<View> {

        void loadApplyDetail(String applyId);

        void updateApply(String reason, int state, String applyId);
    }
}
