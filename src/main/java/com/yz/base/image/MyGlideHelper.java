/*
 * Builder collects the target view, the source and the options; build() copies them into a helper
 * whose fields are final, and into() turns them into Glide RequestOptions and starts the load, so
 * one helper can load again but never changes.
 */
package com.yz.base.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture (URL, file, resource id...) into an ImageView with Glide, with round corners of
 * corner pixels and errorRid shown when it can't be loaded.
 */
public class MyGlideHelper {
    private final ImageView view;
    private final Object object;
    private final int corner;
    private final int errorRid;
    private final boolean dontAnimate;

    private MyGlideHelper(Builder builder) {
        this.view = builder.view;
        this.object = builder.object;
        this.corner = builder.corner;
        this.errorRid = builder.errorRid;
        this.dontAnimate = builder.dontAnimate;
    }

    /**
     * Each option is applied only when set: a corner of 0 or less keeps square corners, and
     * errorRid 0 adds no placeholder or error image. Without a view the call does nothing.
     */
    public void into() {
        if (view == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (corner > 0) {
            options = options.transform(new RoundedCorners(corner));
        }
        if (errorRid != 0) {
            // The same resource is also the placeholder, so it shows while the load runs, not only
            // on failure.
            options = options.placeholder(errorRid).error(errorRid);
        }
        if (dontAnimate) {
            options = options.dontAnimate();
        }
        Glide.with(view).load(object).apply(options).into(view);
    }

    /**
     * Unset fields keep the Java defaults null, 0 and false, which into() treats as off.
     */
    public static class Builder {
        private ImageView view;
        private Object object;
        private int corner;
        private int errorRid;
        private boolean dontAnimate;

        public Builder setView(ImageView view) {
            this.view = view;
            return this;
        }

        public Builder setObject(Object object) {
            this.object = object;
            return this;
        }

        public Builder setCorner(int corner) {
            this.corner = corner;
            return this;
        }

        public Builder setErrorRid(int errorRid) {
            this.errorRid = errorRid;
            return this;
        }

        public Builder setDontAnimate(boolean dontAnimate) {
            this.dontAnimate = dontAnimate;
            return this;
        }

        public MyGlideHelper build() {
            return new MyGlideHelper(this);
        }
    }
}
