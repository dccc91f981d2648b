/*
 * Switches a frame between a content view and up to four inflated state views, showing one and
 * hiding the rest with GONE. The constructor records the layout ids and the start state from
 * attributes, and onFinishInflate turns them into child views. setViewState then flips visibility
 * by the state's ordinal, which indexes both arrays.
 */
package com.branezo.dialog_library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.branezo.dialog_library.R;

/**
 * Its own child is the content; the layouts named by msv_loadingView, msv_emptyView,
 * msv_errorView and msv_customView are inflated into it, and only the view of the current state
 * shows.
 */
public class MultiStateView extends FrameLayout {
    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR, CUSTOM
    }

    /**
     * Indexed by ViewState ordinal. The CONTENT slot stays 0 because the content comes from XML,
     * and 0 means a state has no layout.
     */
    private final int[] layouts = new int[ViewState.values().length];
    private final View[] views = new View[layouts.length];
    private ViewState viewState;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        layouts[ViewState.LOADING.ordinal()] = typedArray.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        layouts[ViewState.EMPTY.ordinal()] = typedArray.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
        layouts[ViewState.ERROR.ordinal()] = typedArray.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        layouts[ViewState.CUSTOM.ordinal()] = typedArray.getResourceId(R.styleable.MultiStateView_msv_customView, 0);
        // msv_viewState must be 0 to 4 in ViewState order; other values throw.
        viewState = ViewState.values()[typedArray.getInt(R.styleable.MultiStateView_msv_viewState, 0)];
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Taken before the state layouts are added, so child 0 is the XML content and not an
            // inflated view.
            views[ViewState.CONTENT.ordinal()] = getChildAt(0);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < layouts.length; i++) {
            if (layouts[i] != 0) {
                // Inflated against this parent to get its layout params but not attached, then
                // added once on the next line.
                views[i] = inflater.inflate(layouts[i], this, false);
                addView(views[i]);
            }
        }
        // Applies the state read in the constructor now that the views exist; a call before this
        // point only records the state.
        setViewState(viewState);
    }

    public void setViewState(ViewState state) {
        viewState = state;
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                // A state with no view leaves everything hidden; e.g. EMPTY without msv_emptyView
                // shows nothing.
                views[i].setVisibility(i == state.ordinal() ? VISIBLE : GONE);
            }
        }
    }
}
