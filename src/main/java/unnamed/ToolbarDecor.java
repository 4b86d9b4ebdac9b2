/*
 * Declares the operations a toolbar component offers its window: showing, hiding and querying the
 * overflow menu, dismissing popups, installing a menu with a MenuPresenter callback, and setting
 * the window callback, title and features.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.view.menu.MenuPresenter;

public interface ToolbarDecor {
    boolean canShowOverflowMenu();
    void dismissPopups();
    boolean hideOverflowMenu();
    void initFeature(int feature);
    boolean isOverflowMenuShowPending();
    boolean isOverflowMenuShowing();
    void setMenu(Menu menu, MenuPresenter.Callback actionMenuPresenterCallback);
    void setMenuPrepared();
    void setWindowCallback(Window.Callback callback);
    void setWindowTitle(CharSequence windowTitle);
    boolean showOverflowMenu();
}
