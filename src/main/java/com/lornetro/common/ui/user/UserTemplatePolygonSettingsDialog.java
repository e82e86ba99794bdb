/*
 * Shows a non-cancelable dialog that edits a template's overlap, flight direction and mirror side,
 * plus the height and speed of every polygon point. It writes straight into the Template and List
 * references it is given, with no copy in between, so the caller sees each edit as it is typed.
 * show() fills the fields from those objects, so the Builder must supply both before show().
 * Closing dismisses the dialog and posts a TemplatePointUpdateEvent so the map can redraw.
 */
package com.lornetro.common.ui.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.lornetro.common.R;
import com.lornetro.common.databinding.UserTemplatePolygonSettingsDialogBinding;
import com.lornetro.common.entity.Point;
import com.lornetro.common.entity.Template;
import com.lornetro.common.event.TemplatePointUpdateEvent;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyFilterTextWatcher;

import java.util.List;

public class UserTemplatePolygonSettingsDialog extends BaseDialog<UserTemplatePolygonSettingsDialogBinding> {

    public void setTemplate(Template template, List<Point> polygonPoints) {
        this.template = template;
        this.polygonPoints = polygonPoints;
    }

    private Template template;
    private List<Point> polygonPoints;

    public UserTemplatePolygonSettingsDialog(Context context) {
        super(context);
        // setCancelable(false) stops back presses and outside touches from closing the dialog. The
        // close button, which also posts the update event, is the exit set up here.
        setContentView((int) mContext.getResources().getDimension(R.dimen.d1200), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);

        new MyFilterTextWatcher.Builder().setNumber(true).setMaxLenth(2).setMaxValue(80).setEditText(binding.overlapEt).setTextWatcherlistener(new MyFilterTextWatcher.MyTextWatcherListener() {
            @Override
            public void afterTextChanged(String str) {
                // An empty field falls back to the minimum, and smaller values are raised to it.
                // Example: overlap "5" becomes 10. The watcher also caps the text at two digits
                // and a maximum of 80.
                int value = TextUtils.isEmpty(str) ? 10 : Integer.parseInt(str);
                value = value >= 10 ? value : 10;
                template.setOverlap(value);
            }
        }).build();

        new MyFilterTextWatcher.Builder().setNumber(true).setMaxLenth(3).setMaxValue(500).setEditText(binding.heightEt).setTextWatcherlistener(new MyFilterTextWatcher.MyTextWatcherListener() {
            @Override
            public void afterTextChanged(String str) {
                int value = TextUtils.isEmpty(str) ? 20 : Integer.parseInt(str);
                value = value >= 20 ? value : 20;
                // One height, at least 20 and at most 500, is written to every point, so all
                // corners share it. This is why show() reads only the first point.
                for (Point point : polygonPoints) {
                    point.setHigh(value);
                }
            }
        }).build();

        new MyFilterTextWatcher.Builder().setNumber(true).setMaxLenth(2).setMaxValue(15).setEditText(binding.speedEt).setTextWatcherlistener(new MyFilterTextWatcher.MyTextWatcherListener() {
            @Override
            public void afterTextChanged(String str) {
                // Speed follows the same pattern, with a floor of 2 and a cap of 15, and is
                // applied to every point.
                int value = TextUtils.isEmpty(str) ? 2 : Integer.parseInt(str);
                value = value >= 2 ? value : 2;
                for (Point point : polygonPoints) {
                    point.setSpeed(value);
                }
            }
        }).build();
        binding.directionRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Direction is stored as 0 for top-to-bottom and 1 for left-to-right. The mirror
                // group below uses 0 for left and 1 for right.
                if (i == R.id.topBottomRadioButton) {
                    template.setDirection(0);
                } else if (i == R.id.leftRightRadioButton) {
                    template.setDirection(1);
                }
            }
        });
        binding.mirrorRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.mirrorLeftRadioButton) {
                    template.setMirror(0);
                } else if (i == R.id.mirrorRightRadioButton) {
                    template.setMirror(1);
                }
            }
        });
    }

    @Override
    public void onViewClick() {
        binding.closeImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted after dismiss so that the subscriber's redraw uses the
                // values as they were when the dialog closed.
                dismiss();
                MyEventBus.post(new TemplatePointUpdateEvent());
            }
        });
    }

    @Override
    public void show() {
        binding.overlapEt.setText(template.getOverlap() + "");
        // Index 0 is read without a size check, so the point list must not be empty. The map
        // fragment enforces this before building the dialog.
        binding.heightEt.setText(polygonPoints.get(0).getHigh() + "");
        binding.speedEt.setText(polygonPoints.get(0).getSpeed() + "");

        // A direction or mirror value other than 0 or 1 matches no case, and the radio group is
        // left as it was.
        switch (template.getDirection()) {
            case 0: {
                binding.directionRadioGroup.check(R.id.topBottomRadioButton);
            }
            break;
            case 1: {
                binding.directionRadioGroup.check(R.id.leftRightRadioButton);
            }
            break;
        }
        switch (template.getMirror()) {
            case 0: {
                binding.mirrorRadioGroup.check(R.id.mirrorLeftRadioButton);
            }
            break;
            case 1: {
                binding.mirrorRadioGroup.check(R.id.mirrorRightRadioButton);
            }
            break;
        }
        // The fields are filled before super.show so the dialog never appears with stale values.
        super.show();
    }

    public static class Builder {
        private Context context;
        private Template template;
        private List<Point> polygonPoints;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTemplate(Template template) {
            this.template = template;
            return this;
        }

        public Builder setPolygonPoints(List<Point> polygonPoints) {
            this.polygonPoints = polygonPoints;
            return this;
        }

        /**
         * The dialog is built first and then given the template and points. Its constructor only
         * wires listeners, which read these fields later, when text or checks change.
         */
        public UserTemplatePolygonSettingsDialog build() {
            UserTemplatePolygonSettingsDialog userTemplatePolygonSettingsDialog = new UserTemplatePolygonSettingsDialog(context);
            userTemplatePolygonSettingsDialog.setTemplate(template, polygonPoints);
            return userTemplatePolygonSettingsDialog;
        }
    }
}
