/*
 * ButterKnife binding that finds each of the activity's eleven @BindView views by id in the source
 * view and assigns it to the matching field; unbind sets those fields back to null.
 */
package com.syrelia.mromall.ui.view.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.SideBar;

public class CityAddressActivity_ViewBinding implements Unbinder {
    public CityAddressActivity target;

    /**
     * findRequiredViewAsType fails when an id is missing or of the wrong type, and the quoted
     * field name identifies the binding in that error.
     */
    public CityAddressActivity_ViewBinding(CityAddressActivity target, View source) {
        this.target = target;

        target.mBackLL = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'mBackLL'", LinearLayout.class);
        target.mCitySearchET = Utils.findRequiredViewAsType(source, R.id.city_search_et, "field 'mCitySearchET'", EditText.class);
        target.mSearchDeleteIV = Utils.findRequiredViewAsType(source, R.id.search_delete_iv, "field 'mSearchDeleteIV'", ImageView.class);
        target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mSearchRecyclerView'", RecyclerView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mAddressRootLL = Utils.findRequiredViewAsType(source, R.id.address_root_ll, "field 'mAddressRootLL'", LinearLayout.class);
        target.mCityDefaultLL = Utils.findRequiredViewAsType(source, R.id.city_default_ll, "field 'mCityDefaultLL'", LinearLayout.class);
        target.mCityDefaultTV = Utils.findRequiredViewAsType(source, R.id.city_default_tv, "field 'mCityDefaultTV'", TextView.class);
        target.mCityErrorTV = Utils.findRequiredViewAsType(source, R.id.city_error_tv, "field 'mCityErrorTV'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSideBar'", SideBar.class);
    }

    @Override
    public void unbind() {
        CityAddressActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call is caught by the check above.
        this.target = null;

        // Dropping each view reference keeps the activity from holding its views after unbinding.
        target.mBackLL = null;
        target.mCitySearchET = null;
        target.mSearchDeleteIV = null;
        target.mSearchRecyclerView = null;
        target.mCoordinatorLayout = null;
        target.mAddressRootLL = null;
        target.mCityDefaultLL = null;
        target.mCityDefaultTV = null;
        target.mCityErrorTV = null;
        target.mRecyclerView = null;
        target.mSideBar = null;
    }
}
