/*
 * Defines the view and presenter pair for a group user screen. The presenter loads, searches,
 * binds and adds users, and it reports back through the view's display and state callbacks.
 */
package app.group.contract;

import com.cylevik.enterprise.model.bean.GroupUserInfo;
import com.cylevik.enterprise.model.bean.PersonBean;
import com.cylevik.frame.mvp.BaseView;
import com.cylevik.frame.mvp.Presenter;

import java.util.List;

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

        void bindGroupUser(String gsId,int state,String subId);

        void searchGroupUser(String queryWord);

        /**
         * Takes the name first and the phone number second.
         */
        void addNewUser(String name,String phoneNo);

        /**
         * Adds an already existing user by subId alone, unlike addNewUser, which takes a name and
         * phone number.
         */
        void addExistingUser(String subId);

        void searchUser(String nickName);
    }
}
