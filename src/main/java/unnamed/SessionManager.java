/*
 * Ends the user session: it clears the push alias and stops push, removes the saved "user" entry
 * and the in-memory user, posts UpdateUserInfoEvent, then opens login and finishes every stacked
 * activity not of the LoginActivity class.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.syrelia.mromall.bean.UserBean;
import com.syrelia.mromall.event.UpdateUserInfoEvent;
import com.syrelia.mromall.ui.view.account.LoginActivity;
import com.syrelia.mromall.utils.SPUtil;

/**
 * User session manager
 */
public class SessionManager {

    public static UserBean currentUser;

    public static void logout(Activity activity) {
        JPushInterface.setAlias(activity, 0, "");
        JPushInterface.stopPush(activity);
        SPUtil.remove("user");
        currentUser = null;
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        // Login is started before the others are finished, so a screen remains to show.
        LoginActivity.start(activity, true);
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }

}
