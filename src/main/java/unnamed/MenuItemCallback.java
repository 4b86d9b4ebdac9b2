/*
 * Receives change and click notifications for a MenuItem within its MenuBuilder.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuItemCallback {
	void onMenuItemChanged(MenuBuilder menu, MenuItem menuItem);

	void onMenuItemClick(MenuBuilder menu, MenuItem menuItem);
}
