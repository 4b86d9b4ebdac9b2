/*
 * Lets the title bar scroll the product list to its top and toggle grid layout.
 */
package unnamed;

/**
 * 分类商品页的标题栏操作交给列表：回到顶部、切换列表/网格
 */
public interface ClassListListener {

    void scrollToTop();

    void switchLayout(boolean isGrid);
}
