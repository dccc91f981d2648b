package com.snail.baselibrary;

public final class R {

    public static final class attr {
        public static final int layoutManager = 2130772244;
        public static final int reverseLayout = 2130772246;
        public static final int spanCount = 2130772245;
        public static final int stackFromEnd = 2130772247;
    }

    public static final class color {
        public static final int gray_divide = 2131427389;
    }

    public static final class dimen {
        public static final int grid_item_margin = 2131165324;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165332;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165333;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165334;
    }

    public static final class drawable {
        public static final int toast_bg = 2130837610;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131492873;
        public static final int toast_text = 2131493109;
    }

    public static final class layout {
        public static final int view_toast = 2130968662;
    }

    public static final class string {
        public static final int app_name = 2131099684;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 16842993, R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
