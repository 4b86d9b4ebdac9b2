/*
 * Lets the product-recommendation list tell its host that a refresh or load-more page has arrived,
 * with the page number and total. Implementing onProductsUpdated is optional.
 */
package unnamed;

/**
 * “猜你喜欢”列表每页数据到达时通知宿主结束刷新/加载更多
 */
public interface LikeProductRefreshMoreListener {

    void onLikeProductRefresh(int page, int total);

    void onLikeProductLoadMore(int page, int total);

    /**
     * 列表内容已更新
     */
    default void onProductsUpdated() {
    }
}
