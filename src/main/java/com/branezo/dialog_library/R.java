package com.branezo.dialog_library;

public final class R {

    public static final class attr {
        public static final int line_color = 2130772168;
        public static final int line_state = 2130772169;
        public static final int msv_customView = 2130772232;
        public static final int msv_emptyView = 2130772230;
        public static final int msv_errorView = 2130772231;
        public static final int msv_loadingView = 2130772229;
        public static final int msv_viewState = 2130772233;
    }

    public static final class drawable {
        public static final int progress_dialog_round_border_bg = 2130837608;
        public static final int translucent_radius_bg = 2130837611;
    }

    public static final class id {
        public static final int content = 2131492936;
        public static final int custom = 2131492937;
        public static final int dialog_confirm = 2131493004;
        public static final int dialog_msg = 2131493005;
        public static final int empty = 2131492938;
        public static final int error = 2131492939;
        public static final int fail = 2131492918;
        public static final int loading = 2131492940;
        public static final int progress_text = 2131493073;
        public static final int progress_view = 2131493072;
        public static final int progressing = 2131492919;
        public static final int success = 2131492920;
        public static final int toast_loading = 2131493074;
        public static final int toast_msg = 2131493075;
    }

    public static final class layout {
        public static final int confrim_dialog_layout = 2130968607;
        public static final int progress_dialog_layout = 2130968645;
        public static final int toast_layout = 2130968650;
    }

    public static final class string {
        public static final int app_name = 2131099684;
    }

    public static final class style {
        public static final int MyDialogStyle = 2131230936;
    }

    public static final class styleable {
        public static final int ConfirmView_line_color = 0;
        public static final int ConfirmView_line_state = 1;
        public static final int[] ConfirmView = {R.attr.line_color, R.attr.line_state};
        public static final int MultiStateView_msv_customView = 3;
        public static final int MultiStateView_msv_emptyView = 1;
        public static final int MultiStateView_msv_errorView = 2;
        public static final int MultiStateView_msv_loadingView = 0;
        public static final int MultiStateView_msv_viewState = 4;
        public static final int[] MultiStateView = {R.attr.msv_loadingView, R.attr.msv_emptyView, R.attr.msv_errorView, R.attr.msv_customView, R.attr.msv_viewState};
    }
}
