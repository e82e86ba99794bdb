/*
 * Runs a device-side SIP client that registers a camera channel with a server, keeps that
 * registration alive, answers the server's MANSCDP XML queries and controls, and serves video
 * requests by answering INVITEs with an SDP of its own. init schedules three tasks on one
 * single-thread executor: SipProvider creation plus an unregister, a register three seconds later,
 * and a recurring keepalive check. Incoming traffic arrives through onReceivedMessage, which sends
 * responses to handleResponse and requests to handleRequest. Every outgoing message goes through
 * sendMessage, which stamps the User-Agent, sends to the server address held by SipDevice and
 * records when a final response has gone out. SipDevice holds the shared state: the register,
 * unregister and keepalive Call-IDs, the registration flag, the SN counter and the active
 * SipInvite sessions keyed by Call-ID.
 */
package com.lornetro.sipagent.gb28181;

import com.lornetro.sipagent.common.SipCmd;
import com.lornetro.sipagent.common.SipDevice;
import com.lornetro.sipagent.common.SipInvite;
import com.lornetro.sipagent.entity.Control;
import com.lornetro.sipagent.entity.Notify;
import com.lornetro.sipagent.entity.Query;
import com.lornetro.sipagent.entity.Response;
import com.lornetro.sipagent.entity.Schema;
import com.lornetro.sipagent.gb28181.net.IpAddress;
import com.lornetro.sipagent.gb28181.sdp.MediaDescriptor;
import com.lornetro.sipagent.gb28181.sdp.OriginField;
import com.lornetro.sipagent.gb28181.sdp.SessionDescriptor;
import com.lornetro.sipagent.gb28181.sip.address.NameAddress;
import com.lornetro.sipagent.gb28181.sip.address.SipURL;
import com.lornetro.sipagent.gb28181.sip.dialog.NotifierDialog;
import com.lornetro.sipagent.gb28181.sip.header.AuthorizationHeader;
import com.lornetro.sipagent.gb28181.sip.header.CallIdHeader;
import com.lornetro.sipagent.gb28181.sip.header.ExpiresHeader;
import com.lornetro.sipagent.gb28181.sip.header.FromHeader;
import com.lornetro.sipagent.gb28181.sip.header.ToHeader;
import com.lornetro.sipagent.gb28181.sip.header.UserAgentHeader;
import com.lornetro.sipagent.gb28181.sip.header.WwwAuthenticateHeader;
import com.lornetro.sipagent.gb28181.sip.message.Message;
import com.lornetro.sipagent.gb28181.sip.message.MessageFactory;
import com.lornetro.sipagent.gb28181.sip.message.SipResponses;
import com.lornetro.sipagent.gb28181.sip.provider.SipProvider;
import com.lornetro.sipagent.gb28181.sip.provider.SipProviderListener;
import com.lornetro.sipagent.gb28181.tools.DigestUtils;
import com.lornetro.sipagent.utils.CmdUtils;
import com.lornetro.sipagent.utils.StringUtils;
import com.lornetro.sipagent.utils.XmlUtils;

import io.netty.util.internal.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * init registers this object as the SipProvider's listener, so messages the provider receives are
 * handed to onReceivedMessage. destroy sets the fields to null, after which the null checks make
 * init, register, unregister, sendBytes and sendFrame do nothing.
 */
public class GB28181Client implements SipProviderListener {
    /**
     * Content type of every XML body this client sends: keepalive, catalog, device info, device
     * status and the resource schema.
     */
    private static final String TYPE_MANSCDP_XML = "application/MANSCDP+xml";
    /**
     * Content type of the SDP carried in the 200 answer to a Play INVITE.
     */
    private static final String TYPE_SDP = "application/sdp";

    /**
     * User-Agent value that sendMessage writes onto every outgoing request and response, replacing
     * any value already set.
     */
    private static final String UAER_AGENT = "UAV Camera";
    /**
     * Compared with the User-Agent of a 401 REGISTER challenge; on a match, the tag parameter is
     * stripped from the copied To header before the retry is sent.
     */
    private static final String UAER_AGENT_CDTW = "HXHT Sip Pu Access Server";
    /**
     * Compared with the User-Agent of an incoming MESSAGE; on a match, the body is ignored and a
     * Catalog reply with SN 0 is sent.
     */
    private static final String UAER_AGENT_QQY = "InterVideo UAS/3.0";

    /**
     * Address written into the o= and c= lines of the SDP answer. It is recomputed on every INVITE
     * that carries a body, from the Via received parameter or the local host.
     */
    private String mRealHost;
    /**
     * Holds the device identity, the server address and the session state; destroy sets it to
     * null, after which most methods return early.
     */
    private SipDevice mDevice;
    /**
     * Built on the executor thread by the first task of init, so it stays null until that task
     * runs; register, unregister, keepAlive and sendMessage return quietly while it is null.
     */
    private SipProvider mSipProvider;
    /**
     * Single-threaded, so the tasks of init never overlap, and provider creation at 0 s finishes
     * before registration at 3 s.
     */
    private ScheduledExecutorService mService;
    /**
     * Receives info and warning logs. It may be null, and every use checks for that.
     */
    private LogCallback mCallback;
    //已回复最终响应，出错时不再回复500
    private boolean mAnswered;

    /**
     * Without a log callback, warnings from init and all message logs are dropped until
     * setLogCallback supplies one.
     */
    public GB28181Client(SipDevice device) {
        mDevice = device;
        mService = Executors.newSingleThreadScheduledExecutor();
    }

    public GB28181Client(SipDevice device, LogCallback callback) {
        mDevice = device;
        mCallback = callback;
        mService = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Takes effect for later logs only; passing null silences them.
     */
    public void setLogCallback(LogCallback callback) {
        mCallback = callback;
    }

    /**
     * 发送数据
     */
    public void sendBytes(byte[] bytes) {
        // After destroy the device is null, which makes this a no-op.
        if (mDevice != null) {
            mDevice.sendBytes(bytes);
        }
    }

    /**
     * 发送帧数据
     */
    public void sendFrame(byte[] frame) {
        // Same null guard as sendBytes, but the data goes to SipDevice.sendFrame instead.
        if (mDevice != null) {
            mDevice.sendFrame(frame);
        }
    }

    /**
     * 初始化连接
     */
    public void init() {
        // Without a device nothing is scheduled, so the client never registers. The warning
        // reaches only a callback given earlier through the constructor or setLogCallback.
        if (mDevice == null) {
            if (mCallback != null) {
                mCallback.onWarn("SipDevice is null");
            }
            return;
        }

        // All three tasks share one thread. At 0 s the provider is built and an expiry-0 REGISTER
        // clears any earlier binding; at 3 s a 3600 s REGISTER is sent; from 30 s on, a check runs
        // 5 s after the previous run ends.
        if (mService != null) {
            //初始化SipProvider
            mService.schedule(new Runnable() {
                @Override
                public void run() {
                    IpAddress.setLocalIpAddress(mDevice.getLoaclHost());
                    mSipProvider = new SipProvider(mDevice.getLoaclHost(), mDevice.getLoaclPort(), mDevice.getProtol());
                    // The listener is added before unregister is sent, so the 200 for that
                    // unregister reaches handleResponse.
                    mSipProvider.addSipProviderListener(GB28181Client.this);
                    // unregister stores its Call-ID on the device, so its 200 later sets the
                    // registration flag to false.
                    unregister();
                }
            }, 0, TimeUnit.SECONDS);

            //初始化注册
            mService.schedule(new Runnable() {
                @Override
                public void run() {
                    register();
                }
            }, 3, TimeUnit.SECONDS);

            //保活，每５s判断一次
            mService.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    // keepAlive stores its Call-ID and a 2xx MESSAGE response clears it, so a
                    // non-null value here means the previous keepalive got no 2xx. Example:
                    // keepalive K1 goes out at 30 s and is still unanswered at 35 s, so REGISTER
                    // is sent again at 35 s; if the flag is still set, a new keepalive then
                    // replaces K1's Call-ID.
                    if (mDevice.getKeepaliveCallId() != null || !mDevice.isRegister()) {
                        //保活无响应或尚未注册，重新注册
                        register();
                    }

                    //已注册，开始Keepalive
                    if (mDevice.isRegister()) {
                        // Runs on every pass while registered. A server that answers within 5 s
                        // therefore sees about one keepalive every 5 s, plus one right after each
                        // successful registration.
                        keepAlive();
                    }
                }
            }, 30, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * 注销及销毁客户端
     */
    public void destroy() {
        // Sent first because it needs both the provider and the device, which are released just
        // after. If its 200 arrives once mDevice is null, handleResponse returns at its device
        // check.
        unregister();

        if (mCallback != null) {
            mCallback = null;
        }

        if (mDevice != null) {
            mDevice.destroy();
            mDevice = null;
        }

        if (mSipProvider != null) {
            mSipProvider.halt();
            mSipProvider = null;
        }

        if (mService != null) {
            // shutdownNow also cancels the pending register task and the recurring keepalive
            // check.
            mService.shutdownNow();
            mService = null;
        }
    }

    /**
     * 向服务器注册
     */
    public void register() {
        if (mSipProvider == null || mDevice == null) {
            return;
        }

        SipURL requestURL = new SipURL(mDevice.getServerName(), mDevice.getServerHost(), mDevice.getServerPort());
        NameAddress toAddress = new NameAddress(new SipURL(mDevice.getClientName(), mDevice.getLoaclHost(), mDevice.getLoaclPort()));
        NameAddress fromAddress = new NameAddress(new SipURL(mDevice.getClientName(), mDevice.getLoaclHost(), mDevice.getLoaclPort()));
        NameAddress contactUrl = new NameAddress(new SipURL(mDevice.getClientName(), mDevice.getLoaclHost(), mDevice.getLoaclPort()));
        Message request = MessageFactory.createRequest(mSipProvider, "REGISTER", requestURL, toAddress, fromAddress, contactUrl, null);
        // Asks for a 3600 s lifetime; unregister builds the same request with 0.
        ExpiresHeader expiresHeader = new ExpiresHeader(3600);
        request.setExpiresHeader(expiresHeader);

        // This Call-ID lets handleResponse tell a 200 for this REGISTER from one for an
        // unregister. A 401 retry keeps the same Call-ID, so the match still holds after
        // authentication.
        mDevice.setRegisterCallId(request.getCallIdHeader().getCallId());
        sendMessage(request);
    }

    /**
     * 注销设备
     */
    public void unregister() {
        if (mSipProvider == null || mDevice == null) {
            return;
        }

        SipURL requestURL = new SipURL(mDevice.getServerName(), mDevice.getServerHost(), mDevice.getServerPort());
        NameAddress toAddress = new NameAddress(new SipURL(mDevice.getClientName(), mDevice.getLoaclHost(), mDevice.getLoaclPort()));
        NameAddress fromAddress = new NameAddress(new SipURL(mDevice.getClientName(), mDevice.getLoaclHost(), mDevice.getLoaclPort()));
        NameAddress contactUrl = new NameAddress(new SipURL(mDevice.getClientName(), mDevice.getLoaclHost(), mDevice.getLoaclPort()));
        Message request = MessageFactory.createRequest(mSipProvider, "REGISTER", requestURL, toAddress, fromAddress, contactUrl, null);
        // Expiry 0 removes the binding. The Call-ID stored next lets handleResponse clear the
        // registration flag and, if this request is challenged, resend it with 0 rather than 3600.
        ExpiresHeader expiresHeader = new ExpiresHeader(0);
        request.setExpiresHeader(expiresHeader);
        mDevice.setUnRegisterCallId(request.getCallIdHeader().getCallId());
        sendMessage(request);
    }

    /**
     * 向服务器发送keepalive消息
     */
    private void keepAlive() {
        if (mSipProvider == null || mDevice == null) {
            return;
        }

        NameAddress requestURL = new NameAddress(new SipURL(mDevice.getServerName(), mDevice.getServerHost(), mDevice.getServerPort()));
        NameAddress fromAddress = new NameAddress(new SipURL(mDevice.getClientName(), mDevice.getLoaclHost(), mDevice.getLoaclPort()));

        Notify keepaliveNotify = new Notify();
        keepaliveNotify.setCmdType("Keepalive");
        // addSn draws the next serial number from the device counter, so each keepalive carries a
        // new SN.
        keepaliveNotify.setSN(mDevice.addSn());
        keepaliveNotify.setDeviceID(mDevice.getClientName());
        keepaliveNotify.setStatus("OK");
        keepaliveNotify.setInfo("");
        String body = XmlUtils.toXML(keepaliveNotify);

        Message request = MessageFactory.createMessageRequest(mSipProvider, requestURL, fromAddress, null, TYPE_MANSCDP_XML, body);
        // Overwrites any earlier keepalive Call-ID, so only a 2xx for the latest keepalive clears
        // the pending marker that the init task checks.
        mDevice.setKeepaliveCallId(request.getCallIdHeader().getCallId());
        sendMessage(request);
    }

    /**
     * 向服务器推送资源（自定义事件）
     */
    private void pushResource() {
        if (mSipProvider == null || mDevice == null) {
            return;
        }

        NameAddress requestURL = new NameAddress(new SipURL(mDevice.getServerName(), mDevice.getServerHost(), mDevice.getServerPort()));
        NameAddress fromAddress = new NameAddress(new SipURL(mDevice.getClientName(), mDevice.getLoaclHost(), mDevice.getLoaclPort()));

        // The NotifierDialog only supplies the Call-ID, local and remote names, event and id for
        // one standalone NOTIFY. handleResponse has no NOTIFY case, so the server's reply is only
        // logged.
        NotifierDialog dialog = new NotifierDialog(mSipProvider, null);
        dialog.setCallID(mSipProvider.pickCallId());
        dialog.setLocalName(fromAddress);
        dialog.setRemoteName(requestURL);

        // Same resource schema that responseResource sends when the server asks with a
        // Response_Resource event.
        String body = getSchema();
        Message request = MessageFactory.createNotifyRequest(dialog, dialog.getEvent(), dialog.getId(), TYPE_MANSCDP_XML, body);
        sendMessage(request);
    }

    /**
     * 发送SIP消息
     */
    private void sendMessage(Message message) {
        if (mSipProvider == null || mDevice == null) {
            return;
        }

        // Replaces any User-Agent already on the message, including the one set on the 401 retry.
        message.setUserAgentHeader(new UserAgentHeader(UAER_AGENT));
        // The destination is always the server host and port from SipDevice, over the device
        // protocol, whatever the message's own headers say; replies to queries go there as well.
        mSipProvider.sendMessage(message,
                mDevice.getProtol(),
                mDevice.getServerHost(),
                mDevice.getServerPort(),
                0);
        // Only final responses (200 and above) count as answered. A 100 Trying does not count, so
        // an exception after it still leads to a 500. Example: a BYE is answered 200, then cleanup
        // throws, and no 500 follows.
        if (message.isResponse() && message.getStatusLine().getCode() >= 200) {
            mAnswered = true;
        }

        if (mCallback != null) {
            mCallback.onInfo("onSendMessage : \n" + message.toString());
        }
    }

    @Override
    public void onReceivedMessage(SipProvider sipProvider, Message message) {
        try {
            // Reset for each message, so a final response sent while handling an earlier message
            // cannot suppress the 500 for this one.
            mAnswered = false;
            if (message.isResponse()) { //响应
                handleResponse(message);
            } else if (message.isRequest()) { //请求
                handleRequest(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onWarn("onReceivedMessage error : " + e);
            }
            // The 500 goes only to a request that is not an ACK (ACKs get no SIP response) and has
            // had no final response yet. For example, a Query whose 200 went out before
            // responseCatalog failed gets no second reply.
            if (message.isRequest() && !message.isAck() && !mAnswered) {
                try {
                    // A failure while building or sending the 500 is swallowed, so the listener
                    // call still returns normally.
                    sendMessage(MessageFactory.createResponse(message, 500, SipResponses.reasonOf(500), null));
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 接收到服务器SIP响应后处理流程
     */
    private void handleResponse(Message message) {
        //打印日志
        if (mCallback != null) {
            mCallback.onInfo("handleResponse : \n" + message.toString());
        }

        //检查设备
        if (mDevice == null) {
            if (mCallback != null) {
                mCallback.onWarn("SipDevice is null");
            }
            return;
        }

        CallIdHeader callIdHeader = message.getCallIdHeader();
        String callId = callIdHeader.getCallId();

        // Dispatch uses the CSeq method. Responses to any other method, such as the NOTIFY from
        // pushResource, are only logged.
        String method = message.getCSeqHeader().getMethod();
        switch (method) {
            case "REGISTER":
                // A 401 is answered with a new REGISTER that carries a Digest Authorization built
                // from the challenge. The challenge's To, From and Call-ID are copied in, so the
                // retry stays in the same registration call.
                if (message.getStatusLine().getCode() == 401) {
                    //需要授权认证，重新注册，将响应头信息带入请求
                    String realm = "";
                    String nonce = "";
                    String algorithm = "";
                    String qop = "";

                    // Challenge parameters that are missing stay empty strings. An empty realm,
                    // nonce or algorithm is left out of the header but still enters the hash
                    // below.
                    WwwAuthenticateHeader wwwAuthenticateHeader = message.getWwwAuthenticateHeader();
                    if (wwwAuthenticateHeader != null) {
                        realm = wwwAuthenticateHeader.getRealmParam();
                        nonce = wwwAuthenticateHeader.getNonceParam();
                        algorithm = wwwAuthenticateHeader.getAlgorithParam();
                        qop = wwwAuthenticateHeader.getQopParam();
                    }

                    ToHeader toHeader = message.getToHeader();
                    FromHeader fromHeader = message.getFromHeader();

                    SipURL requestURL = new SipURL(mDevice.getServerName(), mDevice.getServerHost(), mDevice.getServerPort());
                    NameAddress fromAddress = new NameAddress(new SipURL(mDevice.getClientName(), mDevice.getLoaclHost(), mDevice.getLoaclPort()));
                    NameAddress toAddress = new NameAddress(new SipURL(mDevice.getClientName(), mDevice.getLoaclHost(), mDevice.getLoaclPort()));
                    NameAddress contactUrl = new NameAddress(new SipURL(mDevice.getClientName(), mDevice.getLoaclHost(), mDevice.getLoaclPort()));
                    Message request = MessageFactory.createRequest(mSipProvider, "REGISTER", requestURL, fromAddress, toAddress, contactUrl, null);

                    UserAgentHeader userAgentHeader = message.getUserAgentHeader();
                    // Only for UAER_AGENT_CDTW; every other server gets back the To header exactly
                    // as it came in the challenge, tag included.
                    if (userAgentHeader != null && UAER_AGENT_CDTW.equals(userAgentHeader.getValue())) {
                        toHeader.removeParameter("tag");
                    }

                    request.setToHeader(toHeader);
                    request.setFromHeader(fromHeader);
                    request.setCallIdHeader(callIdHeader);

                    request.setUserAgentHeader(new UserAgentHeader(UAER_AGENT));

                    AuthorizationHeader authorizationHeader = new AuthorizationHeader("Digest");
                    if (!StringUtil.isNullOrEmpty(realm)) {
                        authorizationHeader.addRealmParam(realm);
                    }

                    if (!StringUtil.isNullOrEmpty(nonce)) {
                        authorizationHeader.addNonceParam(nonce);
                    }

                    if (!StringUtil.isNullOrEmpty(algorithm)) {
                        authorizationHeader.addAlgorithParam(algorithm);
                    }

                    //质询带qop时，摘要须带上nc与cnonce
                    String nc = "00000001";
                    // nc is fixed at 00000001 and cnonce is a new tag on each retry. Both enter
                    // the header and the hash only when the challenge carried qop.
                    String cnonce = SipProvider.pickTag();
                    if (!StringUtil.isNullOrEmpty(qop)) {
                        authorizationHeader.addQopParam(qop);
                        authorizationHeader.addNcParam(nc);
                        authorizationHeader.addCnonceParam(cnonce);
                    }
                    authorizationHeader.addUsernameParam(mDevice.getClientName());
                    // The digest URI is this client's own SIP URI at its local address, not the
                    // server's request URI. The same string feeds HA2.
                    authorizationHeader.addUriParam(fromAddress.getAddress().toString());

                    // HA1 is the MD5 hex of username:realm:password, and HA2 is the MD5 hex of
                    // REGISTER:uri.
                    String HA1 = new StringBuffer()
                            .append(authorizationHeader.getUsernameParam())
                            .append(":").append(realm)
                            .append(":").append(mDevice.getPassword()).toString();
                    String HA1Resault = DigestUtils.md5DigestAsHex(HA1.getBytes());
                    String HA2 = new StringBuffer()
                            .append("REGISTER")
                            .append(":").append(authorizationHeader.getUriParam()).toString();
                    String HA2Resault = DigestUtils.md5DigestAsHex(HA2.getBytes());

                    // Example: with qop auth, the hashed string is
                    // HA1:nonce:00000001:cnonce:auth:HA2; without qop it shrinks to HA1:nonce:HA2.
                    String response = new StringBuffer()
                            .append(HA1Resault)
                            .append(":").append(nonce)
                            .append(StringUtil.isNullOrEmpty(qop) ? "" : ":" + nc + ":" + cnonce + ":" + qop)
                            .append(":").append(HA2Resault).toString();

                    String responseResault = DigestUtils.md5DigestAsHex(response.getBytes());
                    authorizationHeader.addResponseParam(responseResault);

                    request.setAuthorizationHeader(authorizationHeader);

                    //注销请求被质询时仍以0过期重发
                    ExpiresHeader expiresHeader = new ExpiresHeader(callId.equals(mDevice.getUnRegisterCallId()) ? 0 : 3600);
                    request.setExpiresHeader(expiresHeader);

                    sendMessage(request);
                } else if (message.getStatusLine().getCode() == 200) {
                    // Call-ID matching separates the two kinds of REGISTER. A 200 carrying any
                    // other Call-ID, such as one from an earlier register call, changes nothing.
                    if (callId.equals(mDevice.getRegisterCallId())) {
                        mDevice.setRegister(true);
                        if (mDevice.getCallback() != null) {
                            mDevice.getCallback().onRegister();
                        }

                        // After a fresh registration, the resource list is pushed and a keepalive
                        // is sent at once instead of waiting for the next 5 s check.
                        pushResource();
                        keepAlive();
                    }

                    if (callId.equals(mDevice.getUnRegisterCallId())) {
                        mDevice.setRegister(false);
                        if (mDevice.getCallback() != null) {
                            mDevice.getCallback().onUnregister();
                        }
                    }
                } else if (message.getStatusLine().getCode() >= 300 && mCallback != null) {
                    //注册被拒绝（如密码错误）
                    mCallback.onWarn("register refused : " + message.getStatusLine());
                }
                // Other codes, 1xx included, leave the registration flag unchanged; while it is
                // false, the periodic check in init keeps sending REGISTER.
                break;
            case "MESSAGE":
                int keepaliveCode = message.getStatusLine().getCode();
                // Only a 2xx for the most recent keepalive clears the marker. An error response
                // leaves it set, so the next periodic check registers again.
                if (callId.equals(mDevice.getKeepaliveCallId()) && keepaliveCode >= 200 && keepaliveCode < 300) {
                    //收到保活成功响应，清除
                    mDevice.setKeepaliveCallId(null);
                }

                break;
        }
    }

    /**
     * 接收到服务器SIP请求后处理流程
     */
    private void handleRequest(Message message) {
        //打印日志
        if (mCallback != null) {
            mCallback.onInfo("handleRequest : \n" + message.toString());
        }

        //检查设备
        if (mDevice == null) {
            if (mCallback != null) {
                mCallback.onWarn("SipDevice is null");
            }
            return;
        }

        CallIdHeader callIdHeader = message.getCallIdHeader();
        String callId = callIdHeader.getCallId();
        // Requests are told apart by method: MESSAGE, INVITE, ACK and BYE are handled, and any
        // other method gets a 500.
        if (message.isMessage()) { //接收到消息
            //获取信令
            UserAgentHeader userAgentHeader = message.getUserAgentHeader();
            if (userAgentHeader != null && UAER_AGENT_QQY.equals(userAgentHeader.getValue())) {
                //该类服务器直接回复设备目录
                responseCatalog(message, 0);
                return;
            }

            // The body checks are plain substring tests, tried in the order Query, Control,
            // EventType. Each branch that parses sends a 200 first and returns; a body that
            // matches none, or fails to parse, falls through to the 500 below.
            if (message.hasBody()) {
                String body = message.getBody();
                if (body.contains("Query") && body.contains("CmdType")) {
                    Query query = (Query) XmlUtils.toObject(body);
                    if (query != null) {
                        Message res = MessageFactory.createResponse(
                                message,
                                200,
                                SipResponses.reasonOf(200),
                                null);

                        sendMessage(res);

                        // Query types other than Catalog, DeviceInfo and DeviceStatus get only the
                        // 200. For the three handled types, the query's SN is echoed in the reply
                        // body.
                        if ("Catalog".equals(query.getCmdType())) {
                            responseCatalog(message, query.getSN().intValue());
                        } else if ("DeviceInfo".equals(query.getCmdType())) {
                            responseDeviceInfo(message, query.getSN().intValue());
                        } else if ("DeviceStatus".equals(query.getCmdType())) {
                            responseDeviceStatus(message, query.getSN().intValue());
                        }
                        return;
                    }
                }

                if (body.contains("Control") && body.contains("CmdType")) {
                    Control control = (Control) XmlUtils.toObject(body);
                    if (control != null) {
                        Message res = MessageFactory.createResponse(
                                message,
                                200,
                                SipResponses.reasonOf(200),
                                null);

                        sendMessage(res);

                        // The PTZCmd string goes through CmdUtils.parseCmd. A DeviceControl
                        // without PTZCmd, or any other control type, is acknowledged and otherwise
                        // ignored.
                        if ("DeviceControl".equals(control.getCmdType()) && control.getPTZCmd() != null) {
                            SipCmd cmd = CmdUtils.parseCmd(control.getPTZCmd());
                            if (mDevice.getCallback() != null) {
                                mDevice.getCallback().onControl(cmd);
                            }
                        }
                        return;
                    }
                }

                if (body.contains("EventType")) {
                    Schema schema = (Schema) XmlUtils.toObject(body);
                    if (schema != null) {
                        Message res = MessageFactory.createResponse(
                                message,
                                200,
                                SipResponses.reasonOf(200),
                                null
                        );

                        sendMessage(res);

                        if ("Control_Camera".equals(schema.getEventType())) {
                            Schema.Item item = schema.getItem();
                            if (item != null) {
                                // The command and both parameters are unboxed, so a missing one
                                // throws and onReceivedMessage logs it. The 200 already sent keeps
                                // a 500 from following.
                                SipCmd cmd = CmdUtils.parseCmd(item.getCommand().intValue(), item.getCommandPara1().intValue(), item.getCommandPara2().intValue());
                                if (mDevice.getCallback() != null) {
                                    mDevice.getCallback().onControl(cmd);
                                }
                            }
                        } else if ("Response_Resource".equals(schema.getEventType())) {
                            responseResource(message);
                        }
                        return;
                    }
                }
            }

            // Reached for a MESSAGE with no body, or with a body that no branch accepted.
            Message res = MessageFactory.createResponse(
                    message,
                    500,
                    SipResponses.reasonOf(500),
                    null);

            sendMessage(res);
        } else if (message.isInvite()) { //邀请点播
            Message res = null;
            if (message.hasBody()) {
                String body = message.getBody();
                //描述实体
                SessionDescriptor descriptor = new SessionDescriptor(body);
                // The session name (s=) selects the case below; only Play is served.
                String playType = descriptor.getSessionName().getValue();
                //第一个媒体描述
                MediaDescriptor mediaDescriptor = descriptor.getMediaDescriptors().firstElement();
                //远程推送IP地址
                String host = descriptor.getConnection().getAddress();
                int port = mediaDescriptor.getMedia().getPort();
                char mediaType = mediaDescriptor.getMedia().getType();
                String protocol = mediaDescriptor.getMedia().getTransport();
                Vector<String> formats = mediaDescriptor.getMedia().getFormatList();
                String ssrc = descriptor.getSsrc().getValue();
                // A missing y= value counts as 0, which also leaves the y= line out of the answer.
                // A non-numeric value makes valueOf throw, and the INVITE then gets a 500.
                int ssrc_num = Integer.valueOf(StringUtils.isEmpty(ssrc) ? "0" : ssrc);
                // Any transport other than exactly TCP/RTP/AVP, for example RTP/AVP, gives isTcp
                // false.
                boolean isTcp = protocol.equals("TCP/RTP/AVP");

                // Example: if the Via received value R differs from the SDP c= address C, R goes
                // into the answer; if R equals C or is empty, the device's local host is used
                // instead.
                mRealHost = message.getViaHeader().getReceived();
                if (host.equals(mRealHost) || StringUtils.isEmpty(mRealHost)) {
                    mRealHost = mDevice.getLoaclHost();
                }

                // The origin uses the channel id as user name, 0 for session id and version, and
                // the host chosen above.
                OriginField originField = new OriginField(mDevice.getClientChannel(), "0", "0", mRealHost);
                switch (playType) {
                    case "Play":
                        SipInvite invite = new SipInvite(host, port, isTcp);
                        invite.setCallId(callId);
                        invite.setName(descriptor.getOrigin().getUserName());
                        invite.setPlayType(descriptor.getSessionName().getValue());
                        invite.setMediaType(String.valueOf((int) mediaType));
                        invite.setProtocol(protocol);
                        invite.setMediaFormats(formats);
                        invite.setSsrc(ssrc_num);
                        // If addInvite fails and no session is stored under this Call-ID, invite
                        // ends up null and nothing at all is sent for this INVITE.
                        if (!mDevice.addInvite(callId, invite)) {
                            //未加入的邀请释放其端口和线程，重发的邀请沿用已有的
                            invite.destroy();
                            invite = mDevice.getInvite(callId);
                        }
                        if (invite != null) {
                            Message trying = MessageFactory.createResponse(
                                    message,
                                    100,
                                    SipResponses.reasonOf(100),
                                    null);

                            sendMessage(trying);

                            //拼接返回内容
                            StringBuffer sdp = new StringBuffer()
                                    .append("v=0\r\n")
                                    .append(originField)
                                    .append("s=" + playType + "" + "\r\n")
                                    .append("c=IN IP4 " + mRealHost + "\r\n")
                                    .append("t=0 0\r\n")
                                    .append("m=video " + invite.getLocalPort() + " " + protocol + " 96" + "\r\n")
                                    .append("a=sendonly" + "\r\n")
                                    .append("a=rtpmap:96 PS/90000\r\n")
                                    .append(ssrc_num == 0 ? "" : "y=" + descriptor.getSsrc().getValue())
                                    .append("\r\n");

                            // The 200 carries a new To tag from pickTag and a Contact that names
                            // the channel id rather than the client id.
                            res = MessageFactory.createResponse(
                                    message,
                                    200,
                                    SipResponses.reasonOf(200),
                                    SipProvider.pickTag(message),
                                    new NameAddress(new SipURL(mDevice.getClientChannel(), mDevice.getLoaclHost(), mDevice.getLoaclPort())),
                                    TYPE_SDP,
                                    sdp.toString());

                            sendMessage(res);

                            // The stream starts here on the 200 or on the later ACK, whichever
                            // handler sees isStart false first. The check keeps onVideoStart from
                            // firing twice, including for a retransmitted INVITE that reuses the
                            // stored session.
                            if (!invite.isStart()) {
                                invite.start();
                                if (mDevice.getCallback() != null) {
                                    mDevice.getCallback().onVideoStart(invite);
                                }
                            }
                        }
                        break;
                    // Any session name other than Play is refused with 500, and no session is
                    // created.
                    default:
                        res = MessageFactory.createResponse(
                                message,
                                500,
                                SipResponses.reasonOf(500),
                                null
                        );

                        sendMessage(res);
                        break;
                }
            } else {
                res = MessageFactory.createResponse(
                        message,
                        500,
                        SipResponses.reasonOf(500),
                        null);

                sendMessage(res);
            }
        } else if (message.isAck()) {
            // ACK starts only a session that is stored under its Call-ID and not yet started.
            // Otherwise it is ignored and, being an ACK, never answered.
            SipInvite invite = mDevice.getInvite(callId);
            if (invite != null) {
                if (!invite.isStart()) {
                    invite.start();
                    if (mDevice.getCallback() != null) {
                        mDevice.getCallback().onVideoStart(invite);
                    }
                }
            }
        } else if (message.isBye()) {
            // The 200 is sent before teardown, so a BYE for an unknown Call-ID still gets 200.
            Message res = MessageFactory.createResponse(
                    message,
                    200,
                    SipResponses.reasonOf(200),
                    null);

            sendMessage(res);

            // The session is removed before it is destroyed, so a repeated BYE finds nothing and
            // triggers no second onVideoStop.
            SipInvite invite = mDevice.removeInvite(callId);
            if (invite != null) {
                invite.destroy();
                if (mDevice.getCallback() != null) {
                    mDevice.getCallback().onVideoStop(invite);
                }
            }
        } else {
            Message res = MessageFactory.createResponse(
                    message,
                    500,
                    SipResponses.reasonOf(500),
                    null);

            sendMessage(res);
        }
    }

    /**被动查询设备列表**/
    private void responseCatalog(Message message, long sn) {
        //检查设备
        if (mDevice == null) {
            if (mCallback != null) {
                mCallback.onWarn("SipDevice is null");
            }
            return;
        }

        // Reports exactly one channel: SumNum 1 and Num "1" agree with the single Item added
        // below.
        Response resp = new Response();
        resp.setCmdType("Catalog");
        resp.setSN(sn);

        resp.setDeviceID(mDevice.getClientName());
        resp.setSumNum(1);

        Response.DeviceList list = new Response.DeviceList();
        list.setNum("1");

        List<Response.Item> items = new ArrayList<>();
        Response.Item item = new Response.Item();
        // The item's DeviceID is the channel id, while the response's DeviceID is the client id.
        item.setDeviceID(mDevice.getClientChannel());
        item.setName(mDevice.getDeviceName());
        item.setManufacturer("DJI");
        item.setModel("DJI");
        item.setOwner("DJI");
        item.setCivilCode("CivilCode");
        item.setAddress(mDevice.getLoaclHost());
        item.setParental(0);
        item.setSafetyWay(0);
        item.setRegisterWay(1);
        item.setSecrecy(0);
        item.setStatus("ON");
        items.add(item);
        list.setItems(items);
        resp.setDeviceList(list);

        String body = XmlUtils.toXML(resp);
        // Sent as a new MESSAGE, not as a response. The request's From becomes the target and its
        // To the sender, so the reply is addressed back to whoever asked.
        sendMessage(MessageFactory.createMessageRequest(mSipProvider,
                message.getFromHeader().getNameAddress(),
                message.getToHeader().getNameAddress(),
                null,
                TYPE_MANSCDP_XML,
                body));
    }

    private void responseDeviceInfo(Message message, long sn) {
        //检查设备
        if (mDevice == null) {
            if (mCallback != null) {
                mCallback.onWarn("SipDevice is null");
            }
            return;
        }

        // Echoes the query's SN and reports the client id, the device name and fixed manufacturer
        // and model strings, with Result OK.
        Response resp = new Response();
        resp.setCmdType("DeviceInfo");
        resp.setSN(sn);
        resp.setDeviceID(mDevice.getClientName());
        resp.setResult("OK");
        resp.setDeviceName(mDevice.getDeviceName());
        resp.setManufacturer("DJI");
        resp.setModel("DJI");

        String body = XmlUtils.toXML(resp);
        sendMessage(MessageFactory.createMessageRequest(mSipProvider,
                message.getFromHeader().getNameAddress(),
                message.getToHeader().getNameAddress(),
                null,
                TYPE_MANSCDP_XML,
                body));
    }

    private void responseDeviceStatus(Message message, long sn) {
        //检查设备
        if (mDevice == null) {
            if (mCallback != null) {
                mCallback.onWarn("SipDevice is null");
            }
            return;
        }

        Response resp = new Response();
        resp.setCmdType("DeviceStatus");
        resp.setSN(sn);
        resp.setDeviceID(mDevice.getClientName());
        resp.setResult("OK");
        resp.setOnline("ONLINE");
        resp.setStatus("OK");

        // A new formatter is made on each call. The pattern gives local time in the default time
        // zone, with a T separator and no zone offset.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String format = sdf.format(new Date());
        resp.setDeviceTime(format);
        // An empty Alarmstatus element is sent; Online, Status, Encode and Record are fixed
        // values, not read from the device.
        resp.setAlarmstatus(new Response.Alarmstatus());
        resp.setEncode("ON");
        resp.setRecord("OFF");

        String body = XmlUtils.toXML(resp);
        sendMessage(MessageFactory.createMessageRequest(mSipProvider,
                message.getFromHeader().getNameAddress(),
                message.getToHeader().getNameAddress(),
                null,
                TYPE_MANSCDP_XML,
                body));
    }

    /**响应资源请求**/
    private void responseResource(Message message) {
        // When the device is gone, getSchema returns an empty string and sendMessage's own guard
        // drops the message.
        sendMessage(MessageFactory.createMessageRequest(mSipProvider,
                message.getFromHeader().getNameAddress(),
                message.getToHeader().getNameAddress(),
                null,
                TYPE_MANSCDP_XML,
                getSchema()));
    }

    /**获取Schema数据**/
    private String getSchema() {
        //检查设备
        if (mDevice == null) {
            if (mCallback != null) {
                mCallback.onWarn("SipDevice is null");
            }
            return "";
        }

        // One resource item for the client id, with status 0, decoder tag "96" (the same payload
        // number the SDP answer uses) and SubNum 1 at both levels.
        Schema schema = new Schema();
        schema.setEventType("Push_Resource");
        schema.setCode(mDevice.getClientName());

        Schema.SubList subList = new Schema.SubList();
        List<Schema.Item> items = new ArrayList<>();
        Schema.Item item = new Schema.Item();
        item.setCode(mDevice.getClientName());
        item.setName(mDevice.getDeviceName());
        item.setStatus(0);
        item.setDecoderTag("96");
        item.setSubNum(1);
        items.add(item);
        subList.setSubNum(1);
        subList.setItems(items);
        schema.setSubList(subList);

        // Each "__" in the serialized text becomes "_" while single underscores stay as they are;
        // for example, "a__b" becomes "a_b".
        return XmlUtils.toXML(schema).replace("__", "_");
    }
}
