/*
 * Lets the user request an invoice for the orders passed in the launching Intent under "orders".
 * initView fills the form once from an empty Invoice, and updateData runs again whenever an
 * InvoiceSelectedEvent arrives; each run sums the orders into mRecord and copies that invoice's
 * title data into the fields. The company/person choice is stored as mRecord's title type, and
 * apply reads it to decide which fields to check and send. apply validates the input, completes
 * mRecord and sends it through APIPay, keeping the request handle so onDestroy can cancel it.
 */
package com.lornetro.yusky.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lornetro.yusky.R;
import com.lornetro.yusky.api.APIPay;
import com.lornetro.yusky.entity.Invoice;
import com.lornetro.yusky.entity.InvoiceRecord;
import com.lornetro.yusky.entity.Order;
import com.lornetro.yusky.entity.Orders;
import com.lornetro.yusky.event.InvoiceSelectedEvent;
import com.lornetro.yusky.event.OrderRefreshEvent;
import com.lornetro.yusky.utils.MyToastHelper;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInvoiceApplyActivity extends BaseActivity {

    @BindView(R.id.common_title_Layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.common_title_ImageView_left)
    ImageView mTitleLeftImv;
    @BindView(R.id.common_title_TextView_name)
    TextView mTitleNameTv;
    @BindView(R.id.common_title_TextView_right)
    TextView mTitleRightTv;

    @BindView(R.id.user_invoice_apply_activity_TextView_money)
    TextView mMoneyTv;
    @BindView(R.id.user_invoice_apply_activity_TextView_content)
    TextView mContentTv;
    @BindView(R.id.user_invoice_apply_activity_TextView_type_company)
    TextView mCompanyTv;
    @BindView(R.id.user_invoice_apply_activity_TextView_type_person)
    TextView mPersonTv;
    @BindView(R.id.user_invoice_apply_activity_LinearLayout_company_info)
    LinearLayout mCompanyInfoLayout;
    @BindView(R.id.user_invoice_apply_activity_EditText_title)
    EditText mTitleEt;
    @BindView(R.id.user_invoice_apply_activity_EditText_num)
    EditText mNumEt;
    @BindView(R.id.user_invoice_apply_activity_EditText_address)
    EditText mAddressEt;
    @BindView(R.id.user_invoice_apply_activity_EditText_phone)
    EditText mPhoneEt;
    @BindView(R.id.user_invoice_apply_activity_EditText_bank_name)
    EditText mBankNameEt;
    @BindView(R.id.user_invoice_apply_activity_EditText_bank_account)
    EditText mBankAccountEt;
    @BindView(R.id.user_invoice_apply_activity_EditText_email)
    EditText mEmailEt;


    /**
     * Handle returned by APIPay.invoiceApply. It is null until apply sends a request, and each new
     * submit overwrites it, so only the latest request is passed to APIBase.cancel in onDestroy.
     */
    private Object mRequest;
    /**
     * One request body reused for the whole life of the screen. updateData sets orders, amount and
     * content, company/person set the title type, onEventBus sets the ids, and apply sets the
     * title, email and company fields just before sending.
     */
    private InvoiceRecord mRecord = new InvoiceRecord();


    @Override
    public int getContentViewId() {
        return R.layout.user_invoice_apply_activity;
    }

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void onDestroy() {
        APIBase.cancel(mRequest);
        super.onDestroy();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        // An empty Invoice gives a blank pre-fill, but the orders and total are still loaded from
        // the Intent.
        updateData(new Invoice());
    }

    /**
     * Restyles the shared title bar with a white background and black icon and text. The
     * right-hand text opens the saved invoice list through onViewClick.
     */
    private void initTitle() {
        mTitleLayout.setBackgroundResource(R.color.white);
        mTitleLeftImv.setImageResource(R.mipmap.common_icon_back_black);
        mTitleNameTv.setText("申请发票");
        mTitleNameTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
        mTitleRightTv.setText("常用发票");
        mTitleRightTv.setTextColor(ContextCompat.getColor(this, R.color.black_1D1D1D));
    }

    @OnClick({
            R.id.common_title_ImageView_left,
            R.id.common_title_TextView_right,
            R.id.user_invoice_apply_activity_TextView_type_company,
            R.id.user_invoice_apply_activity_TextView_type_person,
            R.id.user_invoice_apply_activity_TextView_info,
            R.id.user_invoice_apply_activity_Button_commit
    })
    void onViewClick(View view) {
        // Only the ids listed in @OnClick are wired to this method, so no other view reaches the
        // switch.
        switch (view.getId()) {
            case R.id.common_title_ImageView_left:
                finish();
                break;
            case R.id.common_title_TextView_right:
                // No result is awaited here; the form is only refilled if an InvoiceSelectedEvent
                // is later delivered to onEventBus.
                startActivity(new Intent(this, UserInvoiceActivity.class));
                break;
            case R.id.user_invoice_apply_activity_TextView_type_company:
                company();
                break;
            case R.id.user_invoice_apply_activity_TextView_type_person:
                person();
                break;
            case R.id.user_invoice_apply_activity_TextView_info:
                UserInvoiceExplainPopupWindow window = new UserInvoiceExplainPopupWindow(this);
                window.show(getWindow().getDecorView());
                break;
            case R.id.user_invoice_apply_activity_Button_commit:
                apply();
                break;
        }
    }

    /**
     * Marks company as selected and shows the company-only fields. Type 1 makes apply require a
     * taxpayer number and copy the company fields.
     */
    private void company() {
        mCompanyTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_icon_selected, 0, 0, 0);
        mPersonTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_icon_select, 0, 0, 0);
        mCompanyInfoLayout.setVisibility(View.VISIBLE);
        mRecord.setInvoiceTitleType(1);
    }

    /**
     * Type 2 hides the company fields. Their text stays in the EditTexts, but apply does not copy
     * it for this type.
     */
    private void person() {
        mPersonTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_icon_selected, 0, 0, 0);
        mCompanyTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_icon_select, 0, 0, 0);
        mCompanyInfoLayout.setVisibility(View.GONE);
        mRecord.setInvoiceTitleType(2);
    }


    private void updateData(Invoice invoice) {
        List<Integer> orderIds = new ArrayList<>();
        double money = 0;
        // The Intent must carry an Orders extra under "orders"; its records supply the ids and
        // amounts.
        Orders orders = (Orders) getIntent().getSerializableExtra("orders");
        for (Order order : orders.getRecords()) {
            // The order id string is parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException.
            orderIds.add(Integer.valueOf(order.getOrderId()));
            // Adding through BigDecimal.valueOf keeps the decimal value of each amount. For
            // example, 0.1 + 0.2 gives 0.3, where plain double addition would give
            // 0.30000000000000004.
            money = BigDecimal.valueOf(money).add(BigDecimal.valueOf(order.getPaymentMoney())).doubleValue();
        }
        // Double concatenation shows a sum of 12 as "12.0元" and a sum of 0.3 as "0.3元".
        mMoneyTv.setText(money + "元");
        mRecord.setOrderIds(orderIds);
        mRecord.setInvoiceMoney(money);
        // The content is read from the label's current text each time this runs.
        mRecord.setInvoiceContent(mContentTv.getText().toString());
        // 1 selects company and 2 selects person. Any other value leaves both the radio icons and
        // mRecord's title type unchanged.
        switch (invoice.getInvoiceTitleType()) {
            case 1:
                company();
                break;
            case 2:
                person();
                break;
        }
        // Overwrites the company fields with the invoice's values. The email field is not touched,
        // so an address the user already typed survives a reselection.
        mTitleEt.setText(invoice.getInvoiceTitle());
        mNumEt.setText(invoice.getTaxpayerIdNum());
        mAddressEt.setText(invoice.getRegisterAddress());
        mPhoneEt.setText(invoice.getRegisterTelephone());
        mBankNameEt.setText(invoice.getBankName());
        mBankAccountEt.setText(invoice.getBankAccount());
    }

    private void apply() {
        String title = mTitleEt.getText().toString().trim();
        String taxpayerNum = mNumEt.getText().toString().trim();
        String address = mAddressEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String bankName = mBankNameEt.getText().toString().trim();
        String bankAccount = mBankAccountEt.getText().toString().trim();
        String email = mEmailEt.getText().toString().trim();

        // The checks run in this order: title, then taxpayer number (type 1 only), then email
        // present, then email containing "@". The first failure shows a warning and returns before
        // anything is sent.
        if (TextUtils.isEmpty(title)) {
            MyToastHelper.warning("发票抬头不能为空");
            return;
        }

        if (mRecord.getInvoiceTitleType() == 1 && TextUtils.isEmpty(taxpayerNum)) {
            MyToastHelper.warning("纳税人识别号不能为空");
            return;
        }

        if (TextUtils.isEmpty(email)) {
            MyToastHelper.warning("电子邮箱不能为空");
            return;
        }

        // Only the presence of "@" is checked, so "a@" passes.
        if (!email.contains("@")) {
            MyToastHelper.warning("电子邮箱格式有误");
            return;
        }

        mRecord.setInvoiceTitle(title);
        // For type 2 the company fields are not written here, so mRecord keeps whatever those
        // fields held before.
        if (mRecord.getInvoiceTitleType() == 1) {
            mRecord.setTaxpayerIdNum(taxpayerNum);
            mRecord.setRegisterAddress(address);
            mRecord.setRegisterTelephone(phone);
            mRecord.setBankName(bankName);
            mRecord.setBankAccount(bankAccount);
        }
        mRecord.setMailAccount(email);

        // onStart and onFinished bracket the loading dialog. On success the server message is
        // shown, an OrderRefreshEvent is posted for any subscriber, and the screen closes. On
        // failure the message is shown and the form stays open for another try.
        mRequest = APIPay.invoiceApply(mRecord, new MyResultListener<String>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

            @Override
            public void onSuccess(String msg) {
                MyToastHelper.success(msg);
                MyEventBus.post(new OrderRefreshEvent());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    /**
     * Runs on the main thread because it updates views. The chosen invoice's id is used both as
     * the record id and as userInvoiceId, and updateData then recomputes the order total from the
     * Intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(InvoiceSelectedEvent event) {
        mRecord.setId(event.invoice.getId());
        mRecord.setUserInvoiceId(event.invoice.getId());
        updateData(event.invoice);
    }
}
