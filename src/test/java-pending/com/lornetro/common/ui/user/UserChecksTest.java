package com.lornetro.common.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lornetro.common.R;
import com.lornetro.common.entity.AuthInfo;
import com.lornetro.common.entity.OrderSign;
import com.lornetro.common.entity.Orders;
import com.lornetro.common.event.PaySucceedEvent;
import com.lornetro.common.ui.login.LoginTest;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** User-centre forms: a purchase ends unpaid, and the forms refuse what the code refuses. */
@RunWith(RobolectricTestRunner.class)
public class UserChecksTest {
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        MyEventBus.register(this);
    }

    @After
    public void tearDown() {
        MyEventBus.unregister(this);
    }

    @Subscribe
    public void onToast(MyToasty toasty) {
        events.add(toasty.text);
    }

    @Subscribe
    public void onPaid(PaySucceedEvent event) {
        events.add(event);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClassName("com.lornetro.yusky", type.getName())).setup().get();
    }

    private String clickRight(Activity activity) throws InterruptedException {
        activity.findViewById(com.yz.base.R.id.common_title_TextView_right).performClick();
        LoginTest.await(() -> !events.isEmpty());
        return (String) events.get(0);
    }

    @Test
    public void purchaseEndsUnpaid() throws Exception {
        OrderSign sign = new OrderSign();
        sign.setSign("app_id=1&biz_content=goods");
        Activity pay = open(UserAliPayActivity.class, new Intent().putExtra("OrderSign", sign));
        LoginTest.await(() -> !events.isEmpty());
        assertEquals(List.of("支付失败"), events);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void realNameRefusesABadIdNumber() throws Exception {
        Activity activity = open(UserRealAuthActivity.class, new Intent().putExtra("auth_info", new AuthInfo()));
        ((EditText) activity.findViewById(R.id.nameEt)).setText("张三");
        ((EditText) activity.findViewById(R.id.numEt)).setText("11010119900307123");
        assertEquals("身份证号码验证错误", clickRight(activity));
    }

    @Test
    public void proApplyRefusesAnEmptyCompanyName() throws Exception {
        assertEquals("单位名称不能为空", clickRight(open(UserProApplyActivity.class, new Intent())));
    }

    @Test
    public void invoiceRefusesAnEmptyTitle() throws Exception {
        Orders orders = new Orders();
        orders.setRecords(new ArrayList<>());
        Activity activity = open(UserInvoiceApplyActivity.class, new Intent().putExtra("orders", orders));
        activity.findViewById(R.id.commitBtn).performClick();
        LoginTest.await(() -> !events.isEmpty());
        assertEquals("发票抬头不能为空", events.get(0));
    }
}
