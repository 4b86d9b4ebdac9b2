/*
 * Contract for objects set up from a MenuBuilder, with a nested item view bound to one
 * MenuItemImpl.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public interface Initializable {
	public interface ItemView {
		MenuItemImpl getItemData();

		void initialize(MenuItemImpl itemData, int menuType);

		boolean prefersCondensedTitle();
	}

	void initialize(MenuBuilder menu);
}
