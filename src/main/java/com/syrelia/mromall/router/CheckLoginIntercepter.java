/*
 * ARouter interceptor that gates navigation on login state, using the postcard's extra int as a
 * per-route flag. A value of 200 passes even when logged out. A value of -100 re-navigates the
 * same path through the green channel. Any other route continues only when logged in; otherwise
 * navigation is interrupted and the one-click login screen opens on the current activity.
 */
package com.syrelia.mromall.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.ui.view.account.OneClickLoginActivity;

import com.alibaba.android.arouter.launcher.ARouter;

@Interceptor(priority = 8)
public class CheckLoginIntercepter implements IInterceptor {


    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (!MyApp.getInstance().isLoggedIn() && postcard.getExtra() != 200) {
            callback.onInterrupt(null);
            OneClickLoginActivity.start(MyApp.currentActivity);
        } else {
            int extra = postcard.getExtra();
            if (extra == -100) {
                callback.onInterrupt(null);
                // greenChannel skips all interceptors, so this second navigation does not come
                // back into this check.
                ARouter.getInstance().build(postcard.getPath()).greenChannel().navigation();
            } else {
                callback.onContinue(postcard);
            }

        }

    }

    @Override
    public void init(Context context) {

    }
}
