package contract;

import com.cylevik.enterprise.model.bean.EnterpriseBean;
import com.cylevik.enterprise.model.bean.GroupInfoBean;
import com.cylevik.enterprise.model.bean.NotifyBean;
import com.cylevik.frame.mvp.BaseView;

/**
 * Online status screen: the presenter fetches user, group and notification info, each shown by its
 * own view method. updateOnline sends gsId and onlineState and is answered by onOnlineUpdated.
 */
public interface OnlineContract {

    interface OnlineView extends BaseView {

        void showUserInfo(EnterpriseBean user);

        void showGroupInfo(GroupInfoBean groupInfo);

        void showNotify(NotifyBean notify);

        void onOnlineUpdated();
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<OnlineView> {

        void getUserInfo();

        void getGroupInfo();

        void getNotify();

        void updateOnline(int gsId, int onlineState);
    }
}
