package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class EventTracker {
    /**
     * Drops the event without sending anything when context is null or eventId or key is empty.
     * Any exception thrown while encoding or sending is swallowed, so callers never see a failure.
     */
    public static synchronized void track(Context context, String eventId, String key, String value) {
        if (StringUtil.isEmpty(eventId) || StringUtil.isEmpty(key) || context == null) {
            return;
        }
        try {
            // Only the value is encoded; the key is sent as given.
            value = ValueCipher.encode(ValueCipher.getKey(), value);
            HashMap hashMap = new HashMap();
            hashMap.put(key, value);
            Analytics2.onEvent(context, eventId, (Map<String, String>) hashMap);
        } catch (Throwable throwable) {
        }
    }
}
