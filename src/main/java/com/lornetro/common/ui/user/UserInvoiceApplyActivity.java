/*
 * Collects invoice details for the orders passed in the "orders" intent extra and submits them as
 * one invoice application. The order ids and the summed amount go into mRecord when the screen
 * starts. The company and person buttons set the title type on mRecord. apply() validates the form
 * and then sends mRecord through APIOrder.invoiceApply. On success it posts OrderRefreshEvent and
 * closes the screen. An InvoiceSelectedEvent, delivered on the main thread, refills the form from
 * a saved invoice by running updateData again.
 */
package com.lornetro.common.ui.user;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lornetro.common.R;
import com.lornetro.common.api.APIOrder;
import com.lornetro.common.databinding.UserInvoiceApplyActivityBinding;
import com.lornetro.common.entity.Invoice;
import com.lornetro.common.entity.InvoiceRecord;
import com.lornetro.common.entity.Order;
import com.lornetro.common.entity.Orders;
import com.lornetro.common.event.InvoiceSelectedEvent;
import com.lornetro.common.event.OrderRefreshEvent;
import com.yz.base.http.MyResultListener;
import com.yz.base.ui.base.BaseActivity;
import com.yz.base.ui.base.BaseDialog;
import com.yz.base.ui.view.MyLoadingDialog;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToastHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInvoiceApplyActivity extends BaseActivity<UserInvoiceApplyActivityBinding> {

    /**
     * Shared by updateData, company(), person() and apply(). It must have a title type of 1 or 2
     * before apply() will send it.
     */
    private InvoiceRecord mRecord = new InvoiceRecord();

    @Override
    public BaseDialog initLoading() {
        return new MyLoadingDialog(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();
        // A blank Invoice fills the order total and ids while the form fields are still empty. The
        // switch in updateData only acts on types 1 and 2, so any other type leaves the choice
        // unset until the user taps one.
        updateData(new Invoice());
    }

    @Override
    public void onViewClick() {
        binding.infoTv.setOnClickListener(view -> new UserInvoiceExplainPopupWindow.Builder(UserInvoiceApplyActivity.this).build().show(getWindow().getDecorView()));
        binding.companyTypeTv.setOnClickListener(view -> company());
        binding.personTypeTv.setOnClickListener(view -> person());
        binding.commitBtn.setOnClickListener(v -> apply());
    }

    private void initTitle() {
        binding.titleLayout.setName("申请发票");
        binding.titleLayout.setRight("常用发票");
        binding.titleLayout.setLeftOnClickListener(view -> finish());
        binding.titleLayout.setRightOnClickListener(view -> startActivity(new Intent(UserInvoiceApplyActivity.this, UserInvoiceActivity.class).putExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)));
    }

    private void company() {
        binding.companyTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_icon_selected, 0, 0, 0);
        binding.personTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_icon_select, 0, 0, 0);
        binding.companyInfoLayout.setVisibility(View.VISIBLE);
        // Type 1 means company. apply() requires a taxpayer number only for this type and copies
        // the bank and registration fields only for it.
        mRecord.setInvoiceTitleType(1);
    }

    private void person() {
        binding.personTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_icon_selected, 0, 0, 0);
        binding.companyTypeTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_icon_select, 0, 0, 0);
        binding.companyInfoLayout.setVisibility(View.GONE);
        // Type 2 means person. The company fields are hidden, and apply() neither requires nor
        // copies them.
        mRecord.setInvoiceTitleType(2);
    }

    private void updateData(Invoice invoice) {
        List<Integer> orders = new ArrayList<>();
        BigDecimal totalMoney = BigDecimal.ZERO;

        // Expects the caller to put an Orders object under "orders", as UserOrderActivity does
        // with its selected orders.
        Orders tempOrders = (Orders) getIntent().getSerializableExtra("orders");
        for (Order order : tempOrders.getRecords()) {
            orders.add(Integer.valueOf(order.getOrderId()));
            // Summing with BigDecimal keeps decimal amounts exact. For example, 0.1 and 0.2 add to
            // 0.3 here, while double addition would give 0.30000000000000004.
            totalMoney = totalMoney.add(BigDecimal.valueOf(order.getOrderMoney()));
        }

        // toPlainString avoids scientific notation in the displayed total.
        binding.moneyTv.setText(totalMoney.toPlainString() + "元");
        // A new list is built on every call, so an InvoiceSelectedEvent replaces the ids instead
        // of adding them twice.
        mRecord.setOrderIds(orders);
        mRecord.setInvoiceMoney(totalMoney.doubleValue());
        // Takes the invoice content from the text currently shown in contentTv.
        mRecord.setInvoiceContent(binding.contentTv.getText().toString());

        switch (invoice.getInvoiceTitleType()) {
            case 1:
                company();
                break;
            case 2:
                person();
                break;
        }

        // All six fields are overwritten on every call, including the company-only ones when the
        // type is person.
        binding.titleEt.setText(invoice.getInvoiceTitle());
        binding.numEt.setText(invoice.getTaxpayerIdNum());
        binding.addressEt.setText(invoice.getRegisterAddress());
        binding.phoneEt.setText(invoice.getRegisterTelephone());
        binding.bankEt.setText(invoice.getBankName());
        binding.accountEt.setText(invoice.getBankAccount());
    }

    private void apply() {
        String title = binding.titleEt.getText().toString().trim();
        String num = binding.numEt.getText().toString().trim();
        String address = binding.addressEt.getText().toString().trim();
        String phone = binding.phoneEt.getText().toString().trim();
        String bank = binding.bankEt.getText().toString().trim();
        String account = binding.accountEt.getText().toString().trim();
        String email = binding.emailEt.getText().toString().trim();

        // Checks run in a fixed order: title, title type, taxpayer number (company only), email
        // present, email contains "@". The first failure shows a warning and returns, so no
        // request is sent.
        if (TextUtils.isEmpty(title)) {
            MyToastHelper.warning("发票抬头不能为空");
            return;
        }

        int titleType = mRecord.getInvoiceTitleType();
        if (titleType != 1 && titleType != 2) {
            MyToastHelper.warning("请选择发票抬头类型");
            return;
        }

        if (mRecord.getInvoiceTitleType() == 1) {
            if (TextUtils.isEmpty(num)) {
                MyToastHelper.warning("纳税人识别号不能为空");
                return;
            }
        }

        if (TextUtils.isEmpty(email)) {
            MyToastHelper.warning("电子邮箱不能为空");
            return;
        }

        if (!email.contains("@")) {
            MyToastHelper.warning("电子邮箱格式有误");
            return;
        }

        mRecord.setInvoiceTitle(title);
        // For the person type these fields are not written, so mRecord keeps whatever values they
        // held before.
        if (mRecord.getInvoiceTitleType() == 1) {
            mRecord.setTaxpayerIdNum(num);
            mRecord.setRegisterAddress(address);
            mRecord.setRegisterTelephone(phone);
            mRecord.setBankName(bank);
            mRecord.setBankAccount(account);
        }
        mRecord.setMailAccount(email);

        mRequest = APIOrder.invoiceApply(mRecord, new MyResultListener<String>() {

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
                // UserOrderActivity listens for this event, reloads its list and clears its
                // selection.
                MyEventBus.post(new OrderRefreshEvent());
                finish();
            }

            @Override
            public void onFailure(String msg) {
                MyToastHelper.warning(msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(InvoiceSelectedEvent event) {
        // The selected invoice's id is written to both id and userInvoiceId before the form is
        // refilled.
        mRecord.setId(event.invoice.getId());
        mRecord.setUserInvoiceId(event.invoice.getId());
        updateData(event.invoice);
    }
}
