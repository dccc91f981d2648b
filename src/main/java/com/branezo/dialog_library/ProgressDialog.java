/*
 * Builds a dialog that cannot be cancelled, all in the constructor. The layout is inflated and its
 * ConfirmView is set to the progressing animation. The hint TextView is kept so that setHint can
 * change its text while the dialog is open.
 */
package com.branezo.dialog_library;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.branezo.dialog_library.view.ConfirmView;

public class ProgressDialog extends Dialog {
    private Context context;
    private TextView tetView;

    public ProgressDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        setCanceledOnTouchOutside(false);
        // Neither back press nor outside touches close it, so the owner must dismiss it.
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog_layout, null);
        ConfirmView confirmView = view.findViewById(R.id.progress_view);
        confirmView.animatedWithState(ConfirmView.State.Progressing);
        tetView = view.findViewById(R.id.progress_text);
        setContentView(view);
    }

    public void setHint(String s) {
        tetView.setText(s);
    }
}
