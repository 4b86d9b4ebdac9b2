/*
 * Shows one child drawable at a time, chosen from the current view state. Each child is paired
 * with a state spec in a StateTable. On every state change the first child whose spec matches is
 * selected, with a wildcard lookup as the fallback. The drawable and its StateTable hold the
 * children through the SwitchingDrawable base. newDrawable on the table builds a fresh drawable
 * around a copy of it, and mutate clones the spec arrays so this drawable stops sharing them with
 * others.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

@SuppressLint("RestrictedAPI")
public class StateSetDrawable extends SwitchingDrawable {

    /**
     * Guards mutate so the spec arrays are cloned at most once per drawable.
     */
    public boolean mutated;
    /**
     * Typed view of the children state, kept in step with the base class by setChildrenState.
     */
    public StateTable stateListState;

    public StateSetDrawable(StateTable state, Resources res) {
        // Wraps the given table in a new StateTable bound to this drawable, then applies the
        // current state so a child is selected straight away.
        setChildrenState(new StateTable(state, this, res));
        onStateChange(getState());
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);
        int[] state = getState();
        // Re-runs selection after theming so the shown child matches the state again.
        onStateChange(state);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public Drawable mutate() {
        if (!mutated) {
            super.mutate();
            //noinspection PointlessBooleanExpression,RedundantSuppression
            if (this == this) {
                // Gives this drawable its own copies of the spec arrays, so later edits do not
                // reach drawables built from the same table.
                stateListState.mutate();
                mutated = true;
            }
        }
        return this;
    }


    @Override
    public StateTable copyState() {
        // The copy shares the stateSets array reference with this table and gets no Resources.
        return new StateTable(stateListState, this, null);
    }

    @Override
    public void setChildrenState(SwitchingDrawable.ChildrenState state) {
        super.setChildrenState(state);
        // Any other ChildrenState type is still passed to the base class, but stateListState keeps
        // its previous value.
        if (state instanceof StateTable) {
            stateListState = (StateTable) state;
        }
    }

    @Override
    public boolean onStateChange(int[] states) {
        // The base class handles the state first, and its result is kept so a change there is
        // still reported.
        boolean changed = super.onStateChange(states);
        int idx = stateListState.findStateIndex(states);
        // If no entry matches, fall back to the wildcard state set.
        if (idx < 0) {
            idx = stateListState.findStateIndex(StateSet.WILD_CARD);
        }

        // selectChild comes first in the OR so it runs even when the base class already reported a
        // change.
        return selectChild(idx) || changed;
    }

    /**
     * Turns the attributes of one item into a state spec, with a positive id for a true state and
     * a negative id for a false one. For example, state_pressed="true" and state_enabled="false"
     * give {+pressed, -enabled}.
     */
    public int[] extractStateSet(AttributeSet attrs) {
        int count = attrs.getAttributeCount();
        int[] states = new int[count];
        int inputIdx = 0;
        int outputIdx = 0;
        while (inputIdx < count) {
            final int attrResId = attrs.getAttributeNameResource(inputIdx);
            switch (attrResId) {
                // Attributes with no resource id are skipped without adding an entry.
                case 0:
                    break;
                case android.R.attr.drawable:
                // drawable and id describe the item itself, not a state, so they are left out of
                // the spec.
                case android.R.attr.id:
                    inputIdx++;
                    continue;
                default:
                    states[outputIdx++] = attrs.getAttributeBooleanValue(inputIdx, false) ?
                            attrResId : -attrResId;
            }
            inputIdx++;
        }
        // Cuts the array down to the outputIdx entries that were actually written.
        return StateSet.trimStateSet(states, outputIdx);
    }


    public StateSetDrawable(StateTable state) {
        // With a null table no children state is set, and stateListState stays null.
        if (state != null) {
            setChildrenState(state);
        }
    }

    public static class StateTable extends SwitchingDrawable.ChildrenState {
        public int[][] stateSets;

        public StateTable(StateTable orig, StateSetDrawable owner, Resources res) {
            super(orig, owner, res);
            if (orig != null) {
                // A copy shares the same outer array as the original until mutate replaces it.
                stateSets = orig.stateSets;
            } else {
                stateSets = new int[getCapacity()][];
            }
        }

        public int addStateSet(int[] set, Drawable drawable) {
            // addChild returns the slot for the drawable, and the spec is stored at that same
            // index so the two stay paired.
            final int pos = addChild(drawable);
            stateSets[pos] = set;
            return pos;
        }

        @Override
        public void mutate() {
            final int[][] sets = stateSets;
            final int[][] nsets = new int[sets.length][];

            // Clones each non-null spec into a new outer array; empty slots stay null.
            for (int i = sets.length - 1; i >= 0; i--) {
                if (stateSets[i] != null) {
                    nsets[i] = stateSets[i].clone();
                }
            }
            stateSets = nsets;
        }

        @Override
        public Drawable newDrawable() {
            return new StateSetDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateSetDrawable(this, res);
        }

        public int findStateIndex(int[] stateSet) {
            final int N = getChildCount();
            final int[][] stateSets = this.stateSets;
            // Scans only the filled slots, and the first match wins, so the order in which specs
            // are added sets their priority.
            for (int i = 0; i < N; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void resize(int oldSize, int newSize) {
            super.resize(oldSize, newSize);
            final int[][] newStateSets = new int[newSize][];
            // Copies the first oldSize specs, so newSize must be at least oldSize or arraycopy
            // throws.
            System.arraycopy(stateSets, 0, newStateSets, 0, oldSize);
            stateSets = newStateSets;
        }
    }

}
