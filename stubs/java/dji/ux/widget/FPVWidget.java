package dji.ux.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Stand-in for dji.ux.widget.FPVWidget of the DJI UX SDK 4.16, whose widgets can't load on the JVM
 * here (they build on the Mobile SDK's classes): the texture the aircraft's video would be drawn
 * on, listening to its own surface; it keeps the video source chosen and draws nothing.
 */
public class FPVWidget extends TextureView implements TextureView.SurfaceTextureListener {
    private VideoSource videoSource = VideoSource.PRIMARY;

    public FPVWidget(Context context) {
        this(context, null);
    }

    public FPVWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FPVWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public VideoSource getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(VideoSource videoSource) {
        this.videoSource = videoSource;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public enum VideoSource {
        AUTO, PRIMARY, SECONDARY
    }
}
