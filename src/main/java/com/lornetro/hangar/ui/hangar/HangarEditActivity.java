/*
 * Lets the user edit one hangar's name, box serial and two coordinate pairs, then sends the change
 * to the server. initView fills the form from the Hangar passed as the "hangar" extra. Tapping the
 * box field loads the box list and shows it in a popup. The title bar's right button runs save,
 * which checks and parses the inputs, writes them into that same Hangar and calls the update API;
 * on success it posts HangarRefreshEvent and closes. The left button closes the screen without
 * saving.
 */
package com.lornetro.hangar.ui.hangar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lornetro.common.R;
import com.lornetro.common.api.APIBox;
import com.lornetro.common.api.APIHangar;
import com.lornetro.common.entity.Box;
import com.lornetro.common.entity.Hangar;
import com.lornetro.hangar.databinding.HangarEditActivityBinding;
import com.lornetro.hangar.event.HangarRefreshEvent;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑机场
 */
public class HangarEditActivity extends BaseActivity<HangarEditActivityBinding> {
    /**
     * Set from the intent by initData and changed in place by save before it is sent, so initData
     * has to run before any save.
     */
    private Hangar mHangar;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls the base class's inputHidden for the name field each time the activity pauses.
        inputHidden(binding.nameEt);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        initData();
    }

    @Override
    public void onViewClick() {
        binding.boxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop();
            }
        });
    }

    private void initTitle() {
        binding.titleLayout.setName(StringUtils.getString(R.string.yusky_edit_hangar));
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void initData() {
        // The caller puts the Hangar under "hangar", as HangarAdapter's edit icon does.
        mHangar = (Hangar) getIntent().getSerializableExtra("hangar");
        binding.nameEt.setText(mHangar.getHangarName());
        binding.boxTv.setText(mHangar.getBoxSn());
        // Each double becomes text through string concatenation, so 116.4 shows as "116.4"; save
        // parses the text back into a double.
        binding.hangarLngEt.setText(mHangar.getHangarLng() + "");
        binding.hangarLatEt.setText(mHangar.getHangarLat() + "");
        binding.secondLngEt.setText(mHangar.getSecondLng() + "");
        binding.secondLatEt.setText(mHangar.getSecondLat() + "");
    }

    public void showPop() {
        // The box list is fetched again on every tap, and the request is kept in mRequest,
        // replacing any earlier reference.
        mRequest = APIBox.boxs(new MyResultListener<List<Box>>() {
            @Override
            public void onSuccess(List<Box> data) {
                List<SelectedItem> list = new ArrayList<>();
                // A first placeholder row tagged with id -1 lets the user clear the box; the box
                // rows set only their serial as the name.
                SelectedItem item = new SelectedItem();
                item.setId(-1);
                item.setName("空");
                list.add(item);
                if (!CollectionUtils.isEmpty(data)) {
                    for (Box box : data) {
                        SelectedItem selectedItem = new SelectedItem();
                        selectedItem.setName(box.getBoxSn());
                        list.add(selectedItem);
                    }
                }
                new MyListPopupWindow.Builder(HangarEditActivity.this)
                        .setItems(list)
                        .setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
                            @Override
                            public void onClick(SelectedItem item) {
                                // Picking the -1 row empties the field, so save then sends an
                                // empty box serial; any other pick shows that box's serial.
                                binding.boxTv.setText(item.getId() == -1 ? "" : item.getName());
                            }
                        })
                        .build()
                        .show(getWindow().getDecorView());
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }

            // No loading dialog is shown for the box list, so start and finish do nothing.
            @Override
            public void onFinished() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private void save() {
        String name = binding.nameEt.getText().toString().trim();
        String boxSn = binding.boxTv.getText().toString().trim();
        String hangarLng = binding.hangarLngEt.getText().toString().trim();
        String hangarLat = binding.hangarLatEt.getText().toString().trim();
        String secondLng = binding.secondLngEt.getText().toString().trim();
        String secondLat = binding.secondLatEt.getText().toString().trim();
        // Checks run in the order name, hangar coordinates, second coordinates; the first empty
        // value shows its warning, and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_hangar_name_null));
            return;
        }
        if (TextUtils.isEmpty(hangarLng) || TextUtils.isEmpty(hangarLat)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_hangar_coordinate_null));
            return;
        }
        if (TextUtils.isEmpty(secondLng) || TextUtils.isEmpty(secondLat)) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_second_coordinate_null));
            return;
        }

        // Only emptiness is checked above, so the text is parsed here. For example, "1e2" parses
        // to 100.0, and non-numeric text shows the coordinate warning and stops the save.
        double lngValue;
        double latValue;
        double secondLngValue;
        double secondLatValue;
        // The two pairs are parsed in separate blocks, so a bad value shows the warning that
        // belongs to its own pair.
        try {
            lngValue = Double.parseDouble(hangarLng);
            latValue = Double.parseDouble(hangarLat);
        } catch (NumberFormatException e) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_hangar_coordinate_null));
            return;
        }
        try {
            secondLngValue = Double.parseDouble(secondLng);
            secondLatValue = Double.parseDouble(secondLat);
        } catch (NumberFormatException e) {
            MyToastHelper.warning(StringUtils.getString(R.string.yusky_second_coordinate_null));
            return;
        }

        // The Hangar is changed only after every check and parse has passed, so rejected input
        // leaves it as it was.
        mHangar.setHangarName(name);
        mHangar.setBoxSn(boxSn);
        mHangar.setHangarLng(lngValue);
        mHangar.setHangarLat(latValue);
        mHangar.setSecondLng(secondLngValue);
        mHangar.setSecondLat(secondLatValue);
        // The update request replaces the reference in mRequest; its start and finish show and
        // dismiss the dialog built in initLoading.
        mRequest = APIHangar.update(mHangar, new MyResultListener<String>() {
            @Override
            public void onStart() {
                HangarEditActivity.this.showLoading();
            }

            @Override
            public void onFinished() {
                HangarEditActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                MyToastHelper.success(StringUtils.getString(R.string.yusky_save_success));
                // The refresh event goes to any subscribers before this screen closes; on failure
                // the screen stays open with the edits still in the fields and in mHangar.
                MyEventBus.post(new HangarRefreshEvent());
                HangarEditActivity.this.finish();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }
}
