/*
 * Delivers one boolean outcome to the implementer through onResult.
 */
package unnamed;

public interface ResultCallback {
    void onResult(boolean result);
}
