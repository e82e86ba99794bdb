/*
 * Shorthand type for a MyLiveData whose value is a ListData page of T.
 */
package com.yz.base.livedata

import com.yz.base.entity.ListData

class ListLiveData<T> : MyLiveData<ListData<T>>()
