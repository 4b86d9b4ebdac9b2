// Stand-in for the maker's com.box.commonlibrary.widget.ProductDetailWeb (their common library,
// which no registry serves): a WebView for a product's description inside a scrolling page; it
// takes the full height of its content, so the page around it does the scrolling.
package com.box.commonlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ProductDetailWeb extends WebView {

  public ProductDetailWeb(Context context) {
    super(context);
  }

  public ProductDetailWeb(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ProductDetailWeb(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int unbounded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, unbounded);
  }
}
