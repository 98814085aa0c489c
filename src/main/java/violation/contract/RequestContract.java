package violation.contract;

import com.cylevik.frame.mvp.BaseView;

/**
 * Reassigning a violation to a member.
 */
public interface RequestContract {

    interface RequestView extends BaseView {

        void onVerifySuccess();
    }

    /** The detail screen's name for the same view. */
    interface ViolationDetailView extends RequestView {
    }

    interface RequestPresenter extends com.cylevik.frame.mvp.Presenter<RequestView> {

        void verifyPlate(String subId, String violationId);
    }
}
