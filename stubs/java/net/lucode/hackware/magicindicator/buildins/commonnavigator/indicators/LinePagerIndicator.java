// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves.
// The line under the selected title is not drawn here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
    }

    public void setRoundRadius(float roundRadius) {
    }

    public void setColors(Integer... colors) {
    }
}
