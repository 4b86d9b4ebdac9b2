/*
 * Shows ProductBean items in a RecyclerView using one of two item layouts: a grid card held by
 * ProductViewHolder or a compact row held by CompactViewHolder. gridMode sets the view type for
 * all positions at once. onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder fills badges, the listing tag, the image, delivery and price text, and the
 * click handlers from the item at that position. Tapping the card opens the product detail screen,
 * while tapping the add button is passed to the registered OnItemClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syrelia.mromall.R;
import com.syrelia.mromall.app.MyApp;
import com.syrelia.mromall.bean.ProductBean;
import com.syrelia.mromall.ui.view.home.product.ProductDetailActivity;
import com.syrelia.mromall.widget.MoneyTextView;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    /**
     * Optional: add-button taps do nothing while it is null.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Must be an Activity, because both click handlers cast it to one when opening the detail
     * screen.
     */
    public Context context;
    /**
     * The adapter keeps its own list: the constructor and setProducts copy elements in, so later
     * changes to the caller's list are not seen.
     */
    public List<ProductBean> products = new ArrayList<>();
    /**
     * Holds the holder most recently created by onCreateViewHolder.
     */
    public RecyclerView.ViewHolder holder = null;
    public boolean showTag;
    public boolean gridMode;

    public ProductAdapter(Context context, List<ProductBean> products) {
        this.context = context;
        this.products.clear();
        this.products.addAll(products);
    }

    public void setProducts(List<ProductBean> products) {
        this.products.clear();
        // No change notification is sent here, so the RecyclerView only redraws once notified by
        // the caller.
        this.products.addAll(products);
    }

    public void setGridMode(boolean gridMode) {
        // getItemViewType reads this flag each time it is called, so the change reaches only
        // holders created or bound afterwards.
        this.gridMode = gridMode;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // 普通布局
        if (i != 1) {
            // Any type other than 1, which here means the 2 returned in grid mode, gets the grid
            // card.
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_grid_layout, null);
            holder = new ProductViewHolder(view);
        } else {
            // Type 1 is the compact row.
            View view = LayoutInflater.from(context).inflate(R.layout.item_product_list_layout, null);
            holder = new CompactViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 是否是网格布局
        if (gridMode) return 2;

        // Every position gets the same type, so switching gridMode affects all items together.
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder0, final int position) {
        final ProductBean product = products.get(position);

        // Two posters fit across the screen after 48dp of margins. On a 1080px screen at density
        // 3, 48dp is 144px, which gives (1080 - 144) / 2 = 468px per side.
        int posterSize = (int) (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 48.0F)) / 2;

        // The type depends only on gridMode, so it picks the same branch for every position.
        final int itemType = getItemViewType(position);
        // 普通产品布局
        if (itemType != 1) {
            final ProductViewHolder holder = (ProductViewHolder) holder0;

            holder.addButton.setVisibility(View.VISIBLE);
            // The shop-type badge shows only for shopType 1; otherwise the grid card uses
            // INVISIBLE, keeping its space, while the compact row uses GONE.
            holder.shopTypeText.setVisibility(product.getShopType() == 1 ? View.VISIBLE : View.INVISIBLE);

            // 判断是否使用账期
            holder.payDayText.setVisibility(product.isUsePayDay() ? View.VISIBLE : View.GONE);

            // 是否有优惠券
            holder.couponText.setVisibility(AppUtils.firstNonEmpty(product.getCoupon(), "0").equals("0") ? View.GONE : View.VISIBLE);

            // 是否有折扣
            holder.discountText.setVisibility(AppUtils.firstNonEmpty(product.getDiscount(), "0").equals("0") ? View.GONE : View.VISIBLE);

            // 是否有赠品
            holder.presentText.setVisibility(AppUtils.firstNonEmpty(product.getPresent(), "0").equals("0") ? View.GONE : View.VISIBLE);

            // Visibility comes from the adapter-wide showTag flag, but the tag text below is set
            // for every item.
            holder.tagText.setVisibility(showTag ? View.VISIBLE : View.GONE);

            // createTime is split on '-'. A value such as y-07-09 08:30 gives month 07 and day
            // part "09 08:30", which is cut to its first two characters. Fewer than three parts
            // shows the fixed fallback text.
            String[] times = AppUtils.firstNonEmpty(product.getCreateTime(), "").split("-");

            if (times.length > 2) {
                String day = times[2].length() > 2 ? times[2].substring(0, 2) : times[2];
                holder.tagText.setText(times[1] + "月" + day + "日上架");
            } else {
                holder.tagText.setText("工品上新");
            }

            // 海报
            FrameLayout.LayoutParams posterLayoutParams = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            // The poster is made square at posterSize, and the same size is passed to the loader
            // as the target.
            posterLayoutParams.width = posterSize;
            posterLayoutParams.height = posterSize;
            holder.image.setLayoutParams(posterLayoutParams);
            ImageLoader2.getInstance().load(context, product.getProductImage(), holder.image, posterLayoutParams.width, posterLayoutParams.height);

            // 交货日期
            Logger.debug("发货日期=" + product.getDeliveryTime());
            // Non-numeric delivery times fall back to "0". Any value below 1 shows
            // delivery_normal_flag, while "3", for example, fills delivery_flag with 3.
            String days = "0";
            if (AppUtils.isNumeric(product.getDeliveryTime())) days = product.getDeliveryTime();
            if (Integer.valueOf(days) < 1) {
                holder.deliveryText.setText(R.string.delivery_normal_flag);
            } else {
                holder.deliveryText.setText(context.getString(R.string.delivery_flag, days));
            }


            // 名字
            String brandName = AppUtils.firstNonEmpty(product.getBrandName(), "");
            String proName = AppUtils.firstNonEmpty(product.getProductName(), "");
            StringBuffer nameBuilder = new StringBuffer();
            // Brand and name are joined by a space, so an empty brand leaves a leading space.
            nameBuilder.append(brandName + " ").append(proName);
            holder.nameText.setText(nameBuilder.toString());

            // 价格
            if (!TextUtils.isEmpty(product.getPrice()) && !(Double.parseDouble(product.getPrice()) < 0)) {
                // Reached only for a non-empty, non-negative price; "12.5", for example, renders
                // 12.5 through R.string.price, while an empty or negative price shows
                // price_unknown.
                double price = Double.parseDouble(product.getPrice());
                holder.priceText.setText(context.getString(R.string.price, price));
            } else {
                holder.priceText.setText(R.string.price_unknown);
            }

            // 打开详情
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 快速点击
                    if (MyApp.getInstance().isFastClick(400L)) return;
                    // Taps that isFastClick(400L) reports as fast are dropped before the detail
                    // screen opens.
                    ProductDetailActivity.start((Activity) context, product.getProductId());
                }
            });

            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Reports the position captured when this item was bound.
                        itemClickListener.onItemClick(v, holder0, position);
                    }
                }
            });

        } else {
            // 紧凑型产品布局
            final CompactViewHolder holder = (CompactViewHolder) holder0;

            // Uses GONE, so a hidden shop-type badge takes no space in the compact row.
            holder.shopTypeText.setVisibility(product.getShopType() == 1 ? View.VISIBLE : View.GONE);

            // 判断是否使用账期
            holder.payDayText.setVisibility(product.isUsePayDay() ? View.VISIBLE : View.GONE);

            // 是否有优惠券
            holder.couponText.setVisibility(AppUtils.firstNonEmpty(product.getCoupon(), "0").equals("0") ? View.GONE : View.VISIBLE);

            // 是否有折扣
            holder.discountText.setVisibility(AppUtils.firstNonEmpty(product.getDiscount(), "0").equals("0") ? View.GONE : View.VISIBLE);

            // 是否有赠品
            holder.presentText.setVisibility(AppUtils.firstNonEmpty(product.getPresent(), "0").equals("0") ? View.GONE : View.VISIBLE);

            holder.tagText.setVisibility(showTag ? View.VISIBLE : View.GONE);

            String[] times = AppUtils.firstNonEmpty(product.getCreateTime(), "").split("-");

            if (times.length > 2) {
                String day = times[2].length() > 2 ? times[2].substring(0, 2) : times[2];
                holder.tagText.setText(times[1] + "月" + day + "日上架");
            } else {
                holder.tagText.setText("工品上新");
            }

            String brandName = AppUtils.firstNonEmpty(product.getBrandName(), "");
            String proName = AppUtils.firstNonEmpty(product.getProductName(), "");
            StringBuffer nameBuilder = new StringBuffer();
            nameBuilder.append(brandName + " ").append(proName);
            holder.nameText.setText(nameBuilder.toString());

            // 价格
            double price = Double.parseDouble(AppUtils.firstNonEmpty(product.getPrice(), "0"));
            // Unlike the grid card, an empty price here falls back to "0" and displays as 0; only
            // a negative value shows price_unknown.
            if (price < 0) {
                holder.priceText.setText(R.string.price_unknown);
            } else {
                holder.priceText.setText(context.getString(R.string.price, price * 1.0));
            }

            // Same delivery rule as the grid card: non-numeric values fall back to "0", and
            // anything below 1 shows the normal flag.
            String days = "0";
            if (AppUtils.isNumeric(product.getDeliveryTime())) days = product.getDeliveryTime();

            // 交货日期
            if (Integer.valueOf(days) < 1) {
                holder.deliveryText.setText(R.string.delivery_normal_flag);
            } else {
                holder.deliveryText.setText(context.getString(R.string.delivery_flag, days));
            }

            // 图片宽高为100dp
            int value = (int) DensityUtils.dp2px(context, 100.0F);
            // The image is loaded at a fixed 100dp square (300px at density 3), and its layout
            // params are left untouched.
            ImageLoader2.getInstance().load(context, product.getProductImage(), holder.image, value, value);

            // 打开详情
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 快速点击
                    if (MyApp.getInstance().isFastClick(400L)) return;
                    ProductDetailActivity.start((Activity) context, product.getProductId());
                }
            });

            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // As in the grid card, the position is the one captured at bind time.
                        itemClickListener.onItemClick(v, holder0, position);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped add-button view, its holder and the bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, RecyclerView.ViewHolder holder, int position);
    }

    // 紧凑型的商品布局
    public class CompactViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found in the list layout. The badge views share ids with the grid layout, while the
         * container, image, tag, name, price, delivery and add-button ids differ.
         */
        public LinearLayout container;
        public RoundedImageView image;
        public TextView tagText;
        public TextView nameText;
        public MoneyTextView priceText;
        public TextView deliveryText;
        public ImageView addButton;
        public TextView payDayText;
        public TextView shopTypeText;
        public TextView couponText;
        public TextView discountText;
        public TextView presentText;

        public CompactViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.linearLayout);
            image = itemView.findViewById(R.id.img);
            tagText = itemView.findViewById(R.id.txt_up_tag);
            nameText = itemView.findViewById(R.id.name);
            priceText = itemView.findViewById(R.id.price);
            deliveryText = itemView.findViewById(R.id.des);
            addButton = itemView.findViewById(R.id.img_add);
            shopTypeText = itemView.findViewById(R.id.txt_shop_type);
            couponText = itemView.findViewById(R.id.txt_florid);
            payDayText = itemView.findViewById(R.id.txt_day);
            discountText = itemView.findViewById(R.id.txt_discount);
            presentText = itemView.findViewById(R.id.txt_gift);
        }
    }

    // 普通型的商品布局
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found in the grid layout through its own ids, with the badge ids shared with the compact
         * row.
         */
        public LinearLayout container;
        public RoundedImageView image;
        public TextView tagText;
        public TextView nameText;
        public MoneyTextView priceText;
        public TextView deliveryText;
        public ImageView addButton;
        public TextView payDayText;
        public TextView shopTypeText;
        public TextView couponText;
        public TextView discountText;
        public TextView presentText;

        public ProductViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container);
            image = itemView.findViewById(R.id.img_grid);
            tagText = itemView.findViewById(R.id.txt_up_tag_grid);
            nameText = itemView.findViewById(R.id.name_grid);
            priceText = itemView.findViewById(R.id.price_grid);
            deliveryText = itemView.findViewById(R.id.des_grid);
            shopTypeText = itemView.findViewById(R.id.txt_shop_type);
            couponText = itemView.findViewById(R.id.txt_florid);
            payDayText = itemView.findViewById(R.id.txt_day);
            discountText = itemView.findViewById(R.id.txt_discount);
            presentText = itemView.findViewById(R.id.txt_gift);
            addButton = itemView.findViewById(R.id.img_add_grid);
        }
    }
}
