/*
 * Synchronized, so calls run one at a time. It returns early when context is null or when the
 * check on eventId or key holds. Otherwise it transforms value, maps it under key and forwards the
 * map with eventId, swallowing any Throwable.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class EventTracker {
    public static synchronized void track(Context context, String eventId, String key, String value) {
        if (com.alipay.sdk.m.z.a.a(eventId) || com.alipay.sdk.m.z.a.a(key) || context == null) {
            return;
        }
        try {
            value = com.alipay.sdk.m.y.c.a(com.alipay.sdk.m.y.c.a(), value);
            HashMap hashMap = new HashMap();
            hashMap.put(key, value);
            com.alipay.sdk.m.b0.e.a(context, eventId, (Map<String, String>) hashMap);
        } catch (Throwable throwable) {
        }
    }
}
