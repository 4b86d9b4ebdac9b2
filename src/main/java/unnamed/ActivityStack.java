/*
 * Keeps one process-wide stack of open activities, with the earliest added at the bottom. Code
 * that holds no reference to a screen can use it to count, look up or finish screens by instance
 * or by exact class. Callers push with addActivity and drop with removeActivity, while the finish
 * methods both remove the entry and call finish(). Class lookups compare getClass() for equality,
 * so a subclass never matches.
 */
package unnamed;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    public static ActivityStack instance;

    public Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * get the number of activity in stack
     *
     * @return count
     */
    public int getActivityCount() {
        // The list is a public field and could be replaced with null, which counts as zero.
        if (activities != null) {
            return activities.size();
        }
        return 0;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Null or absent activities are ignored, and only the first matching entry is removed.
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public void finishAll() {
        // Walks from the top down, so finishActivity removing entry i does not shift the indices
        // still to be visited.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (null != activities.get(i)) {
                finishActivity(activities.get(i));
            }
        }
        // Drops whatever is left, such as null entries the loop skipped.
        activities.clear();
    }

    public void finishActivity(Activity activity) {
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishAllExcept(Class<?> except) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (null != activities.get(i)) {
                Activity activity = activities.get(i);
                // Only an exact class match is spared: every entry of the excepted class stays,
                // and null entries are left in place.
                if (activity != null && !activities.get(i).getClass().equals(except)) {
                    finishActivity(activities.get(i));
                }
            }
        }
    }

    public Activity getTopActivity() {
        // lastElement throws NoSuchElementException on an empty stack, and isTopActivity passes
        // that on.
        return activities.lastElement();
    }

    public boolean isTopActivity(Class<?> activity) {
        Activity topActivity = getTopActivity();
        boolean isTop = false;
        if (topActivity.getClass().equals(activity)) {
            isTop = true;
        }
        return isTop;
    }

    /**
     * finish activity by class
     */
    public void finishClass(Class<?> activity) {
        for (Activity a : activities) {
            if (a.getClass().equals(activity)) {
                finishActivity(a);
                // The break is required because finishActivity removes from the list being
                // iterated, and continuing would make the iterator throw
                // ConcurrentModificationException. As a result only the bottom-most match is
                // finished.
                break;
            }
        }
    }

    /**
     * find the first index of the target class, counted from the bottom of the stack
     *
     * @param activity target class
     * @return index, could be -1 if not find
     */
    public int findIndexByClass(Class<?> activity) {
        int index = -1;
        if (activities != null) {
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i).getClass().equals(activity)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Returns the bottom-most activity of exactly that class, or null when none is stacked.
     */
    public Activity getActivityOfClass(Class<?> activity) {
        Activity result = null;
        if (activities != null) {
            for (Activity a : activities) {
                if (a.getClass().equals(activity)) {
                    result = a;
                    break;
                }
            }
        }
        return result;
    }
}
