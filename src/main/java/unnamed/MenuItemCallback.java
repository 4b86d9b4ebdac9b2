package unnamed;

import android.view.MenuItem;

/**
 * Notified when an item of the given menu changes or is clicked.
 */
public interface MenuItemCallback {
	void onMenuItemChanged(o0 menu, MenuItem menuItem);

	void onMenuItemClick(o0 menu, MenuItem menuItem);
}
