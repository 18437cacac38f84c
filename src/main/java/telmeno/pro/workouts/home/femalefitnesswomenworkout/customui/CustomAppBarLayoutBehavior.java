/*
 * Overrides the three entry points through which AppBarLayout.Behavior moves the bar: a nested
 * scroll from the content, and a touch on the bar that is either intercepted or handled. While
 * locked, each one answers false without calling the base class. The host flips the public locked
 * field at runtime. The (Context, AttributeSet) constructor is the one CoordinatorLayout uses when
 * it builds the behaviour from the layout.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behaviour that can be locked: while locked, neither scrolling the list nor dragging
 * the bar collapses or expands it. The layout names it in app:layout_behavior.
 */
public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Starts locked, as the preview starts outside edit mode.
     */
    public boolean locked = true;

    public CustomAppBarLayoutBehavior() {
        super();
    }

    public CustomAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // The && short-circuits on locked, so a locked bar never passes the scroll to the base
        // class and the base class never starts tracking it. When unlocked, the base class's own
        // answer decides.
        return !locked && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        // Refusing the intercept keeps the behaviour from taking over a drag that starts on the
        // bar.
        return !locked && super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        return !locked && super.onTouchEvent(parent, child, ev);
    }
}
