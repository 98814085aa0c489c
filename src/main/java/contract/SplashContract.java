package contract;

import com.cylevik.enterprise.model.bean.AppConfig;
import com.cylevik.frame.mvp.BaseView;

/**
 * loadAppConfig fetches the app configuration and hands it to onConfigLoaded; View adds nothing to
 * SplashView.
 */
public interface SplashContract {

    interface SplashView extends BaseView {

        void onConfigLoaded(AppConfig config);
    }

    interface View extends SplashView {
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<SplashView> {

        void loadAppConfig();
    }
}
