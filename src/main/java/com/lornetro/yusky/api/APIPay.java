/*
 * Wraps the payment, order and invoice endpoints as static calls on APIBase. Ids and paging
 * numbers are written into the URL path, while invoiceApply sends an object body. Each call passes
 * a Gson TypeToken for the result, plus the listener, to get, post or del.
 */
package com.lornetro.yusky.api;

import com.google.gson.reflect.TypeToken;
import com.lornetro.yusky.entity.GoodsInfo;
import com.lornetro.yusky.entity.Invoice;
import com.lornetro.yusky.entity.InvoiceRecord;
import com.lornetro.yusky.entity.OrderSign;
import com.lornetro.yusky.entity.Orders;
import com.yz.base.api.APIBase;
import com.yz.base.http.MyResultListener;

import java.lang.reflect.Type;
import java.util.List;

public class APIPay extends APIBase {

    public static Object goodsInfo(int orderId, MyResultListener<List<GoodsInfo>> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/").append(orderId);
        Type type = new TypeToken<List<GoodsInfo>>() {
        }.getType();
        return get("https://api.example", "/api/pay/goodsInfo" + sb.toString(), type, listener);
    }

    /**
     * Both values become path segments in order: orderType 1 and subOrderType 2 give
     * "/api/pay/order/sign/1/2".
     */
    public static Object orderSign(int orderType, int subOrderType, MyResultListener<OrderSign> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/")
                .append(orderType)
                .append("/")
                .append(subOrderType);
        Type type = new TypeToken<OrderSign>() {
        }.getType();
        return get("https://api.example", "/api/pay/order/sign" + sb.toString(), type, listener);
    }

    /**
     * Paging goes in the path here, not in a map: page 2 of size 20 gives
     * "/api/order/pageList/2/20".
     */
    public static Object orders(int pageNum, int pageSize, MyResultListener<Orders> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/")
                .append(pageNum)
                .append("/")
                .append(pageSize);
        Type type = new TypeToken<Orders>() {
        }.getType();
        return get("https://api.example", "/api/order/pageList" + sb.toString(), type, listener);
    }

    public static Object invoices(MyResultListener<List<Invoice>> listener) {
        Type type = new TypeToken<List<Invoice>>() {
        }.getType();
        return get("https://api.example", "/api/userInvoice/list", type, listener);
    }

    public static Object invoiceApply(InvoiceRecord invoiceRecord, MyResultListener<String> listener) {
        Type type = new TypeToken<String>() {
        }.getType();
        // Posts the InvoiceRecord object itself as the body.
        return post("https://api.example", "/api/invoiceRecord/insert", invoiceRecord, type, listener);
    }

    /**
     * The invoice id is the last path segment. del gets null params, so the path alone names the
     * invoice.
     */
    public static Object delInvoice(Invoice invoice, MyResultListener<String> listener) {
        StringBuffer sb = new StringBuffer();
        sb.append("/")
                .append(invoice.getId());
        Type type = new TypeToken<String>() {
        }.getType();
        return del("https://api.example", "/api/userInvoice/delete" + sb.toString(), null, type, listener);
    }
}
