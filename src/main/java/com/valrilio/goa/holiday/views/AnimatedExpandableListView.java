package com.valrilio.goa.holiday.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose groups can be opened and closed with a short fade of the group's
 * child rows (the room pickers). Its adapter hands out the real child rows through
 * getRealChildView / getRealChildrenCount; adapters may also override getChildView themselves.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final long DURATION = 250;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Opens the group, then fades its child rows in. */
    public boolean expandGroupWithAnimation(final int groupPos) {
        boolean expanded = expandGroup(groupPos);
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                animateChildren(groupPos, 0f, 1f, null);
                return true;
            }
        });
        return expanded;
    }

    /** Fades the group's child rows out, then closes the group. */
    public boolean collapseGroupWithAnimation(final int groupPos) {
        if (!isGroupExpanded(groupPos)) {
            return false;
        }
        boolean animated = animateChildren(groupPos, 1f, 0f, new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPos);
            }
        });
        if (!animated) {
            collapseGroup(groupPos);
        }
        return true;
    }

    /** Runs the fade on the visible child rows of a group; returns false when none is visible. */
    private boolean animateChildren(int groupPos, float from, float to, final Runnable end) {
        View last = null;
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPos) {
                AlphaAnimation fade = new AlphaAnimation(from, to);
                fade.setDuration(DURATION);
                getChildAt(i).startAnimation(fade);
                last = getChildAt(i);
            }
        }
        if (last == null) {
            return false;
        }
        if (end != null) {
            last.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    post(end);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return true;
    }

    /** The adapter of an AnimatedExpandableListView: child rows come from the "real" methods. */
    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
