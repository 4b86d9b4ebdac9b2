/*
 * A single callback that gives the host the cart selection summary. It carries whether every item
 * is checked, the checked count, the product amount and freight as doubles, the checked products
 * and the full shop list.
 */
package unnamed;

import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.bean.ShopBean;

import java.util.List;

/**
 * 购物车里勾选的商品变了
 */
public interface OnChangeProductSelectListener {

    void onChangeProductSelect(boolean checkAll, int checkCount, double productAmount, double freight, List<ProductBean> checkProducts, ObservableList<ShopBean> shops);
}
