// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView), which no registry here serves.
// The project only shows an image in it: a plain ImageView without the zoom gestures.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
