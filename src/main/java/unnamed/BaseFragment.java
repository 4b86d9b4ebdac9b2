/*
 * Gives fragments four things: a root view that is inflated and bound once, then reused when the
 * fragment's view is recreated; a ViewModel built by reflection from the subclass's type argument;
 * a one-time sequence of empty hooks for subclasses to override; and visibility callbacks.
 * onAttach fills the context fields, onCreateView inflates the root or detaches the cached one,
 * and onViewCreated runs the hooks on the first pass only and then reports visibility.
 * setUserVisibleHint dispatches visibility only while a view exists, so onFirstVisible and
 * lazyLoad run at most once per instance, onVisible on each show and onPageHidden on each hide.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.syrelia.mromall.app.MyApp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment的基类。布局只创建一次（ViewPager重新attach时复用mRootView），创建后先建好ViewModel，
 * 再按固定顺序调用子类的钩子：参数、视图、观察数据、监听、数据。可见性变化时调用
 * onFirstVisible/lazyLoad/onVisible/onPageHidden。
 */
public abstract class BaseFragment<T extends BaseViewModel> extends Fragment implements View.OnClickListener {

    /**
     * These aliases hold the same values, so subclasses can use whichever name they prefer;
     * onAttach sets them, so they are null before attachment.
     */
    public FragmentActivity activity, mActivity, contextActivity;
    public Context context, mContext;
    /**
     * Stays null if getActivity returned null during onAttach.
     */
    public Application application, mApplication;
    public LayoutInflater inflater, layoutInflater, mInflater;
    public View mRootView;
    /**
     * 同一个ViewModel实例，子类按各自习惯的名字使用
     */
    public T viewModel, mViewModel, presenter, mPresenter;

    /**
     * Kept from the first ButterKnife bind and released only in onDestroy, because the root view
     * and its bound fields outlive onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Makes the hook sequence run once per fragment instance, even when the view is created again.
     */
    private boolean initialized;
    /**
     * True from onViewCreated until onDestroyView; visibility changes outside that window are
     * ignored, because hooks could otherwise touch views that do not exist.
     */
    private boolean viewCreated;
    /**
     * Cleared on the first visible dispatch, which makes onFirstVisible and lazyLoad one-shot.
     */
    private boolean firstVisible = true;

    /**
     * Layout resource that is inflated once into mRootView.
     */
    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        activity = mActivity = contextActivity = getActivity();
        context = mContext = ctx;
        if (activity != null) {
            application = mApplication = activity.getApplication();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = layoutInflater = mInflater = inflater;
        // On the reuse path, a cached root still attached to its old container must be removed
        // first; otherwise adding it to the new container throws, because a view can have only one
        // parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            // The ViewModel is created before any hook, so initViewModel and every later hook can
            // use viewModel.
            createViewModel();
            initViewModel();
            //参数
            initArguments();
            initParams();
            initExtra();
            //视图
            initView();
            initViews();
            setupViews();
            initLayout();
            initLayoutParams();
            initDimensions();
            initTitle();
            initStatusBar();
            initSetting();
            initAdapter();
            initRefresh();
            setupRefresh();
            initCurrentProduct();
            initOthers();
            //观察数据
            initObserver();
            initObservers();
            observeData();
            observeViewModel();
            observeViewModels();
            //监听
            initListener();
            initListeners();
            bindListeners();
            initRefreshListener();
            registerEvent();
            initEventBus();
            //数据
            initData();
        }
        // A fragment that already holds the visible hint when its view appears is dispatched here,
        // because setUserVisibleHint ignored the hint while viewCreated was false.
        viewCreated = true;
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    /**
     * 按子类声明的泛型参数创建ViewModel；未声明泛型的子类没有ViewModel
     */
    @SuppressWarnings("unchecked")
    private void createViewModel() {
        try {
            // Only the direct generic superclass is read. Foo extends BaseFragment<FooViewModel>
            // yields FooViewModel, but a subclass of a non-generic Foo sees an unparameterized
            // superclass and gets no ViewModel.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // ViewModelProviders.of(this) scopes the instance to this fragment.
                T model = (T) ViewModelProviders.of(this)
                        .get((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0]);
                viewModel = mViewModel = presenter = mPresenter = model;
            }
        } catch (Exception e) {
            // Failures, including a type argument that is not a Class, are only printed, which
            // leaves all four ViewModel fields null.
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            dispatchVisible(isVisibleToUser);
        }
    }

    /**
     * For example, the first show calls onFirstVisible, then lazyLoad, then onVisible; a second
     * show calls only onVisible.
     */
    private void dispatchVisible(boolean visible) {
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onFirstVisible();
                lazyLoad();
            }
            onVisible();
        } else {
            onPageHidden();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops visibility dispatch until the view is recreated, while mRootView is kept for
        // reuse.
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens here rather than in onDestroyView because the bound root view survives
        // view recreation.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (MyApp.getInstance().isFastClick(400L)) {

        }
    }

    public void initViewModel() {
    }

    public void initArguments() {
    }

    public void initParams() {
    }

    public void initExtra() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initLayout() {
    }

    public void initLayoutParams() {
    }

    public void initDimensions() {
    }

    public void initTitle() {
    }

    public void initStatusBar() {
    }

    public void initSetting() {
    }

    public void initAdapter() {
    }

    public void initRefresh() {
    }

    public void setupRefresh() {
    }

    public void initCurrentProduct() {
    }

    public void initOthers() {
    }

    public void initObserver() {
    }

    public void initObservers() {
    }

    public void observeData() {
    }

    public void observeViewModel() {
    }

    public void observeViewModels() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void initRefreshListener() {
    }

    public void registerEvent() {
    }

    public void initEventBus() {
    }

    public void initData() {
    }

    /**
     * 供子类按需调用，基类不主动调用
     */
    public void loadData() {
    }

    public void onFirstVisible() {
    }

    public void lazyLoad() {
    }

    public void onVisible() {
    }

    public void onPageHidden() {
    }
}
