/*
 * verifyPlate sends a subId and a violationId, and the view hears onVerifySuccess. The presenter
 * is typed to View, so it serves either screen.
 */
package contract;

import com.cylevik.frame.mvp.BaseView;

/**
 * Reassigning a violation to a member.
 */
public interface ViolationDealContract {

    interface View extends BaseView {

        void onVerifySuccess();
    }

    /** The detail screen's name for the same view. */
    interface ViolationDetailView extends View {
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<View> {

        void verifyPlate(String subId, String violationId);
    }
}
