/*
 * A single callback fired when the version check is tapped on the account page.
 */
package unnamed;

/**
 * “我的”页面点了版本检查
 */
public interface OnClickVersionListener {

    void onVersionClick();
}
