/*
 * Stand-in for NewbieGuide's Builder, which no registry here serves: the pages are laid one after
 * another over the activity on a dimmed background (a tap goes to the next page), the first time
 * the label is shown only.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label = "";

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public void show() {
        SharedPreferences shown = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
        if (pages.isEmpty() || shown.getBoolean(label, false)) {
            return;
        }
        shown.edit().putBoolean(label, true).apply();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(decor, layer, 0);
    }

    private void showPage(ViewGroup decor, FrameLayout layer, int index) {
        if (index >= pages.size()) {
            decor.removeView(layer);
            return;
        }
        layer.removeAllViews();
        GuidePage page = pages.get(index);
        // The page's highlighted views are not cut out of the dimmed layer, unlike NewbieGuide,
        // which leaves a clear area around each; only the page's layout is shown.
        if (page.getLayoutRes() != 0) {
            LayoutInflater.from(activity).inflate(page.getLayoutRes(), layer, true);
        }
        layer.setOnClickListener(v -> showPage(decor, layer, index + 1));
    }
}
