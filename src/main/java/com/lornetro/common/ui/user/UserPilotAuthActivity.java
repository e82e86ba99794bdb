/*
 * Edits the pilot licence record passed in through the "auth_info" intent extra: pilot name,
 * licence number, long or short validity, a validity date range and a licence photo. The date
 * range is held in a MyLiveData of SelectedDate. Its observer writes both dates to the screen, and
 * the two date popups change that same SelectedDate and post it again. A photo flows from the
 * picker to the cropper, then to Luban compression and an upload, and the returned URL is stored
 * on mAuthInfo. Saving validates the fields, copies them into mAuthInfo and sends it with
 * APIUser.saveLicence. On success it posts an AuthInfoRefreshEvent and finishes.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import cc.dagger.photopicker.PhotoPicker;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.api.APIUser;
import com.lornetro.common.databinding.UserAuthInfoActivityBinding;
import com.lornetro.common.entity.AuthInfo;
import com.lornetro.common.entity.SelectedDate;
import com.lornetro.common.event.AuthInfoRefreshEvent;
import com.lornetro.common.upload.IUploader;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;
import com.yz.base.image.MyGlideHelper;
import com.yz.base.livedata.MyLiveData;
import com.yz.base.permission.MyPermission;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.base.BasePopupWindow;
import com.yz.base.ui.view.MyDatePopupWindow;
import com.yz.base.ui.view.MyListPopupWindow;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyCallback;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;
import com.yz.base.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserPilotAuthActivity extends BaseActivity<UserAuthInfoActivityBinding> {

    /**
     * Holds the dates as "yyyy-MM-dd" strings. Both date popups split them on "-" into exactly
     * three integers, so any other format breaks parsing.
     */
    private MyLiveData<SelectedDate> liveData = new MyLiveData<>();
    /**
     * Comes from the intent and is changed in place by the validity popup, the photo upload and
     * save. initTitle and initData dereference it at once, so the "auth_info" extra is required.
     */
    private AuthInfo mAuthInfo;

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void onViewClick() {
        binding.expireTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popExpireType();
            }
        });

        binding.startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDateForStart();
            }
        });

        binding.endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDateForEnd();
            }
        });

        binding.picImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });
    }

    @Override
    public void initView(Bundle bundle) {
        mAuthInfo = (AuthInfo) getIntent().getSerializableExtra("auth_info");
        // The observer is registered before initData posts the first SelectedDate, so that value
        // reaches the two date views.
        initObserver();
        initTitle();
        initData();
    }

    private void initObserver() {
        liveData.observe(this, new Observer<SelectedDate>() {
            @Override
            public void onChanged(SelectedDate selectedDate) {
                binding.startTimeTv.setText(selectedDate.getStartDate());
                binding.endTimeTv.setText(selectedDate.getEndDate());
            }
        });
    }

    private void initTitle() {
        binding.titleLayout.setName(mAuthInfo.getTitle());
        binding.titleLayout.setRight(StringUtils.getString(R.string.yusky_save));
        binding.titleLayout.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleLayout.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(TimeUtils.getNowDate());
        calendar.add(Calendar.MONTH, -3);
        Date date3MonthAgo = calendar.getTime();
        SelectedDate selectedDate = new SelectedDate();
        long startSelected = mAuthInfo.getStartEffective();
        // A start of 0 means unset and defaults to three months before now. Only the date part
        // before the space in TimeUtils' default format is kept. A non-zero value in milliseconds
        // is formatted as yyyy-MM-dd.
        selectedDate.setStartDate(startSelected == 0 ? TimeUtils.date2String(date3MonthAgo).split(" ")[0] : TimeUtils.millis2String(mAuthInfo.getStartEffective(), "yyyy-MM-dd"));
        // An end of 0 likewise defaults to today's date part.
        selectedDate.setEndDate(mAuthInfo.getEndEffective() == 0 ? TimeUtils.getNowString().split(" ")[0] : TimeUtils.millis2String(mAuthInfo.getEndEffective(), "yyyy-MM-dd"));
        liveData.postValue(selectedDate);
        binding.nameEt.setText(mAuthInfo.getPilotName());
        binding.numEt.setText(mAuthInfo.getLicenceNum());
        // A value of 1 means long-term ("长期") and hides the date range. Any other value shows "短期"
        // and the dates.
        binding.expireTypeTv.setText(mAuthInfo.isLongEffective() == 1 ? "长期" : "短期");
        binding.timeLayout.setVisibility(mAuthInfo.isLongEffective() == 1 ? View.GONE : View.VISIBLE);
        // The error resource is the add-picture icon, which stands in when no licence image can be
        // loaded.
        new MyGlideHelper.Builder().setView(binding.picImv).setObject(mAuthInfo.getLicenceImg()).setErrorRid(R.mipmap.user_icon_add_pic).build().into();
    }

    @Override
    protected void onPause() {
        super.onPause();
        inputHidden(binding.nameEt);
    }

    /**
     * The item ids 0 (short-term) and 1 (long-term) are written straight into setLongEffective, so
     * their order must match the meaning of isLongEffective.
     */
    public void popExpireType() {
        List<SelectedItem> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SelectedItem selectedItem = new SelectedItem();
            selectedItem.setId(i);
            switch (i) {
                case 0:
                    selectedItem.setName("短期");
                    break;
                case 1:
                    selectedItem.setName("长期");
                    break;
            }
            list.add(selectedItem);
        }
        new MyListPopupWindow.Builder(this).setItems(list).setBasePopupWindowListener(new BasePopupWindow.BasePopupWindowListener<SelectedItem>() {
            @Override
            public void onClick(SelectedItem selectedItem) {
                mAuthInfo.setLongEffective(selectedItem.getId());
                binding.expireTypeTv.setText(mAuthInfo.isLongEffective() == 1 ? "长期" : "短期");
                binding.timeLayout.setVisibility(mAuthInfo.isLongEffective() == 1 ? View.GONE : View.VISIBLE);
            }
        }).build().show(getWindow().getDecorView());
    }

    private void popDateForStart() {
        // Reads the SelectedDate currently held in the live data. The picker opens on the stored
        // start date, and the end date is captured as it is now for the check on commit.
        SelectedDate outValue = liveData.getValue();
        String s = outValue.getStartDate();
        String end = outValue.getEndDate();
        String[] sArray = s.split("-");
        int year = Integer.parseInt(sArray[0]);
        int month = Integer.parseInt(sArray[1]);
        int day = Integer.parseInt(sArray[2]);

        new MyDatePopupWindow.Builder(this).setType(1).setYear(year).setMonth(month).setDay(day).setDateListener(new MyDatePopupWindow.MyDatePopupWindowListener() {
            @Override
            public void onCommit(int year, int month, int day, int hour, int minute, String time) {
                long start = TimeUtils.string2Millis(time);
                long end2 = TimeUtils.string2Millis(end , "yyyy-MM-dd");
                // A start later than the current end, compared in milliseconds, shows a warning
                // and leaves everything unchanged. An equal value is accepted.
                if (start > end2) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_start_date_error));
                    return;
                }
                // Keeps only the date part before the space so the stored form stays yyyy-MM-dd.
                // Posting the same object again makes the observer refresh both views.
                outValue.setStartDate(time.split(" ")[0]);
                liveData.postValue(outValue);
            }
        }).build().show(getWindow().getDecorView());
    }

    private void popDateForEnd() {
        // Mirrors popDateForStart: the picker opens on the end date and rejects an end earlier
        // than the captured start.
        SelectedDate outValue = liveData.getValue();
        String start = outValue.getStartDate();
        String end = outValue.getEndDate();
        String[] sArray = end.split("-");
        int year = Integer.parseInt(sArray[0]);
        int month = Integer.parseInt(sArray[1]);
        int day = Integer.parseInt(sArray[2]);

        new MyDatePopupWindow.Builder(this).setType(1).setYear(year).setMonth(month).setDay(day).setDateListener(new MyDatePopupWindow.MyDatePopupWindowListener() {
            @Override
            public void onCommit(int year, int month, int day, int hour, int minute, String time) {
                long start2 = TimeUtils.string2Millis(start , "yyyy-MM-dd");
                long end = TimeUtils.string2Millis(time);
                if (start2 > end) {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_end_date_error));
                    return;
                }
                outValue.setEndDate(time.split(" ")[0]);
                liveData.postValue(outValue);
            }
        }).build().show(getWindow().getDecorView());
    }

    private void camera() {
        MyPermission.camera(this, new MyCallback() {
            @Override
            public void onSuccess(Object object) {
                // Opens a single-selection picker. Its result returns through onActivityResult.
                PhotoPicker.load().gridColumns(4).showCamera(false).single().start(UserPilotAuthActivity.this);
            }

            @Override
            public void onFailure(String s) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_permission_camera));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handlers run for every result. Each one acts only on its own request code, so their
        // order does not matter.
        onActivityResultForPhotoPicker(requestCode, resultCode, data);
        onActivityResultForCrop(requestCode, resultCode, data);
    }

    private void onActivityResultForPhotoPicker(int requestCode, int resultCode, Intent data) {
        // 201: photo picker request code
        if (requestCode == 201 && resultCode == RESULT_OK) {
            // Only the first selected path is used. It goes on to the cropper, whose result comes
            // back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            if (list == null || list.isEmpty()) {
                return;
            }
            String path = list.get(0);
            CropImage.activity(Uri.fromFile(new File(path))).start(this);
        }
    }

    private void onActivityResultForCrop(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
                // The cropped image's Uri is turned into a file path for compression in modifyPic.
                String path = UriUtils.getImageAbsolutePath(this, activityResult.getUri());
                modifyPic(path);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_get_pic_error));
            }
        }
    }

    /**
     * The loading dialog covers only compression. It is dismissed before the upload starts, so the
     * upload runs without it.
     */
    private void modifyPic(String path) {
        File file = new File(path);
        Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(File file) {
                dismissLoading();

                if (file != null) {
                    CommonApplication.mUploader.uploadFlightLicense(file, new IUploader.OnUploadListener() {
                        @Override
                        public void onSuccess(File file, String url) {
                            // Skips updating when binding is null, since the image view comes from
                            // binding.
                            if (binding == null) {
                                return;
                            }
                            // The URL is only kept in memory here. It reaches the server only when
                            // save succeeds.
                            mAuthInfo.setLicenceImg(url);
                            new MyGlideHelper.Builder().setView(binding.picImv).setObject(mAuthInfo.getLicenceImg()).setErrorRid(R.mipmap.user_icon_add_pic).build().into();
                        }

                        @Override
                        public void onProgress(File file, int currentProgress) {

                        }

                        @Override
                        public void onFailure(File file, String msg) {
                            // On failure the previous licence image URL stays in place.
                            MyToastHelper.warning(msg);
                        }
                    });
                } else {
                    MyToastHelper.warning(StringUtils.getString(R.string.yusky_get_pic_error));
                }

            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                MyToastHelper.warning(StringUtils.getString(R.string.yusky_get_pic_error));
            }
        }).launch();
    }

    /**
     * Checks the fields in this order: name, licence number, dates (only for short-term records),
     * then image. The first failure shows a warning and stops.
     */
    private void save() {
        String name = binding.nameEt.getText().toString().trim();
        String num = binding.numEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            MyToastHelper.warning("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            MyToastHelper.warning("证件号码不能为空");
            return;
        }
        // Long-term records skip the date checks and keep whatever start and end values they
        // already had.
        if (mAuthInfo.isLongEffective() != 1){//0 短期
            SelectedDate selectedDate = liveData.getValue();
            String start = selectedDate.getStartDate();
            String end = selectedDate.getEndDate();
            if (TextUtils.isEmpty(start)) {
                MyToastHelper.warning("开始日期不能为空");
                return;
            }
            if (TextUtils.isEmpty(end)) {
                MyToastHelper.warning("结束日期不能为空");
                return;
            }
            // The dates are written into mAuthInfo before the image check. If that check then
            // fails, the new dates stay on the object, but the name and number are not updated.
            mAuthInfo.setStartEffective(TimeUtils.string2Millis(start , "yyyy-MM-dd"));
            mAuthInfo.setEndEffective(TimeUtils.string2Millis(end , "yyyy-MM-dd"));
        }
        if (TextUtils.isEmpty(mAuthInfo.getLicenceImg())) {
            MyToastHelper.warning("证件照片不能为空");
            return;
        }

        mAuthInfo.setPilotName(name);
        mAuthInfo.setLicenceNum(num);

        // The request handle is kept in mRequest.
        mRequest = APIUser.saveLicence(mAuthInfo, new MyResultListener<String>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String s) {
                MyToastHelper.success("保存成功");
                // The event lets other screens reload the auth info before this one closes.
                MyEventBus.post(new AuthInfoRefreshEvent());
                finish();
            }

            @Override
            public void onFailure(String s) {
                MyToastHelper.warning(s);
            }
        });
    }

}
