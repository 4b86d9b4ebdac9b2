/*
 * Minimal contract for a popup that shows, hides and exposes its ListView.
 */
package unnamed;

import android.widget.ListView;

public interface ListPopup {

	boolean isShowing();

	ListView getListView();

	void dismiss();

	void show();

}
