/*
 * Generic callback that receives either a typed result or a failure.
 */
package com.example.dc.zupubao.presenter.callback;

public interface CallBack <T>{

    public void onSuccess(T t);
    public void onError(Throwable e);



}
