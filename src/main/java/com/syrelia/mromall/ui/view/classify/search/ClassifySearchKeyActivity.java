/*
 * Keyword entry screen that comes before a search. It holds a text box, a two-page pager of
 * ClassifySearchKeyFragment (type 0 for products, 1 for shops) that receive the typed text on
 * every change, and a flow of past keywords loaded through SearchViewModel. A keyboard search or a
 * tap on a history tag opens the results route, with the keyword as "value" and the current tab
 * index as "flg". The history live data refills historyList and redraws the tags, and the delete
 * live data empties it. After a keyboard search, pendingKeyboard makes the next onResume reopen
 * the keyboard through the handler after a short delay.
 */
package com.syrelia.mromall.ui.view.classify.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.SearchBean;
import com.syrelia.mromall.event.UpdateSearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FloorPagerAdapter;
import unnamed.KeyboardUtils;
import com.zhy.view.flowlayout.TagAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SearchViewModel;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

@Route(path = "/zsd/mromall/ClassifySearchKeyActivity", extras = 200)
public class ClassifySearchKeyActivity extends BaseActivity<SearchViewModel> {

    @BindView(R.id.activity_classify_search_key_history_ll)
    LinearLayout mHistoryLL;
    @BindView(R.id.activity_classify_search_key_et)
    EditText mSearchKeyET;
    @BindView(R.id.activity_classify_search_key_delete_iv)
    ImageView mDeleteIV;
    @BindView(R.id.activity_classify_search_key_cancel_tv)
    TextView mSearchCancelTV;
    @BindView(R.id.activity_classify_search_key_product_tv)
    TextView mProductTV;
    @BindView(R.id.activity_classify_search_key_shop_tv)
    TextView mShopTV;
    @BindView(R.id.activity_classify_search_key_content_vp)
    ViewPager mContentVP;
    @BindView(R.id.activity_classify_search_delete)
    ImageView mDeleteHistoryIV;
    @BindView(R.id.activity_classify_search_key_flowlayout)
    TagFlowLayout mTagFlowLayout;// 歷史搜索關鍵詞
    @Autowired(name = "value")
    String keyword;

    /**
     * Current tab index: 0 for products, 1 for shops. It is set only by selectTab, starts at 0,
     * and is sent as "flg" with every search.
     */
    private int type;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both history fragments are kept as fields so afterTextChanged can forward each edit to them.
     */
    private ClassifySearchKeyFragment productHistoryFragment;
    private ClassifySearchKeyFragment shopHistoryFragment;
    private FloorPagerAdapter pagerAdapter;
    /**
     * The last history list loaded. Its size decides between a delete request and the
     * empty-history toast.
     */
    private List<SearchBean> historyList = new ArrayList<>();
    /**
     * Number of leading history entries that fit, as computed by renderHistoryTags.
     */
    private int visibleCount = 0;
    private boolean focusHandled;
    /**
     * Set before leaving for the results screen or by applySearchKeyword, and consumed by the next
     * onResume.
     */
    private boolean pendingKeyboard;
    /**
     * Created with no looper argument while the activity is built, so messages run on the main
     * thread. Only what == 1 does anything, which is to show the keyboard for the text box.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    KeyboardUtils.showSoftKeyboard(mSearchKeyET);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_search_key;
    }

    @Override
    public void initView() {
        setupPager();
        mSearchKeyET.requestFocus();
        // The result arrives through getHistoryLiveData, which is observed in loadData.
        viewModel2.loadSearchHistory();
    }

    @Override
    public void initListener() {
        mSearchCancelTV.setOnClickListener(this);
        mProductTV.setOnClickListener(this);
        mShopTV.setOnClickListener(this);
        mDeleteIV.setOnClickListener(this);
        mDeleteHistoryIV.setOnClickListener(this);

        mSearchKeyET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 如果執行的是搜索動作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed first, so text made only of spaces is treated as empty and only
                    // shows a toast.
                    String searchKey = mSearchKeyET.getText().toString().trim();
                    // 判斷搜索關鍵字是否為空
                    if (TextUtils.isEmpty(searchKey)) {
                        ToastUtils.showToast(R.string.search_key_empty);
                    } else {
                        KeyboardUtils.hideSoftKeyboard(activity);// 取消虛擬鍵盤的彈窗
                        // 從搜尋頁返回後要重新喚醒鍵盤
                        pendingKeyboard = true;
                        // Passing type opens the results screen on the same tab as this one.
                        ARouter.getInstance().build("/zsd/mromall/ClassifySearchActivity").withString("value", searchKey).withInt("flg", type).navigation();
                    }
                }
                // Returns false, so the event is not marked as consumed.
                return false;
            }
        });

        mSearchKeyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text, even spaces, shows the clear button and hides the history block. Empty
                // text, such as after the clear button, brings the history back.
                if (!TextUtils.isEmpty(editable)) {
                    mDeleteIV.setVisibility(View.VISIBLE);
                    mHistoryLL.setVisibility(View.GONE);
                } else {
                    mDeleteIV.setVisibility(View.GONE);
                    mHistoryLL.setVisibility(View.VISIBLE);
                }

                // Both fragments get every change, including an empty string when the box is
                // cleared.
                if (productHistoryFragment != null) {
                    productHistoryFragment.onKeywordChanged(editable.toString());
                }
                if (shopHistoryFragment != null) {
                    shopHistoryFragment.onKeywordChanged(editable.toString());
                }
            }
        });
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setStatusBarLightMode(activity, true);
    }

    @Override
    public void loadData() {
        viewModel2.getHistoryLiveData().observe(this, new DataObserver<ApiResponse<List<SearchBean>>>() {
            @Override
            public void onChanged(ApiResponse<List<SearchBean>> listApiResponse) {
                // 防止出現重複的歷史搜索關鍵字
                if (listApiResponse.getData() != null) {
                    // Only non-null data replaces the list. With null data the old list stays, but
                    // the tags are still redrawn.
                    historyList.clear();
                    historyList.addAll(listApiResponse.getData());
                }
                renderHistoryTags();
            }
        });
        viewModel2.getDeleteLiveData().observe(this, new DataObserver<ApiResponse>() {
            @Override
            public void onChanged(ApiResponse response) {
                // On a non-null result the local list is emptied and redrawn without reloading
                // from the view model.
                if (response.getData() != null) {
                    historyList.clear();
                    renderHistoryTags();
                    ToastUtils.showToast(R.string.operate_done);
                }
            }
        });
    }

    /**
     * Each fragment learns which page it is through a "type" argument, 0 for products and 1 for
     * shops. No page is set here, so the pager opens on page 0 while type also starts at 0.
     */
    private void setupPager() {
        productHistoryFragment = new ClassifySearchKeyFragment();
        Bundle productBundle = new Bundle();
        productBundle.putInt("type", 0);
        productHistoryFragment.setArguments(productBundle);
        fragments.add(productHistoryFragment);
        shopHistoryFragment = new ClassifySearchKeyFragment();
        Bundle shopBundle = new Bundle();
        shopBundle.putInt("type", 1);
        shopHistoryFragment.setArguments(shopBundle);
        fragments.add(shopHistoryFragment);
        pagerAdapter = new FloorPagerAdapter(getSupportFragmentManager(), fragments);
        mContentVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the tab styling and type. selectTab's call to setCurrentItem
                // then targets the current page and fires no further event.
                selectTab(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mContentVP.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_classify_search_key_product_tv:
                selectTab(true);
                break;
            case R.id.activity_classify_search_key_shop_tv:
                selectTab(false);
                break;
            case R.id.activity_classify_search_key_delete_iv:
                // Setting empty text triggers afterTextChanged, which hides the clear button,
                // shows history and passes "" to both fragments.
                mSearchKeyET.setText("");
                break;
            case R.id.activity_classify_search_delete:
                if (historyList.size() > 0) {// 有歷史記錄才刪除
                    viewModel2.deleteSearchHistory();
                } else {
                    ToastUtils.showToast(R.string.history_empty);
                }
                break;
            case R.id.activity_classify_search_key_cancel_tv:
                // Clearing the box also runs afterTextChanged, so both fragments receive an empty
                // keyword before the screen closes.
                mSearchKeyET.setText("");
                KeyboardUtils.hideSoftKeyboard(activity);// 取消虛擬鍵盤的彈窗
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Same tab styling as the results screen. The type set here is the one that later searches
     * send.
     */
    private void selectTab(boolean isProductSelected) {
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_tab_indicator);
        if (isProductSelected) {
            type = 0;
            mProductTV.setTextColor(ContextCompat.getColor(activity, R.color.theme_main));
            mShopTV.setTextColor(ContextCompat.getColor(activity, R.color.tab_text_normal));
            mProductTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            mShopTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mContentVP.setCurrentItem(0);
        } else {
            type = 1;
            mShopTV.setTextColor(ContextCompat.getColor(activity, R.color.theme_main));
            mProductTV.setTextColor(ContextCompat.getColor(activity, R.color.tab_text_normal));
            mProductTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mShopTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            mContentVP.setCurrentItem(1);
        }
    }

    /**
     * Shows at most about 1.75 rows of history tags. The usable width is the screen width minus
     * 24dp. Each tag costs 48dp plus DensityUtils.getTextWidth of its keyword length, added to a
     * running total. The first index whose total reaches 1.75 times the width becomes
     * visibleCount. Example: with a width of 1000px and tags costing 400px each, the totals are
     * 400, 800, 1200, 1600 and 2000. The 2000 at index 4 passes 1750, so only tags 0 to 3 show. If
     * the limit is never reached, every tag shows.
     */
    private void renderHistoryTags() {
        // 控制歷史搜索關鍵字顯示多少行：歷史關鍵字隱藏
        if (historyList.size() > 0) {
            mDeleteHistoryIV.setVisibility(View.VISIBLE);
        } else {
            mDeleteHistoryIV.setVisibility(View.GONE);
        }
        // 超出指定的顯示範圍就過濾
        visibleCount = historyList.size();
        float screenWidth = DensityUtils.getScreenWidth((Context) activity) - DensityUtils.dp2px(activity, 24f);
        float itemWidth = 0f;
        double maxWith = 1.75;
        for (int i = 0; i < historyList.size(); i++) {
            int length = historyList.get(i).getKeyword().length();
            itemWidth += DensityUtils.dp2px(activity, 48f) + DensityUtils.getTextWidth(activity, length);
            if (itemWidth >= screenWidth * maxWith) {// 超出指定的顯示範圍就過濾
                visibleCount = i;
                break;
            }
        }
        // A subList view of the first visibleCount entries of historyList. Both the adapter and
        // the click handler read from it. An empty list gives an empty view.
        List<SearchBean> visibleItems = historyList.subList(0, visibleCount);

        TagAdapter<SearchBean> adapter = new TagAdapter<SearchBean>(visibleItems) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean s) {
                View inflate = layoutInflater.inflate(R.layout.layout_search_hot_tag, null);
                TextView hotTv = inflate.findViewById(R.id.item_red_tv);
                hotTv.setText(s.getKeyword());
                return inflate;
            }
        };
        // At most one tag can be selected at a time.
        mTagFlowLayout.setMaxSelectCount(1);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Filling the box runs afterTextChanged, which hides history and updates both
                // fragments. The search then opens directly with the tag's keyword and the current
                // tab.
                mSearchKeyET.setText(visibleItems.get(position).getKeyword());// 顯示關鍵字
                mSearchKeyET.setSelection(mSearchKeyET.getText().toString().length());// 游標移到文字後面
                ARouter.getInstance().build("/zsd/mromall/ClassifySearchActivity").withString("value", visibleItems.get(position).getKeyword()).withInt("flg", type).navigation();
                return false;
            }
        });
        mTagFlowLayout.setAdapter(adapter);
    }

    /**
     * Runs on the main thread. A non-empty keyValue puts that keyword back in the box and skips
     * the history reload for this event. Otherwise history reloads only when isUpdateHistory is
     * set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    //在ui线程执行
    public void UpdateSearchEvent(UpdateSearchEvent updateSearchEvent) {
        // 從關鍵字搜尋頁返回用上次搜尋關鍵字
        if (!TextUtils.isEmpty(updateSearchEvent.getKeyValue())) {
            mSearchKeyET.setText(updateSearchEvent.getKeyValue());
        } else if (updateSearchEvent.isUpdateHistory()) {
            viewModel2.loadSearchHistory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any delayed keyboard message so it cannot run after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A background thread waits 100 ms, then sends what == 1 so the handler shows the keyboard
        // on the main thread. If the wait is interrupted, the keyboard is not shown.
        if (pendingKeyboard) {
            //另起一個線程,handler接受到Thread中的消息執行Handler
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);// 使用hadler對象的sendMessage()方法把數據傳遞給handler中的handlerMessage()
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // The flag is cleared right away, so later resumes do not reopen the keyboard unless a
            // new search sets it again.
            pendingKeyboard = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain. The injected keyword is placed in the box with the
        // cursor at its end, which also runs afterTextChanged for the fragments and the history
        // block.
        if (hasFocus && !focusHandled) {
            focusHandled = true;
            if (!TextUtils.isEmpty(keyword)) {
                mSearchKeyET.setText(keyword);
                mSearchKeyET.setSelection(keyword.length());
            }
        }
    }

    /**
     * Null or empty keywords are ignored. Otherwise the text is set with the cursor at the end,
     * and the next onResume reopens the keyboard.
     */
    public void applySearchKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            mSearchKeyET.setText(keyword);
            mSearchKeyET.setSelection(keyword.length());
            pendingKeyboard = true;
        }
    }
}
