/*
 * Sends goods, order, payment-signature and invoice requests to the server. Each static method
 * turns its arguments into path values, a string map or a whole object. It then makes a new
 * APIBaseYk with ISLOG, creates a Service proxy from its retrofit, and hands the Call and listener
 * to enqueue, returning its result. Replies are typed as ApiResult wrappers around the entity
 * named in each method.
 */
package com.lornetro.common.api;

import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.Goods;
import com.lornetro.common.entity.GoodsList;
import com.lornetro.common.entity.Invoice;
import com.lornetro.common.entity.InvoiceRecord;
import com.lornetro.common.entity.OrderSign;
import com.lornetro.common.entity.Orders;
import com.yz.base.http.MyResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

//订单
public class APIOrder {

    private static final boolean ISLOG = false;

    private interface Service {
        @GET("api/goodsInfo/queryUpshelfGoodsInfo")
        Call<ApiResult<List<Goods>>> goods();

        /**
         * The body map is String to String, so the paging numbers must be turned into text before
         * they are put in.
         */
        @POST("api/companyGoods/pageList")
        Call<ApiResult<GoodsList>> goodsForCompany(@Body Map<String, String> params);

        /**
         * Unlike goodsForCompany, paging here travels in the URL path, with no request body.
         */
        @GET("api/order/pageList/{pageNum}/{pageSize}")
        Call<ApiResult<Orders>> orders(@Path("pageNum") int pageNum, @Path("pageSize") int pageSize);

        @POST("api/pay/goods/order/sign")
        Call<ApiResult<OrderSign>> goodsSign(@Body Map<String, String> params);

        @POST("api/pay/goods/renew/sign")
        Call<ApiResult<OrderSign>> renewSign(@Body Map<String, String> params);

        @GET("api/userInvoice/list")
        Call<ApiResult<List<Invoice>>> invoices();

        /**
         * The invoice id is placed in the path of a DELETE request.
         */
        @DELETE("api/userInvoice/delete/{id}")
        Call<ApiResult<String>> delInvoice(@Path("id") int id);

        /**
         * The record object itself is the body, so the converter in use decides how its fields are
         * written.
         */
        @POST("api/invoiceRecord/insert")
        Call<ApiResult<String>> invoiceApply(@Body InvoiceRecord record);
    }

    /*
     * 公司充值服务
     */
    public static Object goods(MyResultListener<List<Goods>> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).goods(), listener);
    }

    /*
     * Pad充值
     */
    public static Object goodsForCompany(int pageNum, int pageSize, MyResultListener<GoodsList> listener) {
        Map<String, String> params = new HashMap<>();
        // pageNum + "" turns the int into decimal text, so 2 is sent as "2".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).goodsForCompany(params), listener);
    }

    /*
     * 订单记录
     */
    public static Object orders(int pageNum, int pageSize, MyResultListener<Orders> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).orders(pageNum, pageSize), listener);
    }

    /*
     * 商品订单支付签名
     */
    public static Object goodsSign(int goodsInfoId, int paymentMethod, MyResultListener<OrderSign> listener) {
        // Only the goods id and payment method go in the body, both as text; the OrderSign from
        // the reply is passed to the listener.
        Map<String, String> params = new HashMap<>();
        params.put("goodsInfoId", goodsInfoId + "");
        params.put("paymentMethod", paymentMethod + "");
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).goodsSign(params), listener);
    }

    /*
     * 续费订单支付签名
     */
    public static Object renewSign(int renewId, int paymentMethod, MyResultListener<OrderSign> listener) {
        // Same body shape as goodsSign, but keyed by renewId and posted to the renew signing path.
        Map<String, String> params = new HashMap<>();
        params.put("renewId", renewId + "");
        params.put("paymentMethod", paymentMethod + "");
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).renewSign(params), listener);
    }

    /*
     * 获取发票列表
     */
    public static Object invoices(MyResultListener<List<Invoice>> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).invoices(), listener);
    }

    /*
     * 删除发票信息
     */
    public static Object delInvoice(Invoice invoice, MyResultListener<String> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        // Only the invoice's id is used, so invoice must not be null or getId throws before any
        // request is made.
        return base.enqueue(base.retrofit.create(Service.class).delInvoice(invoice.getId()), listener);
    }

    /*
     * 发票开具申请
     */
    public static Object invoiceApply(InvoiceRecord record, MyResultListener<String> listener) {
        APIBaseYk base = new APIBaseYk(ISLOG);
        return base.enqueue(base.retrofit.create(Service.class).invoiceApply(record), listener);
    }
}
