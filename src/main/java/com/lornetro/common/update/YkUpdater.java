/*
 * Implements IUpdater by sending both the source value and the file path through
 * APIUpdate.updatePrivate. The resulting Update, or the failure message, is passed to the given
 * listener.
 */
package com.lornetro.common.update;

import com.lornetro.common.api.APIUpdate;
import com.lornetro.common.entity.Update;
import com.yz.base.http.MyResultListener;

public class YkUpdater implements IUpdater {
    @Override
    public void upload(int from, String filePath, OnUpdateListener listener) {
        APIUpdate.updatePrivate(from, filePath, new MyResultListener<Update>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(Update data) {
                // With a null listener the result is dropped without an error. onFailure below
                // follows the same rule.
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (listener != null) {
                    listener.onFailure(msg);
                }
            }
        });
    }
}
