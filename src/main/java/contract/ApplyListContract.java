package contract;

import com.cylevik.enterprise.model.bean.ApplyList;
import com.cylevik.frame.mvp.BaseView;

/**
 * loadApplyList asks for one page by number and size and the view receives it through
 * showApplyList; ApplyListView is a second name for the same view.
 */
public interface ApplyListContract {

    interface View extends BaseView {

        void showApplyList(ApplyList list);

        void onLoadFinished();
    }

    interface ApplyListView extends View {
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<View> {

        void loadApplyList(int pageNumber, int pageSize);
    }
}
