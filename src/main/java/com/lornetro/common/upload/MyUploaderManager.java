/*
 * Returns a new OSS or Gofast uploader on each call, depending on MyContants.HOST.isOss.
 */
package com.lornetro.common.upload;

import com.lornetro.common.config.MyContants;

public class MyUploaderManager {

    public static IUploader getUploader() {
        return MyContants.HOST.isOss ? new MyOssUploader() : new MyGofastUploader();
    }

}
