/*
 * RxJava subscriber for BaseT responses that routes each reply to onSuccess or onFail. Replies
 * whose code is "error" go through onError just like stream errors. Every failure shows a toast
 * before onFail runs.
 */
package com.ralrora.certification.network;

import android.content.Context;

import com.snail.baselibrary.view.ToastView;
import com.ralrora.certification.base.BaseT;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<BaseT<T>> {

    private Context context;
    public BaseSubscriber(Context context){
        this.context = context;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // getMessage may be null, and that null is passed to the toast unchanged.
        showToast(e.getMessage());
        onFail(e);
    }

    @Override
    public void onNext(BaseT<T> t) {
        // "error".equals tolerates a null code. Any other code, null included, goes to onSuccess.
        if("error".equals(t.getCode())){
            onError(new Throwable(t.getMsg()));
        }else {
            onSuccess(t);
        }
    }

    private void showToast(String msg){
        ToastView.showToast(context,msg);
    }
    public abstract void onFail(Throwable e);

    public abstract void onSuccess(BaseT<T> t);
}
