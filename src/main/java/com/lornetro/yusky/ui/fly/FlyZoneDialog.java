/*
 * Shows fly zone records in a dialog with two tabbed lists: one is filled from
 * MyDjiFlyZoneManager's server query, the other from its aircraft query. updateZone starts both
 * queries when the dialog is built, and runs the aircraft query only while MyDjiManager reports a
 * connected product. Rows from the aircraft have a switch that enables or disables the zone. A
 * success posts FlyZoneRefreshEvent, and onEventBus answers it by running updateZone again. The
 * sync label pushes unlocked zones to the aircraft and then reloads the aircraft list.
 */
package com.lornetro.yusky.ui.fly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.lornetro.yusky.R;
import com.lornetro.yusky.dji.MyDjiCallback;
import com.lornetro.yusky.dji.MyDjiFlyZoneManager;
import com.lornetro.yusky.dji.MyDjiManager;
import com.lornetro.yusky.entity.FlyZoneInfo;
import com.lornetro.yusky.event.FlyZoneRefreshEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.ui.base.BaseAdapter;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MySpaceItemDecoration;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyMainHandler;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyZoneDialog extends BaseDialog {

    private ImageView mCloseImv;

    private TextView mAppTv;
    private TextView mUavTv;
    private TextView mSyncTv;

    /**
     * mAppRecyclerView holds the server-side zones and mUavRecyclerView those read from the
     * aircraft; a tab click leaves only one of them visible.
     */
    private RecyclerView mAppRecyclerView;
    private RecyclerView mUavRecyclerView;

    private FlyZoneAdapter mAppAdapter;
    private FlyZoneAdapter mUavAdapter;

    public FlyZoneDialog(Context context) {
        super(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.fly_zone_dialog, null);
        // The width is the d1500 dimension truncated to whole pixels; -2 equals
        // ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        setContentView(layout,(int) mContext.getResources().getDimension(R.dimen.d1500),-2);
        // With cancelable off, neither the back key nor a touch outside dismisses the dialog; the
        // close icon wired in initView is the way out.
        setCancelable(false);
        // initView must run after setContentView, since each findViewById in it looks up views of
        // the inflated layout.
        initView();
    }

    private void initView(){

        mCloseImv = findViewById(R.id.common_dialog_ImageView_close);
        mCloseImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAppTv = findViewById(R.id.fly_zone_dialog_TextView_zone_app);
        mUavTv = findViewById(R.id.fly_zone_dialog_TextView_zone_uav);
        mSyncTv = findViewById(R.id.fly_zone_dialog_TextView_zone_sync);

        mAppRecyclerView = findViewById(R.id.fly_zone_dialog_RecyclerView_zone_app);
        mUavRecyclerView = findViewById(R.id.fly_zone_dialog_RecyclerView_zone_uav);

        mAppRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAppRecyclerView.addItemDecoration(new MySpaceItemDecoration(mContext,5));
        mAppAdapter = new FlyZoneAdapter();
        mAppRecyclerView.setAdapter(mAppAdapter);

        mUavRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mUavRecyclerView.addItemDecoration(new MySpaceItemDecoration(mContext,5));
        mUavAdapter = new FlyZoneAdapter();
        mUavRecyclerView.setAdapter(mUavAdapter);

        // The selected label turns white and the other gray; GONE also takes the hidden list out
        // of layout, not just out of sight.
        mAppTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                mUavTv.setTextColor(ContextCompat.getColor(mContext,R.color.gray_666666));
                mAppRecyclerView.setVisibility(View.VISIBLE);
                mUavRecyclerView.setVisibility(View.GONE);
            }
        });

        mUavTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppTv.setTextColor(ContextCompat.getColor(mContext,R.color.gray_666666));
                mUavTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                mAppRecyclerView.setVisibility(View.GONE);
                mUavRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        mSyncTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-step chain: the aircraft list is re-read only after the sync succeeds. A
                // failure at either step shows its reason as a warning and leaves the list as it
                // was.
                MyDjiFlyZoneManager.getInstance().syncUnlockedZoneGroupToAircraft(new MyDjiCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        MyDjiFlyZoneManager.getInstance().getFlyZoneInfosForAircraft(new MyDjiCallback<List<FlyZoneInfo>>() {
                            @Override
                            public void onSuccess(List<FlyZoneInfo> object) {
                                // The adapter change is posted through MyMainHandler because
                                // RecyclerView adapters must be changed on the main thread, and
                                // the callback thread is not assumed to be it.
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mUavAdapter.setNewData(object);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String reason) {
                                MyToastHelper.warning(reason);
                            }
                        });
                    }

                    @Override
                    public void onFailure(String reason) {
                        MyToastHelper.warning(reason);
                    }
                });
            }
        });

        updateZone();

    }

    /**
     * Starts two independent requests whose replies may arrive in either order. Each success
     * replaces the whole content of its adapter through setNewData, and each failure leaves that
     * list unchanged.
     */
    private void updateZone(){

        MyDjiFlyZoneManager.getInstance().getFlyZoneInfosForServer(new MyDjiCallback<List<FlyZoneInfo>>() {
            @Override
            public void onSuccess(List<FlyZoneInfo> object) {
                MyMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAppAdapter.setNewData(object);
                    }
                });
            }

            @Override
            public void onFailure(String reason) {
                MyToastHelper.warning(reason);
            }
        });

        // With no connected product the aircraft query is skipped, so mUavAdapter keeps what it
        // showed before, possibly nothing.
        if(MyDjiManager.getInstance().isProductConnected()){
            MyDjiFlyZoneManager.getInstance().getFlyZoneInfosForAircraft(new MyDjiCallback<List<FlyZoneInfo>>() {
                @Override
                public void onSuccess(List<FlyZoneInfo> object) {
                    MyMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mUavAdapter.setNewData(object);
                        }
                    });
                }

                @Override
                public void onFailure(String reason) {
                    MyToastHelper.warning(reason);
                }
            });
        }
    }

    /**
     * Each build call constructs a new FlyZoneDialog, whose constructor already starts the fly
     * zone requests.
     */
    public static class Builder {

        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        private void construct(FlyZoneDialog dialog)
        {
            
        }


        public FlyZoneDialog build()
        {
            FlyZoneDialog dialog = new FlyZoneDialog(context);
            construct(dialog);
            return dialog;
        }
    }

    /**
     * Binds one FlyZoneInfo per row; it gets null as its initial data and is filled only through
     * setNewData.
     */
    public class FlyZoneAdapter extends BaseAdapter<FlyZoneInfo> {

        public FlyZoneAdapter() {
            super(R.layout.fly_settings_zone_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, FlyZoneInfo item) {

            // The icon shows the zone's shape, circle or polygon. The line view is blue for
            // isLocalSn zones and gray for the rest.
            helper.setImageResource(R.id.fly_settings_zone_item_ImageView_pic, item.isCircle() ? R.mipmap.fly_icon_circle : R.mipmap.fly_icon_polygon);
            helper.setBackgroundRes(R.id.fly_settings_zone_item_View_line,item.isLocalSn() ? R.color.blue_00aaff : R.color.gray_666666);
            helper.setText(R.id.fly_settings_zone_item_TextView_name,item.getName());
            helper.setText(R.id.fly_settings_zone_item_TextView_time,item.getEndTime() + "截止");
            SwitchButton switchButton = helper.getView(R.id.fly_settings_zone_item_SwitchButton);
            // Only isFromUav zones get a visible switch; on other rows the listener is still
            // attached, but a GONE switch cannot be tapped.
            switchButton.setVisibility(item.isFromUav() ? View.VISIBLE : View.GONE);
            // A new listener is attached at every bind and replaces the one from the row's
            // previous item, so it always acts on the current item.
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if(isChecked){
                        MyDjiFlyZoneManager.getInstance().enableZone(item, new MyDjiCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                // Success leaves the switch as tapped; the event makes onEventBus
                                // reload both lists, which rebinds the rows from fresh data.
                                MyEventBus.post(new FlyZoneRefreshEvent());
                            }

                            @Override
                            public void onFailure(String reason) {
                                MyToastHelper.warning(reason);
                                // On failure the switch goes back to its state before the tap.
                                // setCheckedNoEvent keeps this rollback from firing the listener
                                // and sending the opposite request; for example, a failed enable
                                // (isChecked true) resets the switch to unchecked.
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        switchButton.setCheckedNoEvent(!isChecked);
                                    }
                                });
                            }
                        });
                    }else {
                        MyDjiFlyZoneManager.getInstance().disabledZone(item, new MyDjiCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                MyEventBus.post(new FlyZoneRefreshEvent());
                            }

                            @Override
                            public void onFailure(String reason) {
                                MyToastHelper.warning(reason);
                                MyMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        switchButton.setCheckedNoEvent(!isChecked);
                                    }
                                });
                            }
                        });
                    }
                }

            });
            // The state is set after the listener is attached and without events, so rebinding a
            // recycled row shows item.isEnable() without sending any enable or disable request.
            switchButton.setCheckedNoEvent(item.isEnable());
        }
    }

    /**
     * Each FlyZoneRefreshEvent, delivered on the main thread, runs both queries again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FlyZoneRefreshEvent event){
        updateZone();
    }
}
