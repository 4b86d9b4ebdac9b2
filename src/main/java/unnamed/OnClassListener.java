/*
 * Callbacks that step to the next or previous top-level category when the content page reaches its
 * end or start.
 */
package unnamed;

/**
 * 分类内容页滑到底/顶时切到下一个/上一个一级分类
 */
public interface OnClassListener {

    void onNextClass();

    void onPreviousClass();
}
