/*
 * Callback carrying the clicked product bean from a list to its host.
 */
package unnamed;

import com.syrelia.mromall.bean.ProductBean;

/**
 * 楼层商品列表里点了一个商品(加购)
 */
public interface ProductCallback {

    void onProductClick(ProductBean productBean);
}
