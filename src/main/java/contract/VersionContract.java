package contract;

import com.cylevik.enterprise.model.bean.VersionBean;
import com.cylevik.frame.mvp.BaseView;

/**
 * checkVersion ends in showVersion with the result, or in onCheckVersionFailed.
 */
public interface VersionContract {

    interface VersionView extends BaseView {

        void showVersion(VersionBean version);

        void onCheckVersionFailed();
    }

    interface Presenter extends com.cylevik.frame.mvp.Presenter<VersionView> {

        void checkVersion();
    }
}
