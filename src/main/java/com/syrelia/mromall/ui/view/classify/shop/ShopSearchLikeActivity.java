/*
 * Suggests matching product names while the user types a search within one shop. Each non-blank
 * edit requests page 1 of products for the typed keyword, and the observer lists their names with
 * the keyword highlighted. Pressing search or tapping a name opens ShopSearchResActivity with that
 * keyword. Refresh and load-more repeat the query for the current text. loadMode and pageNum are
 * shared with the observer. When the user returns from the results screen, onResume reopens the
 * soft keyboard after a short delay, using a background thread and keyboardHandler.
 */
package com.syrelia.mromall.ui.view.classify.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.syrelia.mromall.R;
import com.syrelia.mromall.base.BaseActivity;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.SearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.CategoryViewModel;
import androidx.core.content.ContextCompat;
import unnamed.DataObserver;
import unnamed.DelegateAdapter;
import unnamed.ViewHolder;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.StatusBarUtil;
import unnamed.ToastUtils;

public class ShopSearchLikeActivity extends BaseActivity<CategoryViewModel> {

    @BindView(R.id.clear_edit)
    public ImageView mDeleteIV;
    @BindView(R.id.search_key_et)
    public EditText mSearchKeyET;
    @BindView(R.id.clear_search)
    public TextView mSearchClearTV;
    @BindView(R.id.refreshLayout_res)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView_res)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty)
    public View mEmpty;

    /**
     * Taken from the "post_id" extra that start puts on the intent.
     */
    public String shopId;

    // 1-刷新；2-加载更多
    public int loadMode = 1;
    /**
     * As in the product list, loadMode and pageNum are set before each request and read by the
     * observer when the response comes back.
     */
    public int pageNum = 1;

    /**
     * Created on the first call to showResults and reused afterwards.
     */
    public DelegateAdapter<ProductBean> adapter;
    /**
     * The same list the adapter displays; a refresh response clears it before adding rows.
     */
    public List<ProductBean> searchResults = new ArrayList<>();
    /**
     * Set when the user leaves for the results screen; onResume consumes it once and resets it.
     */
    public boolean pendingKeyboardShow;

    /**
     * Created during activity construction on the main thread, so messages from the delay thread
     * in onResume are handled on the UI thread. what == 1 is the only message that shows the
     * keyboard.
     */
    public Handler keyboardHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                KeyboardUtils.showSoftInput(mSearchKeyET);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_search_like;
    }

    @Override
    public void initData() {
        shopId = getIntent().getStringExtra("post_id");

        mSearchKeyET.requestFocus();

        mRefreshLayout.setEnableAutoLoadMore(true);
    }

    @Override
    public void initListener() {
        mSearchClearTV.setOnClickListener(this);
        mDeleteIV.setOnClickListener(this);

        mSearchKeyET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Returning false lets the editor continue its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mSearchKeyET.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show(R.string.search_empty_input);
                    } else {
                        KeyboardUtils.hideSoftInput(activity);
                        pendingKeyboardShow = true;
                        ShopSearchResActivity.start(activity, shopId, content);
                    }
                }
                return false;
            }
        });
        mSearchKeyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.debug("beforeTextChanged=");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-blank edit restarts at page 1, so typing "ab" sends two requests.
                // Clearing the box only hides the delete icon and leaves the last results shown.
                String inputStr = s.toString().trim();
                if (!TextUtils.isEmpty(inputStr)) {
                    mDeleteIV.setVisibility(View.VISIBLE);
                    loadMode = 1;
                    pageNum = 1;
                    loadSearchResults(inputStr);
                } else {
                    mDeleteIV.setVisibility(View.GONE);
                }
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//刷新
                loadMode = 1;
                pageNum = 1;
                String keyWork = mSearchKeyET.getText().toString().trim();
                // With an empty box the refresh is finished at once so the indicator does not spin
                // forever.
                if (!TextUtils.isEmpty(keyWork)) {
                    loadSearchResults(keyWork);
                } else {
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {//加载更多
                loadMode = 2;
                pageNum++;
                // Load-more continues the current keyword with the next page number.
                String keyWork = mSearchKeyET.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWork)) {
                    loadSearchResults(keyWork);
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setLightStatusBar(activity, true);
    }

    @Override
    public void initObserver() {
        viewModel.getSearchResult().observe(this, new DataObserver<ApiResponse<SearchBean>>() {
            @Override
            public void onChanged(ApiResponse<SearchBean> response) {
                // Refresh responses clear the old rows and load-more responses keep them. Each
                // mode finishes its own indicator before any rows are added.
                switch (loadMode) {
                    case 1:
                        mRefreshLayout.finishRefresh();
                        searchResults.clear();
                        break;
                    case 2:
                        mRefreshLayout.finishLoadMore();
                        break;
                }
                // After a network exception nothing is added; for a refresh the list was already
                // cleared, so it shows empty.
                if (!response.isNetExcept()) {
                    if (response.getData() != null) {
                        searchResults.addAll(response.getData().getPageList().getList());
                    }
                }
                showResults();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            // Delete empties the box and hides the icon.
            case R.id.delete_iv://删除
                mSearchKeyET.setText("");
                mDeleteIV.setVisibility(View.GONE);
                break;
            case R.id.search_clear_tv://取消
                // Cancel closes the screen only when the box is already blank; otherwise the first
                // press just clears the text.
                String content = mSearchKeyET.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    KeyboardUtils.hideSoftInput(activity);
                    finish();
                } else {
                    mSearchKeyET.setText("");
                }
                break;
        }
    }

    public final void showResults() {
        // The adapter holds searchResults itself, so later calls only need to notify it of the
        // changed list.
        if (adapter == null) {
            adapter = new DelegateAdapter<ProductBean>(activity, R.layout.item_search_like, searchResults) {
                @Override
                public void convert(ViewHolder holder, ProductBean res, int position) {
                    TextView tv = holder.getView(R.id.content);
                    // The keyword is read when each row is bound, so highlighting follows whatever
                    // is in the box at that moment.
                    String keyWord = mSearchKeyET.getText().toString().trim();
                    String content = TextUtils.isEmpty(res.getProductName()) ? "" : res.getProductName();
                    // Only the first occurrence is coloured. For example, the name "bolt nut bolt"
                    // with keyword "bolt" gives index 0 and length 4, colouring characters 0 to 4.
                    if (content.contains(keyWord) || content.equals(keyWord)) {
                        int index = content.indexOf(keyWord);
                        int length = keyWord.length();
                        if (content.length() >= index + length) {
                            SpannableString span = new SpannableString(content);
                            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ShopSearchLikeActivity.this.activity, R.color.color_14)),
                                    index,
                                    index + length,
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv.setText(span);
                        }
                    } else {
                        tv.setText(content);
                    }
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KeyboardUtils.hideSoftInput(ShopSearchLikeActivity.this.activity);
                            // A row with a blank name leaves the box unchanged but still opens the
                            // results screen with an empty keyword.
                            if (!TextUtils.isEmpty(content)) {
                                mSearchKeyET.setText(content);
                                mSearchKeyET.setSelection(content.length());
                                pendingKeyboardShow = true;
                            }
                            ShopSearchResActivity.start(ShopSearchLikeActivity.this.activity, shopId, content);
                        }
                    });
                }
            };
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the shop id under "post_id", the key initData reads.
     */
    public static void start(Activity activity, String shopId) {
        Intent intent = new Intent(activity, ShopSearchLikeActivity.class);
        intent.putExtra("post_id", shopId);
        activity.startActivity(intent);
    }

    //获取搜索结果
    public final void loadSearchResults(String keyWord) {
        HashMap<String, Object> params = new HashMap<>();
        // Page size and number are sent as strings here, while mallType is sent as an int.
        params.put("pageSize", "30");
        params.put("pageNum", pageNum + "");
        params.put("shopId", shopId);
        // Each literal percent sign is escaped, so "50%" is sent as "50%25"; other characters are
        // passed unchanged.
        params.put("keyword", keyWord.replaceAll("%", "%25"));
        params.put("mallType", 1);
        viewModel.searchProducts(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any keyboard message still queued so it is not handled after the activity is gone.
        if (keyboardHandler != null) {
            keyboardHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The thread waits 100 ms and then posts message 1 to the main-thread handler. The flag is
        // cleared right away, so the keyboard is reopened once per return.
        if (pendingKeyboardShow) {//返回页面后延时弹出键盘
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(100);
                        Message msg = new Message();
                        msg.what = 1;
                        keyboardHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();

            pendingKeyboardShow = false;
        }
    }

}
