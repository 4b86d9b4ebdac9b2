package com.syrelia.mromall.cart;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syrelia.mromall.AppDriver;
import com.syrelia.mromall.ui.view.CartFragment1;
import com.syrelia.mromall.ui.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

import mallserver.Store;

/** Shared steps of the cart tests: the seeded user's cart tab, views by text, the server's cart rows. */
final class Cart {
  MainActivity main;
  CartFragment1 fragment;

  private Cart() {
  }

  /** Restores the seed, logs in, opens the cart tab and waits until the cart has loaded. */
  static Cart open() {
    AppDriver.server().reset();
    Cart c = new Cart();
    c.main = AppDriver.main();
    c.main.mTabContainer.setCurrentTab(2);
    c.main.selectTab(2);
    c.fragment = (CartFragment1) c.main.fragments.get(2);
    assertTrue("cart loaded", AppDriver.waitFor(() -> c.fragment.mNormalShopList.size() > 0, 15000));
    AppDriver.waitFor(() -> false, 500);
    return c;
  }

  List<String> texts() {
    return AppDriver.texts(fragment.getView());
  }

  /** The shown view under root whose text is text (first in layout order), or null. */
  static TextView byText(View root, String text) {
    if (root.getVisibility() != View.VISIBLE) return null;
    if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        TextView t = byText(((ViewGroup) root).getChildAt(i), text);
        if (t != null) return t;
      }
    }
    return null;
  }

  /** The server's cart rows of the seeded user as "skuId x num". */
  static List<String> serverCart() {
    return AppDriver.server.withState(st -> {
      List<String> out = new ArrayList<>();
      for (JsonObject r : st.where("carts", "userCode", "U10001")) out.add(Store.str(r, "skuId") + "x" + Store.str(r, "num"));
      return out;
    });
  }
}
