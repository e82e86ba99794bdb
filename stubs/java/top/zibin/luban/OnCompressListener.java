package top.zibin.luban;

import java.io.File;

/** Stand-in for Luban's OnCompressListener; Luban is not served by any registry here. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
