/*
 * Declares every hook as an empty default, so an implementing screen overrides only the steps it
 * needs, and groups the hooks into four ordered batches. The batch methods are defaults too, so a
 * screen that overrides one replaces that batch's whole inner order. None of the four batches
 * calls clearUserInfo or onUuidCheck.
 */
package unnamed;

/**
 * 页面初始化的钩子。MVVMBaseActivity.onCreate依次调用initCrashCheck、initTracking、initFeedback、
 * afterInit，每一步再按固定顺序调用子类覆写的钩子：先视图，再监听，再观察数据，最后加载数据。
 */
public interface BaseView {

    /**
     * 第一步：标题、视图、窗口与状态栏
     */
    default void initCrashCheck() {
        // The view steps come first within this batch, and this batch runs before listeners and
        // observers are set up.
        initTitle();
        setTitle();
        setTitleText();
        initView();
        initViews();
        initImageViews();
        setupViews();
        setupWindow();
        initWindow();
        initOperateView();
        initOperateButton();
        initStatusBar2();
        initStatusBar5();
    }

    /**
     * 第二步：监听
     */
    default void initTracking() {
        // Listeners are attached only after every view step of initCrashCheck has run.
        initListener();
        initListeners();
        setListeners();
        bindListeners();
        initEvent();
    }

    /**
     * 第三步：观察ViewModel的数据
     */
    default void initFeedback() {
        // Runs before afterInit, so observers are registered before any of its load methods start
        // a request.
        initObserver();
        initObservers();
        observeViewModel();
        observeViewModels();
        observeData();
        observeResult();
        observeCouponAmount();
        observeOrderNum();
    }

    /**
     * 第四步：参数与数据加载
     */
    default void afterInit() {
        // Intent extras are read before initData and loadData run later in this batch.
        initExtra();
        initExtras();
        initIntent();
        initOther();
        initOthers();
        initPresenter();
        restoreLocation();
        initData();
        onInitData();
        setupData();
        loadData();
        loadAdvertisement();
    }

    default void initTitle() {
    }

    default void setTitle() {
    }

    default void setTitleText() {
    }

    default void initView() {
    }

    default void initViews() {
    }

    default void initImageViews() {
    }

    default void setupViews() {
    }

    default void setupWindow() {
    }

    default void initWindow() {
    }

    default void initOperateView() {
    }

    default void initOperateButton() {
    }

    default void initStatusBar2() {
    }

    default void initStatusBar5() {
    }

    default void initListener() {
    }

    default void initListeners() {
    }

    default void setListeners() {
    }

    default void bindListeners() {
    }

    default void initEvent() {
    }

    default void initObserver() {
    }

    default void initObservers() {
    }

    default void observeViewModel() {
    }

    default void observeViewModels() {
    }

    default void observeData() {
    }

    default void observeResult() {
    }

    default void observeCouponAmount() {
    }

    default void observeOrderNum() {
    }

    default void initExtra() {
    }

    default void initExtras() {
    }

    default void initIntent() {
    }

    default void initOther() {
    }

    default void initOthers() {
    }

    default void initPresenter() {
    }

    default void restoreLocation() {
    }

    default void initData() {
    }

    default void onInitData() {
    }

    default void setupData() {
    }

    default void loadData() {
    }

    default void loadAdvertisement() {
    }

    /**
     * None of the four batch methods calls this; it is invoked only from outside this interface.
     */
    default void clearUserInfo() {
    }

    /**
     * Receives both the old and the new value; the default ignores them.
     */
    default void onUuidCheck(String oldUuid, String newUuid) {
    }
}
