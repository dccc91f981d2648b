/*
 * Static helpers for a centered toast built from the view_toast layout. The two overloads that
 * take a duration each build and show a new Toast. The other overloads only choose the duration:
 * long by default and short for shortShowToast. The latest toast is kept so hideToast can cancel
 * it.
 */
package com.snail.baselibrary.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.snail.baselibrary.R;

public class ToastView {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    /**
     * Holds only the most recently shown toast; earlier ones are replaced here and can no longer
     * be cancelled through hideToast.
     */
    private static Toast toast;

    public static void showToast(Context context, String inputString, int time) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView textView = layout.findViewById(R.id.toast_text);
        textView.setText(inputString);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(time);
        toast.setView(layout);
        toast.show();
    }

    public static void showToast(Context context, int inputInt, int time) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        TextView textView = layout.findViewById(R.id.toast_text);
        // inputInt is a string resource id, resolved with the given context.
        textView.setText(context.getString(inputInt));

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(time);
        toast.setView(layout);
        toast.show();
    }

    public static void showToast(Context context, int inputInt) {
        showToast(context, inputInt, LENGTH_LONG);
    }

    public static void showToast(Context context, String inputString) {
        showToast(context, inputString, LENGTH_LONG);
    }

    public static void shortShowToast(Context context, int inputInt) {
        showToast(context, inputInt, LENGTH_SHORT);
    }

    public static void shortShowToast(Context context, String inputString) {
        showToast(context, inputString, LENGTH_SHORT);
    }

    public static void hideToast() {
        // Null until the first toast is shown.
        if (toast != null) {
            toast.cancel();
        }
    }
}
