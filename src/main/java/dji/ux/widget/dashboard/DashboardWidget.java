package dji.ux.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;

import dji.ux.base.c;
import dji.ux.c.e.p;
import dji.ux.model.base.BaseWidgetAppearances;

/**
 * 仪表盘数据显示控件
 */


public class DashboardWidget extends c {

    /**
     * Built lazily on the first getWidgetAppearances call, then reused for the life of the widget.
     */
    private BaseWidgetAppearances widgetAppearances;

    /**
     * 构造函数，调用父类构造函数。
     *
     * @param context the context
     */
    public DashboardWidget(Context context){
        // Both shorter constructors chain to the three-argument one, so only that one calls the
        // superclass.
        this(context, null, 0);
    }

    /**
     * 构造函数，调用父类构造函数。
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public DashboardWidget(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * 构造函数，调用父类构造函数。
     *
     * @param context   the context
     * @param attrs     the attrs
     * @param defStyle the defStyleAttr
     */
    public DashboardWidget(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }


    @Override
    protected BaseWidgetAppearances getWidgetAppearances() {
        // The null check means only one instance is ever created, and every later call returns it.
        if (widgetAppearances == null) {
            widgetAppearances = new p();
        }
        return widgetAppearances;
    }
}
