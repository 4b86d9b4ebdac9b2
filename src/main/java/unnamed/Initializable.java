package unnamed;

public interface Initializable {
	/**
	 * Implemented by views that show one item, set up through initialize with a menuType.
	 */
	public interface ItemView {
		r0 getItemData();

		void initialize(r0 itemData, int menuType);

		boolean prefersCondensedTitle();
	}

	void initialize(o0 menu);
}
