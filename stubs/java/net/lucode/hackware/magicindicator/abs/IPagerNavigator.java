// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs), which no
// registry serves: what a MagicIndicator drives.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);

  /** Called when the navigator is put into a MagicIndicator. */
  void onAttachToMagicIndicator();

  /** Called when the navigator is taken out of a MagicIndicator. */
  void onDetachFromMagicIndicator();

  /** Rebuilds the navigator from its adapter. */
  void notifyDataSetChanged();
}
