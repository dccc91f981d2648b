/*
 * Gives fragments the host activity as context, the shared auth-server ApiService, a log tag named
 * after the class and a shortcut for starting activities. The context and service are set when the
 * fragment attaches.
 */
package com.ralrora.certification.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralrora.certification.api.ApiService;
import com.ralrora.certification.api.AuthPassRequest;

public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    /**
     * The host activity.
     */
    protected Context context;
    protected ApiService apiService;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses getActivity() rather than the passed context, so goToActivity starts from the
        // activity. Both fields are unset before onAttach.
        this.context = getActivity();
        apiService = AuthPassRequest.getInstance(ApiService.BASE_URL);
    }

    protected void Log(String msg) {
        android.util.Log.i(TAG, msg);
    }

    protected void goToActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
