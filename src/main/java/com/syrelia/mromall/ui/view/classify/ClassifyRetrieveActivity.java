/*
 * Shows a pick list opened with an int "type" extra and a parcelable "bean_list" extra, and hands
 * the choice back as an activity result. Type 10011 turns brands into pinyin-sorted rows with one
 * letter header per group, a side letter bar for jumping and multi-selection kept in selectedIds.
 * Type 10012 lists level-three categories with a single choice kept in selectedLevelThree.
 * initData reads the type and builds the list, each adapter's convert draws headers and highlights
 * from the shared fields, and the confirm button packs the result and finishes.
 */
package com.syrelia.mromall.ui.view.classify;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syrelia.mromall.R;
import com.syrelia.mromall.base.MVVMBaseActivity;
import com.syrelia.mromall.bean.BrandBean;
import com.syrelia.mromall.bean.ClassifyLevelThreeBean;
import com.syrelia.mromall.bean.PinyinSequenceBean;
import com.syrelia.mromall.utils.PinyinUtils;
import com.syrelia.mromall.widget.SideBar;
import com.syrelia.mromall.widget.TopSmoothScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import unnamed.DelegateAdapter;
import unnamed.ObservableList;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

/**
 * 分类筛选
 */
public class ClassifyRetrieveActivity extends MVVMBaseActivity {

    @BindView(R.id.back_LL)
    public LinearLayout mBackLL;
    @BindView(R.id.title_TV)
    public TextView mTitleTV;
    @BindView(R.id.operate_TV)
    public TextView mOperateTV;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    //字母导航
    @BindView(R.id.sideBar)
    public SideBar mSideBar;

    /**
     * Each is created on its first setup call; later setup calls only refresh it, so the
     * RecyclerView keeps one layout manager and adapter.
     */
    public DelegateAdapter<PinyinSequenceBean> pinyinAdapter;
    public DelegateAdapter<ClassifyLevelThreeBean> levelThreeAdapter;

    public List<BrandBean> brandList = new ArrayList<>();
    public List<PinyinSequenceBean> pinyinList = new ArrayList<>();
    public List<ClassifyLevelThreeBean> levelThreeList = new ArrayList<>();
    /**
     * Brand ids chosen in type 10011, seeded from beans flagged selected and toggled on row
     * clicks; they decide row highlighting and become the "bean_list" result.
     */
    public ObservableList<String> selectedIds = new ObservableList<>();
    /**
     * 10011 for brands, 10012 for categories; any other value builds no list, yet confirm still
     * takes the category branch.
     */
    public int pageType;
    /**
     * Header key (sort letter or category group name) mapped to the id of the first row bound with
     * that key; only that row shows the header, so each group gets one.
     */
    public HashMap<String, String> shownHeaders = new HashMap<>();
    public TopSmoothScroller smoothScroller;
    /**
     * The single chosen category in type 10012, compared by category id, so another instance with
     * the same id still counts as selected.
     */
    public ClassifyLevelThreeBean selectedLevelThree;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_retrieve;
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is missing, which matches neither list type.
        pageType = getIntent().getIntExtra("type", 0);
        smoothScroller = new TopSmoothScroller(activity);
        // Reads mSideBar and mTitleTV, so the views must already be bound when initData runs.
        loadListByType();
    }

    @Override
    public void initOthers() {

    }

    public final void loadListByType() {
        if (pageType == 10011) {
            List<PinyinSequenceBean> userSequenceList = new ArrayList<>();
            // Clearing first keeps a repeated call from doubling the rows.
            pinyinList.clear();
            mSideBar.setVisibility(View.VISIBLE);
            mTitleTV.setText(R.string.supplier_type);
            // May be null; then the loop is skipped and the list ends up empty.
            brandList = getIntent().getParcelableArrayListExtra("bean_list");
            if (brandList != null) {
                for (int i = 0; i < brandList.size(); i++) {
                    BrandBean entity = brandList.get(i);
                    if (entity.isSelect()) {
                        // Preselected brands seed the selection, so they show highlighted and
                        // count toward the result without a click.
                        selectedIds.add(String.valueOf(entity.getBrandId()));
                    }
                    PinyinSequenceBean sequenceBean = new PinyinSequenceBean();
                    sequenceBean.setPostValue(entity.getBrandName());
                    sequenceBean.setPostId(entity.getBrandId());
                    //汉字转换成拼音
                    String pinYin = PinyinUtils.getPingYin(entity.getBrandName());
                    // Starts empty so a name that yields no pinyin falls through to "#".
                    String letters = "";
                    if (!TextUtils.isEmpty(pinYin)) {
                        // Only the first pinyin character is kept, e.g. "beijing" gives "B".
                        letters = pinYin.substring(0, 1).toUpperCase();
                    }
                    // 判断字母是否在A-Z
                    if (letters.matches("[A-Z]")) {
                        sequenceBean.setSortLetter(letters.toUpperCase());
                    } else {
                        // Digits, symbols and names with no pinyin are grouped under "#".
                        sequenceBean.setSortLetter("#");
                    }
                    userSequenceList.add(sequenceBean);
                }
                // Sorts by letter alone; Collections.sort is stable, so brands under one letter
                // keep their incoming order. Since '#' is below 'A' in character order, the "#"
                // group comes first.
                Collections.sort(userSequenceList, new Comparator<PinyinSequenceBean>() {
                    @Override
                    public int compare(PinyinSequenceBean first, PinyinSequenceBean second) {
                        return first.getSortLetter().compareTo(second.getSortLetter());
                    }
                });
            }
            // Runs even when no brands arrived, so the adapter is still created.
            pinyinList.addAll(userSequenceList);
            setupPinyinAdapter();
        } else if (pageType == 10012) {
            mSideBar.setVisibility(View.GONE);
            mTitleTV.setText(R.string.classify);
            levelThreeList = getIntent().getParcelableArrayListExtra("bean_list");
            setupLevelThreeAdapter();
        }
    }

    public final void setupLevelThreeAdapter() {
        // Seeds the choice only once: the first bean flagged isSelect wins, and a later call keeps
        // whatever the user picked.
        if (selectedLevelThree == null) {
            if (levelThreeList.size() > 0) {
                for (int i = 0; i < levelThreeList.size(); i++) {
                    if (levelThreeList.get(i).isSelect()) {
                        selectedLevelThree = levelThreeList.get(i);
                        break;
                    }
                }
            }
        }
        // Resetting header ownership before a full refresh lets the first bound row of each group
        // claim its header again.
        shownHeaders.clear();
        if (levelThreeAdapter == null) {
            levelThreeAdapter = new DelegateAdapter<ClassifyLevelThreeBean>(activity, R.layout.item_classify_retrieve, levelThreeList) {
                @Override
                public void convert(ViewHolder holder, final ClassifyLevelThreeBean item, final int position) {
                    TextView headerTV = holder.getView(R.id.header_TV);
                    LinearLayout itemLayout = holder.getView(R.id.item_LL);
                    ImageView resultIV = holder.getView(R.id.result_IV);
                    TextView nameTV = holder.getView(R.id.name_TV);
                    if (!shownHeaders.containsKey(item.getName())) {
                        headerTV.setText(item.getName());
                        headerTV.setVisibility(View.VISIBLE);
                        shownHeaders.put(item.getName(), item.getCategoryId());
                    } else {
                        String headerPostId = shownHeaders.get(item.getName());
                        // Rebinding the owning row shows the header again; every other row of the
                        // group hides it, which also clears a recycled view that showed one
                        // before.
                        if (item.getCategoryId().equals(headerPostId)) {
                            headerTV.setVisibility(View.VISIBLE);
                            headerTV.setText(item.getName());
                        } else {
                            headerTV.setVisibility(View.GONE);
                        }
                    }

                    nameTV.setText(item.getCategoryName());
                    // The highlight follows selectedLevelThree by category id, not the bean's
                    // isSelect flag.
                    if (selectedLevelThree != null && selectedLevelThree.getCategoryId().equals(item.getCategoryId())) {
                        nameTV.setTextColor(ContextCompat.getColor(activity, R.color.orange_FF914F));
                        resultIV.setVisibility(View.VISIBLE);
                    } else {
                        nameTV.setTextColor(ContextCompat.getColor(activity, R.color.gray_4D5669));
                        resultIV.setVisibility(View.GONE);
                    }
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the category already chosen does nothing, so the choice can
                            // be changed but not cleared.
                            if (selectedLevelThree == null || !selectedLevelThree.getCategoryId().equals(item.getCategoryId())) {
                                selectedLevelThree = item;
                                levelThreeList.get(position).setSelect(!item.isSelect());
                                // A full refresh lets the old row lose its highlight and the new
                                // one gain it.
                                levelThreeAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(levelThreeAdapter);
        } else {
            levelThreeAdapter.notifyDataSetChanged();
        }
    }

    public final void setupPinyinAdapter() {
        shownHeaders.clear();
        if (pinyinAdapter == null) {
            pinyinAdapter = new DelegateAdapter<PinyinSequenceBean>(activity, R.layout.item_classify_retrieve, pinyinList) {
                @Override
                public void convert(ViewHolder holder, final PinyinSequenceBean item, final int position) {
                    TextView headerTV = holder.getView(R.id.header_TV);
                    LinearLayout itemLayout = holder.getView(R.id.item_LL);
                    ImageView resultIV = holder.getView(R.id.result_IV);
                    TextView nameTV = holder.getView(R.id.name_TV);
                    // Same header rule as the category list, keyed by sort letter with the post id
                    // as owner; e.g. with sorted rows A1, A2, B1, the first bind puts "A" on A1
                    // and "B" on B1, and A2 hides its header.
                    if (!shownHeaders.containsKey(item.getSortLetter())) {
                        headerTV.setText(item.getSortLetter());
                        headerTV.setVisibility(View.VISIBLE);
                        shownHeaders.put(item.getSortLetter(), item.getPostId());
                    } else {
                        String headerPostId = shownHeaders.get(item.getSortLetter());
                        if (item.getPostId().equals(headerPostId)) {
                            headerTV.setVisibility(View.VISIBLE);
                            headerTV.setText(item.getSortLetter());
                        } else {
                            headerTV.setVisibility(View.GONE);
                        }
                    }

                    nameTV.setText(item.getPostValue());
                    // The highlight comes from selectedIds, so preselected brands appear marked on
                    // the first draw.
                    if (containsSelectedId(item.getPostId())) {
                        nameTV.setTextColor(ContextCompat.getColor(activity, R.color.orange_FF914F));
                        resultIV.setVisibility(View.VISIBLE);
                    } else {
                        nameTV.setTextColor(ContextCompat.getColor(activity, R.color.gray_4D5669));
                        resultIV.setVisibility(View.GONE);
                    }
                    itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles the id in or out of the selection; the bean's own flag is
                            // flipped too, but only selectedIds feeds the highlight and the
                            // result.
                            if (containsSelectedId(item.getPostId())) {
                                removeSelected(item.getPostId());
                            } else {
                                selectedIds.add(item.getPostId());
                            }
                            pinyinList.get(position).setSelect(!item.isSelect());
                            pinyinAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(pinyinAdapter);
        } else {
            pinyinAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan by string equality; returns false for an empty selection.
     */
    public final boolean containsSelectedId(String postId) {
        boolean result = false;
        for (int i = 0; i < selectedIds.size(); i++) {
            if (selectedIds.get(i).equals(postId)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Removes only the first matching entry and does nothing if the id is absent.
     */
    public final void removeSelected(String postId) {
        for (int i = 0; i < selectedIds.size(); i++) {
            if (postId.equals(selectedIds.get(i))) {
                selectedIds.remove(i);
                break;
            }
        }
    }


    @Override
    public void initListener() {
        mBackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mOperateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", pageType);
                if (pageType == 10011) {
                    // Brand mode needs at least one id; they are copied into an ArrayList because
                    // putStringArrayListExtra takes that type.
                    if (selectedIds.size() > 0) {
                        ArrayList<String> entityIdList = new ArrayList<>();
                        entityIdList.addAll(selectedIds);
                        intent.putStringArrayListExtra("bean_list", entityIdList);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showToast(R.string.please_select_brand);
                    }
                } else {
                    // Any type other than 10011 returns the chosen category bean under "bean".
                    if (selectedLevelThree != null) {
                        intent.putExtra("bean", selectedLevelThree);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showToast(R.string.please_select_classify);
                    }
                }
            }
        });

        //sidebar触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String pinyin) {
                //该字母首次出现的位置
                int position = indexOfLetter(pinyinList, pinyin.charAt(0));
                // -1 means no row carries that letter, and then nothing scrolls.
                if (position != -1) {
                    smoothScroller.setTargetPosition(position);
                    // requireNonNull throws if no adapter setup has attached a layout manager yet.
                    Objects.requireNonNull(mRecyclerView.getLayoutManager()).scrollToPosition(position);
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
    }

    /**
     * 查找拼音排在第几位
     */
    public static int indexOfLetter(List<PinyinSequenceBean> list, int letter) {
        // Returns the first row whose uppercased sort letter starts with letter; on the sorted
        // list that is the top of the group, e.g. rows [#, A, A, B] with 'B' give 3.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetter().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void initOperateView() {
        // Turns the title bar's right-hand text into the confirm button wired up in initListener.
        mOperateTV.setText(R.string.confirm);
        mOperateTV.setTextColor(ContextCompat.getColor(activity, R.color.orange_FF592F));
        mOperateTV.setVisibility(View.VISIBLE);
    }
}
