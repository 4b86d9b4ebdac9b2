/*
 * A Drawable that holds child drawables in a ChildrenState and draws only the one chosen by
 * selectChild. Alpha, colour filter, state, level, bounds and visibility are kept on this object
 * and pushed onto whichever child becomes current, so a newly selected child looks the same as the
 * old one. Later changes go only to the current child. Children call back through this object as
 * their Callback, and only the current child's requests are passed up. Subclasses supply
 * copyState, which mutate uses to give this drawable its own child table.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Arrays;

/**
 * 子 Drawable 容器：childrenState 里存着全部子项，一次只显示 selectChild 选中的那一个
 * （StateSetDrawable 的基类）。
 */
public abstract class SwitchingDrawable extends Drawable implements Drawable.Callback {

    /**
     * This table is returned as the ConstantState, and mutate replaces it with a copy from
     * copyState.
     */
    public ChildrenState childrenState;
    public Drawable current;
    /**
     * -1 means no child is shown; it is kept in step with current.
     */
    public int currentIndex = -1;
    /**
     * Stored here as well as on the child, so a newly selected child gets the same value; 255 is
     * fully opaque.
     */
    public int alpha = 255;
    public ColorFilter colorFilter;
    public boolean childrenMutated;

    /**
     * 换上新的子项表；原来选中的序号在新表里重新选中。
     */
    public void setChildrenState(ChildrenState state) {
        // The old index is saved before clearing. currentIndex must be -1 before selectChild, or
        // its equality check would return early and leave the new table's child unselected.
        // Example: with old index 2 and a new table of 2 children, nothing is shown afterwards.
        int index = currentIndex;
        if (current != null) {
            current.setVisible(false, false);
        }
        current = null;
        currentIndex = -1;
        childrenState = state;
        if (index >= 0) {
            selectChild(index);
        }
    }

    /**
     * 显示第 index 个子项；超出范围时什么都不显示。选中项没变时返回 false。
     */
    public boolean selectChild(int index) {
        // Reselecting the same index does nothing and does not invalidate.
        if (index == currentIndex) {
            return false;
        }
        if (current != null) {
            current.setVisible(false, false);
        }
        // A missing table or an index that is negative or out of range clears the selection
        // instead of throwing; for example, selectChild(-1) hides the current child.
        if (childrenState != null && index >= 0 && index < childrenState.childCount) {
            current = childrenState.children[index];
            currentIndex = index;
            // restart is true so the new child's animations start afresh; the child's visibility
            // follows this drawable's own.
            current.setVisible(isVisible(), true);
            current.setState(getState());
            current.setLevel(getLevel());
            current.setBounds(getBounds());
            current.setAlpha(alpha);
            current.setColorFilter(colorFilter);
        } else {
            current = null;
            currentIndex = -1;
        }
        // Invalidates in both branches, since either a new child or nothing is now drawn.
        invalidateSelf();
        return true;
    }

    /** 由子类给出自己的一份子项表副本 */
    public abstract ChildrenState copyState();

    @Override
    public Drawable mutate() {
        // 只做一次：换成自己的子项表副本，并让每个子项也各自 mutate。
        if (!childrenMutated && super.mutate() == this) {
            // Each child in the copy is mutated before the copy is installed; setChildrenState
            // then reselects the previous index in it.
            ChildrenState copy = copyState();
            for (int i = 0; i < copy.childCount; i++) {
                copy.children[i].mutate();
            }
            setChildrenState(copy);
            childrenMutated = true;
        }
        return this;
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);
        // A null table counts as zero children, so theming works before any table is set.
        int count = childrenState == null ? 0 : childrenState.childCount;
        for (int i = 0; i < count; i++) {
            Drawable child = childrenState.children[i];
            if (child.canApplyTheme()) {
                child.applyTheme(theme);
            }
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Only the current child sees state changes; the others receive the state when they are
        // selected.
        return current != null && current.setState(state);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return current != null && current.setLevel(level);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (current != null) {
            current.setBounds(bounds);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The result reports this drawable's own visibility change, not the child's.
        boolean changed = super.setVisible(visible, restart);
        if (current != null) {
            current.setVisible(visible, restart);
        }
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (current != null) {
            current.setAlpha(alpha);
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        if (current != null) {
            current.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With no child this reports transparent, and the size getters below return -1, meaning no
        // intrinsic size.
        return current == null ? PixelFormat.TRANSPARENT : current.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return current == null ? -1 : current.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return current == null ? -1 : current.getIntrinsicHeight();
    }

    @Override
    public Drawable getCurrent() {
        return current;
    }

    @Override
    public int getChangingConfigurations() {
        // Adds the children's changing configurations, as the table has accumulated them.
        return super.getChangingConfigurations() | (childrenState == null ? 0 : childrenState.getChangingConfigurations());
    }

    @Override
    public ConstantState getConstantState() {
        return childrenState;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Children other than the current one are hidden, so their invalidations and scheduling
        // requests are dropped.
        if (who == current) {
            invalidateSelf();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (who == current) {
            scheduleSelf(what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (who == current) {
            unscheduleSelf(what);
        }
    }

    /**
     * 子项表。由 orig 复制时，每个子项按它的 ConstantState 新建一份（res 不为空时用 res）。
     */
    public abstract static class ChildrenState extends ConstantState {
        public final SwitchingDrawable owner;
        public Drawable[] children;
        public int childCount;
        public int changingConfigurations;

        /**
         * With orig null, this builds an empty table with room for 10 children. Otherwise it
         * copies the count, capacity and changing configurations. Each child is rebuilt from its
         * ConstantState when it has one, else the same child is reused, and it is then set to call
         * back to owner.
         */
        public ChildrenState(ChildrenState orig, SwitchingDrawable owner, Resources res) {
            this.owner = owner;
            if (orig != null) {
                children = new Drawable[orig.children.length];
                childCount = orig.childCount;
                changingConfigurations = orig.changingConfigurations;
                for (int i = 0; i < childCount; i++) {
                    Drawable child = orig.children[i];
                    ConstantState cs = child.getConstantState();
                    if (cs != null) {
                        child = res != null ? cs.newDrawable(res) : cs.newDrawable();
                    }
                    child.setCallback(owner);
                    children[i] = child;
                }
            } else {
                children = new Drawable[10];
            }
        }

        public final int getCapacity() {
            return children.length;
        }

        public final int getChildCount() {
            return childCount;
        }

        /** 加在末尾，返回它的序号；容量不够时先 resize。 */
        public final int addChild(Drawable drawable) {
            if (childCount >= children.length) {
                // Capacity grows by 10 slots at a time: 10, then 20, then 30.
                resize(children.length, children.length + 10);
            }
            // New children start hidden; selectChild makes the chosen one visible.
            drawable.setVisible(false, true);
            drawable.setCallback(owner);
            children[childCount] = drawable;
            // Combined with OR, so this value only ever grows.
            changingConfigurations |= drawable.getChangingConfigurations();
            // Returns the slot used and then advances the count, so the first child added to an
            // empty table gets 0.
            return childCount++;
        }

        public void resize(int oldSize, int newSize) {
            // oldSize is not used; only the array length changes and childCount stays the same.
            children = Arrays.copyOf(children, newSize);
        }

        /** 让每个子项 mutate，不再和别的 Drawable 共用状态。 */
        public void mutate() {
            // Only the first childCount slots hold children; the rest are null.
            for (int i = 0; i < childCount; i++) {
                children[i].mutate();
            }
        }

        @Override
        public int getChangingConfigurations() {
            return changingConfigurations;
        }
    }
}
