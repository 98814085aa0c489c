package app.group.contract;

import com.cylevik.enterprise.model.bean.GroupUserInfo;
import com.cylevik.enterprise.model.bean.PersonBean;
import com.cylevik.frame.mvp.BaseView;
import com.cylevik.frame.mvp.Presenter;

import java.util.List;

/**
 * Contract for group screens; GroupPresenter is bound to GroupView through Presenter's type
 * parameter.
 */
public interface GroupContract {
    interface GroupView extends BaseView{
        void showGroupUserInfo(GroupUserInfo groupUserInfo);
        void showPersonList(List<PersonBean> personBeanList);
        void onUnbindSuccess();
        void dismissDialog();
        void showEmpty();
    }

    interface GroupPresenter extends Presenter<GroupView>{

        void loadData();

        void addGroupUser(String groupId,int role,String privName);

        void removeGroupUser(String groupUserId);

        /**
         * Takes the new name first and the group id second, unlike the other group methods.
         */
        void updateGroupName(String name,String groupId);

        void deleteGroup(String groupId);

        void searchUser(String nickName);
    }
}
