/*
 * Binds SceneFragment's carousel field to the scene_sl view in the given source, and nulls it on
 * unbind. A missing or wrongly typed view fails the lookup, and a second unbind throws
 * IllegalStateException.
 */
package com.syrelia.mromall.ui.view.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelia.mromall.R;
import com.syrelia.mromall.widget.CarouselLayout;

public class SceneFragment_ViewBinding implements Unbinder {
    public SceneFragment target;

    public SceneFragment_ViewBinding(SceneFragment target, View source) {
        this.target = target;

        target.mSceneCL = Utils.findRequiredViewAsType(source, R.id.scene_sl, "field 'mSceneCL'", CarouselLayout.class);
    }

    @Override
    public void unbind() {
        SceneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSceneCL = null;
    }
}
