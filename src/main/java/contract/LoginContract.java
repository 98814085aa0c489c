package contract;

import com.cylevik.enterprise.model.bean.EnterpriseBean;
import com.cylevik.frame.mvp.BaseView;

/**
 * Phone login: sendVerifyCode is followed by startCountdown on the view, and login sends phone,
 * code and groupType and hands a token to onLoginSuccess. getEnterpriseByPhone fills
 * showEnterpriseName, and LoginView is the same view under another name.
 */
public interface LoginContract {

    interface View extends BaseView {

        void startCountdown();

        void onLoginSuccess(String token);

        void showEnterpriseName(EnterpriseBean enterprise);
    }

    interface LoginView extends View {
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<View> {

        void sendVerifyCode(String phone);

        void login(String phone, String code, int groupType);

        void getEnterpriseByPhone(String phone);
    }
}
