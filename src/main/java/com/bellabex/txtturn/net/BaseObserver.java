package com.bellabex.txtturn.net;

import androidx.lifecycle.Observer;

import com.github.leonardoxh.livedatacalladapter.Resource;

/**
 * Unwraps a Resource: callback only ever gets a non-null result, and an error goes to onError. A
 * null Resource, or one with neither result nor error, triggers nothing.
 */
public abstract class BaseObserver<R> implements Observer<Resource<R>> {

    public abstract void callback(R result);

    @Override
    public void onChanged(Resource<R> resource) {
        if(resource!=null){
            R result=resource.getResource();
            if (result!=null){
                //成功
                callback(result);
            }else {
                Throwable throwable=resource.getError();
                if(throwable!=null){
                    onError(throwable);
                }
            }

        }
    }
    /**
     * Empty here; a subclass that reports failures overrides it.
     */
    protected void onError(Throwable throwable) {
    }
}
