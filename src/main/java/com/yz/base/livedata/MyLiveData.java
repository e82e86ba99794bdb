package com.yz.base.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that anyone may set: setValue on the main thread, postValue from any thread.
 */
public class MyLiveData<T> extends MutableLiveData<T> {
}
