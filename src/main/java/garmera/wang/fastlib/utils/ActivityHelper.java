package garmera.wang.fastlib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open activities (pushed in LibraryBaseActivity.onCreate, removed in onDestroy).
 */
public class ActivityHelper {

    private static ActivityHelper sInstance;
    private final Stack<Activity> mStack = new Stack<>();

    public static synchronized ActivityHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityHelper();
        }
        return sInstance;
    }

    public void pushActivity(Activity activity) {
        mStack.push(activity);
    }

    /**
     * Finishes and removes the top activity.
     */
    public void popActivity() {
        if (!mStack.isEmpty()) {
            popActivity(mStack.peek());
        }
    }

    /**
     * Removes the activity, finishing it unless it is already finishing.
     */
    public void popActivity(Activity activity) {
        mStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity that is not an instance of cls.
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mStack)) {
            if (activity.getClass() != cls) {
                popActivity(activity);
            }
        }
    }

    /**
     * Finishes every activity of the given classes.
     */
    public void popActivities(Class<?>... classes) {
        List<Class<?>> list = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(mStack)) {
            if (list.contains(activity.getClass())) {
                popActivity(activity);
            }
        }
    }
}
