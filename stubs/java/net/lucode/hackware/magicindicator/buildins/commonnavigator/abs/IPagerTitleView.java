// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator.buildins.
// commonnavigator.abs), which no registry serves: one title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

  /** This title became the selected one. */
  void onSelected(int index, int totalCount);

  /** This title stopped being the selected one. */
  void onDeselected(int index, int totalCount);

  /** While the pager scrolls, this title loses leavePercent (0..1) of its selected look. */
  void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

  /** While the pager scrolls, this title gains enterPercent (0..1) of its selected look. */
  void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
