/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, using the older
 * constructor without a behavior flag.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 分页适配器。用默认行为（setUserVisibleHint），BaseFragment 的懒加载依赖它。
 */
public class FloorPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    @SuppressWarnings("deprecation")
    public FloorPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 每个 Fragment 一个 id：重建的页面不会按旧的 tag 接回旧 Fragment
     */
    @Override
    public long getItemId(int position) {
        // The id follows the object, not the position, so putting a new instance at the same
        // position gives a different id.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }
}
