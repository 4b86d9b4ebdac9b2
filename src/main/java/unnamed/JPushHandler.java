/*
 * Logs the results of JPush alias, tag, tag-check and mobile-number operations through a
 * singleton. Each handler writes one line: an info line with the sequence and the returned value
 * when the error code is 0, or an error line with the sequence and the code otherwise. None of the
 * handlers reads the Context argument. No state is kept between calls, so results can arrive in
 * any order, and the sequence in each line is what pairs a result with its request.
 */
package unnamed;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

/**
 * Takes the results of the JPush alias, tag and mobile-number operations that the push receiver
 * is told about, and logs each one by its sequence: success, or the error code.
 */
public class JPushHandler {

    public static final String TAG = "JPushHandler";
    /**
     * Assigned by getInstance on first use and reused after that.
     */
    public static JPushHandler instance;

    private JPushHandler() {
    }

    /**
     * Double-checked: after creation the lock is skipped, and the inner check keeps racing first
     * callers from each making an instance.
     */
    public static JPushHandler getInstance() {
        if (instance == null) {
            synchronized (JPushHandler.class) {
                if (instance == null) {
                    instance = new JPushHandler();
                }
            }
        }
        return instance;
    }

    /**
     * jPushMessage must not be null, because getErrorCode is called on it before anything else.
     */
    public void handleAliasResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Logger.info(TAG, "alias success, sequence=" + jPushMessage.getSequence() + ", alias=" + jPushMessage.getAlias());
        } else {
            Logger.error(TAG, "alias failed, sequence=" + jPushMessage.getSequence() + ", errorCode=" + jPushMessage.getErrorCode());
        }
    }

    public void handleTagResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Logger.info(TAG, "tags success, sequence=" + jPushMessage.getSequence() + ", tags=" + jPushMessage.getTags());
        } else {
            Logger.error(TAG, "tags failed, sequence=" + jPushMessage.getSequence() + ", errorCode=" + jPushMessage.getErrorCode());
        }
    }

    /**
     * The success line reports the checked tag together with getTagCheckStateResult, logged as
     * whether the tag is bound.
     */
    public void handleCheckTagResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Logger.info(TAG, "check tag success, sequence=" + jPushMessage.getSequence() + ", tag=" + jPushMessage.getCheckTag()
                    + ", bound=" + jPushMessage.getTagCheckStateResult());
        } else {
            Logger.error(TAG, "check tag failed, sequence=" + jPushMessage.getSequence() + ", errorCode=" + jPushMessage.getErrorCode());
        }
    }

    /**
     * Any non-zero code takes the error branch, so the mobile number is logged only on success.
     */
    public void handleMobileNumberResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            Logger.info(TAG, "mobile number success, sequence=" + jPushMessage.getSequence() + ", mobile=" + jPushMessage.getMobileNumber());
        } else {
            Logger.error(TAG, "mobile number failed, sequence=" + jPushMessage.getSequence() + ", errorCode=" + jPushMessage.getErrorCode());
        }
    }
}
