/*
 * Drives the user-centre screens against the local BackendServer after a sys-phone login. It
 * covers buying, order and invoice lists, the real-name check, account and auth screens, the
 * password change, the pro application, logout and the privacy page. Toasts and PaySucceedEvent
 * reach one shared events list over MyEventBus. clickRight() and the await calls read that list.
 * Each test clears the list before the action it checks. Some tests set up the backend tables
 * directly, through paidOrder() or by editing a row, before they open a screen.
 */
package com.lornetro.common.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.lornetro.common.CommonApplication;
import com.lornetro.common.R;
import com.lornetro.common.cache.CommonCache;
import com.lornetro.common.entity.AuthInfo;
import com.lornetro.common.entity.TaskMode;
import com.lornetro.common.event.PaySucceedEvent;
import com.lornetro.common.ui.ScreenTests;
import com.lornetro.common.ui.ScreensTestSupport;
import com.lornetro.common.ui.login.LoginActivity;
import com.lornetro.common.ui.main.MainActivity;
import com.lornetro.stubs.backend.BackendServer;
import com.yz.base.api.APIBase;
import com.yz.base.ui.view.ItemLayout;
import com.yz.base.ui.view.RefreshLayout;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyToasty;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** User-centre jobs against the backend stand-in: buying ends unpaid, invoices, real name, trial application. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = CommonApplication.class, instrumentedPackages = "retrofit2")
public class UserChecksTest {
    private BackendServer backend;
    /**
     * Holds toast texts and PaySucceedEvent objects together in arrival order. An equality check
     * on the whole list therefore also proves that no other event came, for example no payment
     * success after a failed payment.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = ScreenTests.backend();
        ScreenTests.login(BackendServer.SEED_SYS_PHONE, BackendServer.SEED_PASSWORD);
        // Registered after the login, so toasts raised during setUp are not collected.
        MyEventBus.register(this);
    }

    @After
    public void tearDown() {
        ScreenTests.closeScreens();
        MyEventBus.unregister(this);
        backend.stop();
    }

    @Subscribe
    public void onToast(MyToasty toasty) {
        events.add(toasty.text);
    }

    @Subscribe
    public void onPaid(PaySucceedEvent event) {
        events.add(event);
    }

    private Object clickRight(Activity activity) {
        // Clears the list, clicks the title bar's right button, and returns the first event that
        // follows. That event is either a local validation toast or the server's answer.
        events.clear();
        activity.findViewById(com.yz.base.R.id.common_title_TextView_right).performClick();
        ScreenTests.await(() -> !events.isEmpty());
        return events.get(0);
    }

    @Test
    public void buyingGoodsEndsUnpaid() {
        UserGoodsActivity goods = ScreenTests.open(UserGoodsActivity.class, new Intent());
        RecyclerView list = goods.findViewById(com.yz.base.R.id.common_refresh_RecyclerView);
        ScreenTests.await(() -> list.getAdapter().getItemCount() == 1);
        goods.findViewById(R.id.payBtn).performClick();
        // The pay button opens UserAliPayActivity. The test then expects the failure toast and no
        // PaySucceedEvent, the pay screen closing, and the new order still at payState 0.
        Activity pay = ScreenTests.next(goods, UserAliPayActivity.class);
        ScreenTests.await(() -> !events.isEmpty());
        assertEquals(List.of("支付失败"), events);
        assertTrue(pay.isFinishing());
        JsonObject order = backend.table("orders").get(0);
        assertEquals(0, order.get("payState").getAsInt());
    }

    @Test
    public void anInvoiceIsAppliedForAndListed() {
        UserGoodsActivity goods = ScreenTests.open(UserGoodsActivity.class, new Intent());
        RecyclerView goodsList = goods.findViewById(com.yz.base.R.id.common_refresh_RecyclerView);
        ScreenTests.await(() -> goodsList.getAdapter().getItemCount() == 1);
        goods.findViewById(R.id.payBtn).performClick();
        // The pay click creates the order on the server, so the test waits for the row to exist
        // before editing it.
        ScreenTests.await(() -> !backend.table("orders").isEmpty());
        // Paid by the test alone: no payment passes here.
        backend.table("orders").get(0).addProperty("payState", 1);
        // An order is invoiceable with payState 1 and invoiceStatus 1. After the application
        // succeeds, invoiceStatus becomes 2.
        backend.table("orders").get(0).addProperty("invoiceStatus", 1);

        UserOrderActivity orders = ScreenTests.open(UserOrderActivity.class, new Intent());
        RecyclerView orderList = orders.findViewById(com.yz.base.R.id.common_refresh_RecyclerView);
        ScreenTests.await(() -> orderList.getAdapter().getItemCount() == 1);
        // A measure spec of 0 means UNSPECIFIED with size 0. The later layout to 1000×1000 is what
        // makes the row views exist for getChildAt.
        orderList.measure(0, 0);
        orderList.layout(0, 0, 1000, 1000);
        ((CheckBox) orderList.getChildAt(0).findViewById(R.id.user_order_item_CheckBox)).setChecked(true);
        orders.findViewById(R.id.commitBtn).performClick();
        UserInvoiceApplyActivity apply = ScreenTests.next(orders, UserInvoiceApplyActivity.class);

        events.clear();
        // There is no await here, so the empty-title toast must be posted during the click itself,
        // before any request is made.
        apply.findViewById(R.id.commitBtn).performClick();
        assertEquals(List.of("发票抬头不能为空"), events);
        applyAsPerson(apply);
        assertEquals(2, backend.table("orders").get(0).get("invoiceStatus").getAsInt());

        UserInvoiceActivity invoices = ScreenTests.open(UserInvoiceActivity.class, new Intent());
        RecyclerView invoiceList = invoices.findViewById(com.yz.base.R.id.common_refresh_RecyclerView);
        ScreenTests.await(() -> invoiceList.getAdapter().getItemCount() == 1);
    }

    /** Fills the invoice form as a person with a title and e-mail and applies: the platform answers success. */
    private void applyAsPerson(UserInvoiceApplyActivity apply) {
        // Picks the person type before filling in the fields. The assertion requires the success
        // toast to be the only event.
        apply.findViewById(R.id.personTypeTv).performClick();
        ((EditText) apply.findViewById(R.id.titleEt)).setText("Yusky Demo");
        ((EditText) apply.findViewById(R.id.emailEt)).setText("demo@example.com");
        events.clear();
        apply.findViewById(R.id.commitBtn).performClick();
        ScreenTests.await(() -> !events.isEmpty());
        assertEquals(List.of("申请成功"), events);
    }

    /** A paid order of the seed company that can be invoiced, as the list's last row. */
    private JsonObject paidOrder(String id, double money) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        // The company id comes from the cached user, so the order belongs to the logged-in user's
        // company and shows in that user's order list.
        order.addProperty("companyId", CommonCache.getUser().getCompanyId());
        order.addProperty("goodsName", "VIP (1 year)");
        order.addProperty("orderMoney", money);
        order.addProperty("payState", 1);
        order.addProperty("invoiceStatus", 1);
        backend.table("orders").add(order);
        return order;
    }

    @Test
    public void ordersOfCentsAreTotalledAndInvoicedExactly() {
        // As doubles, 0.1 + 0.2 gives 0.30000000000000004. The exact "0.3" checked on the order
        // screen, on the apply screen and in the stored invoiceMoney therefore shows that the
        // total is exact at every step.
        paidOrder("1", 0.1);
        paidOrder("2", 0.2);
        UserOrderActivity orders = ScreenTests.open(UserOrderActivity.class, new Intent());
        RecyclerView orderList = orders.findViewById(com.yz.base.R.id.common_refresh_RecyclerView);
        ScreenTests.await(() -> orderList.getAdapter().getItemCount() == 2);
        orderList.measure(0, 0);
        orderList.layout(0, 0, 1000, 1000);
        for (int row = 0; row < 2; row++) {
            ((CheckBox) orderList.getChildAt(row).findViewById(R.id.user_order_item_CheckBox)).setChecked(true);
        }
        assertEquals("0.3", ((TextView) orders.findViewById(R.id.moneyTv)).getText().toString());
        orders.findViewById(R.id.commitBtn).performClick();
        UserInvoiceApplyActivity apply = ScreenTests.next(orders, UserInvoiceApplyActivity.class);
        assertEquals("0.3元", ((TextView) apply.findViewById(R.id.moneyTv)).getText().toString());
        applyAsPerson(apply);
        assertEquals("0.3", backend.table("invoiceRecords").get(0).get("invoiceMoney").getAsString());
    }

    @Test
    public void aPageOfOrdersThatFailedToLoadIsAskedForAgain() {
        // Twenty orders fill the first page, which is why the list is awaited at 20 rows. Order 21
        // is the only one on the second page.
        for (int id = 1; id <= 20; id++) {
            paidOrder("" + id, 10);
        }
        // the second page's one order can't be read: loading it fails until it is put right
        JsonObject last = paidOrder("21", 10);
        // Replacing the number with the string "ten" makes that row unreadable, so the second-page
        // load fails and raises a toast.
        last.addProperty("orderMoney", "ten");
        UserOrderActivity orders = ScreenTests.open(UserOrderActivity.class, new Intent());
        RecyclerView orderList = orders.findViewById(com.yz.base.R.id.common_refresh_RecyclerView);
        ScreenTests.await(() -> orderList.getAdapter().getItemCount() == 20);
        RefreshLayout refresh = orders.findViewById(R.id.refreshLayout);
        events.clear();
        // Calls the load-more callback directly instead of scrolling. The second call comes after
        // the row is repaired and must bring the list to 21.
        refresh.onLoadMoreRequested();
        ScreenTests.await(() -> !events.isEmpty());
        last.addProperty("orderMoney", 10);
        refresh.onLoadMoreRequested();
        ScreenTests.await(() -> orderList.getAdapter().getItemCount() == 21);
    }

    @Test
    public void realNameCheckIsRefused() {
        AuthInfo info = new AuthInfo();
        info.setTitle("实名认证");
        // The screen gets its AuthInfo through the "auth_info" extra.
        Activity activity = ScreenTests.open(UserRealAuthActivity.class, new Intent().putExtra("auth_info", info));
        ((EditText) activity.findViewById(R.id.nameEt)).setText("张三");
        ((EditText) activity.findViewById(R.id.numEt)).setText("11010119900307123");
        // The first number has 17 characters and is refused before any request. The second has 18,
        // ending in X, and gets past that check to the server's refusal. After the refusal the
        // screen stays open.
        assertEquals("身份证号码验证错误", clickRight(activity));
        ((EditText) activity.findViewById(R.id.numEt)).setText("11010519491231002X");
        assertEquals("实名认证未通过", clickRight(activity));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void accountShowsTheCompanysServices() {
        Activity account = ScreenTests.open(UserAccountActivity.class, new Intent());
        RecyclerView services = account.findViewById(com.yz.base.R.id.common_refresh_RecyclerView);
        ScreenTests.await(() -> services.getAdapter() != null && services.getAdapter().getItemCount() == 1);
    }

    @Test
    public void authOverviewShowsTheRealNameStateAndOpensItsCheck() {
        Activity manage = ScreenTests.open(UserAuthManageActivity.class, new Intent());
        ItemLayout realName = manage.findViewById(R.id.realAuthLayout);
        ScreenTests.await(() -> "未认证".equals(realName.getContent()));
        realName.performClick();
        ScreenTests.next(manage, UserRealAuthActivity.class);
    }

    @Test
    public void passwordIsChangedAfterItsChecks() {
        Activity activity = ScreenTests.open(UserModifyPasswordActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.password1Et)).setText(BackendServer.SEED_PASSWORD);
        ((EditText) activity.findViewById(R.id.password2Et)).setText("abc");
        ((EditText) activity.findViewById(R.id.password3Et)).setText("abc");
        // "abc" (3 characters) is refused for length. "abcdef" and "abcdeg" differ only in their
        // last character and are refused as not matching. Matching six-character passwords
        // succeed.
        assertEquals(StringUtils.getString(R.string.yusky_password_length_limit), clickRight(activity));
        ((EditText) activity.findViewById(R.id.password2Et)).setText("abcdef");
        ((EditText) activity.findViewById(R.id.password3Et)).setText("abcdeg");
        assertEquals(StringUtils.getString(R.string.yusky_password_not_the_same), clickRight(activity));
        ((EditText) activity.findViewById(R.id.password3Et)).setText("abcdef");
        assertEquals(StringUtils.getString(R.string.yusky_modify_success), clickRight(activity));
        // Logging in with the new password shows that the server stored the change.
        ScreenTests.login(BackendServer.SEED_SYS_PHONE, "abcdef");
    }

    @Test
    public void proApplyRefusesAnEmptyCompanyNameThenSendsOneWithItsRegion() throws Exception {
        Activity apply = ScreenTests.open(UserProApplyActivity.class, new Intent());
        // Submitting with an empty company name is refused before any field is picked.
        assertEquals("单位名称不能为空", clickRight(apply));
        ((EditText) apply.findViewById(R.id.nameEt)).setText("Yusky Demo");
        apply.findViewById(R.id.businessTv).performClick();
        // The industries load from the server, so the test waits for the popup before picking its
        // first entry.
        ScreenTests.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ScreensTestSupport.pickInPopup(0);
        apply.findViewById(R.id.addressTv).performClick();
        // Each pick opens the next alert dialog. Taking item 0 at all three levels gives the
        // county code checked on the stored application.
        for (int level = 0; level < 3; level++) { // province, city, district
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        assertEquals("申请成功", clickRight(apply));
        assertEquals("110101", backend.table("proApplications").get(0).get("countyCode").getAsString());
    }

    @Test
    public void proApplyLeftBeforeTheIndustriesArriveShowsNoPopup() {
        // Built with Robolectric directly so that the screen can be destroyed while the industries
        // request is still pending.
        ActivityController<UserProApplyActivity> screen = Robolectric.buildActivity(UserProApplyActivity.class,
                new Intent().setClassName("com.lornetro.yusky", UserProApplyActivity.class.getName())).setup();
        events.clear();
        screen.get().findViewById(R.id.businessTv).performClick();
        screen.pause().stop().destroy();
        // Ends on either a toast or a popup. The assertion then requires that the answer arriving
        // after destroy opened no popup.
        ScreenTests.await(() -> !events.isEmpty() || shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void confirmedAndForcedLogoutDeleteTheUserAndOpenLogin() {
        CommonCache.setTaskMode(TaskMode.THIRD);
        // MainActivity is built first, because the Login start is read from its shadow.
        // getNextStartedActivity removes each intent it returns, so the second check sees only the
        // second start.
        MainActivity main = ScreenTests.build(MainActivity.class, null).setup().get();
        Activity userCentre = ScreenTests.open(UserActivity.class, new Intent());
        // no DJI account signed in: its row says so, and the DJI zone row waits for the account's name
        assertEquals(StringUtils.getString(R.string.yusky_not_login), ((ItemLayout) userCentre.findViewById(R.id.djiAccountLayout)).getContent());
        assertEquals(View.GONE, userCentre.findViewById(R.id.djiZoneLayout).getVisibility());
        userCentre.findViewById(R.id.logoutTv).performClick();
        // The right button of the logout dialog confirms. The cached user is cleared and the login
        // screen is started.
        ShadowDialog.getLatestDialog().findViewById(com.yz.base.R.id.rightTv).performClick();
        assertNull(CommonCache.getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ScreenTests.login(BackendServer.SEED_SYS_PHONE);
        // A stale token makes the next request fail as logged out. Opening the account screen then
        // raises the forced-logout toast, clears the user and starts the login screen again.
        APIBase.headersBuilder.set("u-token", "stale");
        events.clear();
        ScreenTests.open(UserAccountActivity.class, new Intent());
        ScreenTests.await(() -> !events.isEmpty());
        assertEquals(StringUtils.getString(R.string.yusky_force_logout), events.get(0));
        assertNull(CommonCache.getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutOpensThePrivacyPolicy() {
        UserAboutActivity about = ScreenTests.open(UserAboutActivity.class, new Intent());
        // The privacy link opens UserProtocolActivity. The test checks its title resource and the
        // start of its text.
        about.findViewById(R.id.user_protocol_privacyTv).performClick();
        Activity privacy = ScreenTests.next(about, UserProtocolActivity.class);
        assertEquals(StringUtils.getString(R.string.yusky_privacy),
                ((TextView) privacy.findViewById(com.yz.base.R.id.common_title_TextView_name)).getText().toString());
        assertTrue(((TextView) privacy.findViewById(R.id.infoTv)).getText().toString().startsWith("御空隐私政策"));
    }
}
