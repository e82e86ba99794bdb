/*
 * Acts as a GB28181 device over SIP. It registers with a platform, answers the platform's digest
 * challenge, sends keepalives on a timer, answers MANSCDP queries and device-control commands, and
 * answers a live-view INVITE with an SDP offer. An RTP sender is started on ACK and stopped on
 * BYE. All settings live in the static GB28181Params, so the calls must come in order: init builds
 * the timer and SipProvider, updateSipClient fills in the server and device identity, then start
 * sends the REGISTER. Each sent or received message is also appended to a per-day log file.
 */
package com.ixbetec.sip.GB28181;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixbetec.sip.GB28181.gb28181.GB28181Params;
import com.ixbetec.sip.GB28181.net.IpAddress;
import com.ixbetec.sip.GB28181.sdp.MediaDescriptor;
import com.ixbetec.sip.GB28181.sdp.SessionDescriptor;
import com.ixbetec.sip.GB28181.sip.address.NameAddress;
import com.ixbetec.sip.GB28181.sip.address.SipURL;
import com.ixbetec.sip.GB28181.sip.header.AuthorizationHeader;
import com.ixbetec.sip.GB28181.sip.header.ExpiresHeader;
import com.ixbetec.sip.GB28181.sip.header.UserAgentHeader;
import com.ixbetec.sip.GB28181.sip.header.WwwAuthenticateHeader;
import com.ixbetec.sip.GB28181.sip.message.Message;
import com.ixbetec.sip.GB28181.sip.message.MessageFactory;
import com.ixbetec.sip.GB28181.sip.message.SipResponses;
import com.ixbetec.sip.GB28181.sip.provider.SipProvider;
import com.ixbetec.sip.GB28181.sip.provider.SipProviderListener;
import com.ixbetec.sip.GB28181.tools.CmdUtils;
import com.ixbetec.sip.GB28181.tools.DigestUtils;
import com.lornetro.common.config.MyContants;
import com.lornetro.common.event.GB28181RegisterEvent;
import com.lornetro.common.sip.SipClient;
import com.lornetro.common.sip.SipInvite;
import com.lornetro.common.utils.MyFileUtils;
import com.yz.base.utils.MyEventBus;
import com.yz.base.utils.MyLogger;
import com.yz.base.utils.MyTimer;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Listens on its own SipProvider, so every incoming request and response goes through
 * onReceivedMessage.
 */
public class GB28181Helper implements SipProviderListener {

    /**
     * Built in init but not started there; it is started by the 200 answer to a register and
     * paused by the 200 answer to an unregister.
     */
    private MyTimer timer;
    /**
     * Post-incremented in each keepalive, so the first keepalive carries SN 0, the next SN 1, and
     * so on.
     */
    private long keepAliveSN = 0;

    /**
     * Null before init and after destroy; start, stop, keepAlive and sendMessage check it and do
     * nothing while it is null.
     */
    private SipProvider mSipProvider;

    //name: yyyy-mm-dd.txt
    private String fileName;

    /**
     * Created lazily on the first ACK and then reused for every later call, so its RTP sender
     * outlives a single call.
     */
    private SipInvite invite;

    public SipInvite getInvite() {
        return invite;
    }

    public GB28181Helper() {
    }

    /**
     * Sets up the local state only; nothing is sent until start is called. The local parameters
     * must be set before the SipProvider is built, because its constructor reads the local IP and
     * port from GB28181Params.
     */
    public void init() {

        // A 30000 ms period means one keepalive every 30 seconds while the device is registered.
        timer = new MyTimer.Builder()
                .setPeriod(30000L)
                .setListener(new MyTimer.TimerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onKeep(long time) {
                        // Runs keepAlive on each timer period; the start and pause callbacks do
                        // nothing.
                        keepAlive();
                    }
                })
                .build();

        //初始化参数
        GB28181Params.setCurGBState(0);//设置注册状态
        // NetworkUtils.getIPAddress(true) asks for an IPv4 address. That address is reused as the
        // SIP host, the Contact host and the SDP address.
        GB28181Params.setLocalSIPIPAddress(NetworkUtils.getIPAddress(true));//设置IP地址
        // The local SIP port is fixed at 15060 and is not taken from the SipClient.
        GB28181Params.setLocalSIPPort(15060);//设置本地SIP端口
        // Copies the chosen address into IpAddress's static local address so the SIP stack uses
        // the same one.
        IpAddress.setLocalIpAddress(GB28181Params.getLocalSIPIPAddress());

        //初始化SipProvider
        mSipProvider = new SipProvider(GB28181Params.getLocalSIPIPAddress(), GB28181Params.getLocalSIPPort());
        // Without this registration, incoming messages would never reach onReceivedMessage.
        mSipProvider.addSipProviderListener(this);

        // Takes the date part of the current time string, the text before the first space, and
        // adds ".txt". It is computed once here, so a run that passes midnight keeps writing to
        // the first day's file.
        fileName = TimeUtils.getNowString().split(" ")[0] + ".txt";
    }

    /**
     * Sends the unregister while mSipProvider is still set; after the provider is halted and
     * nulled, sendMessage would drop it.
     */
    public void destroy() {
        stop();

        if (timer != null)
            timer.destroy();

        if (mSipProvider != null) {
            mSipProvider.halt();
            mSipProvider = null;
        }
    }

    /**
     * Sends an unregister and a register at once without waiting for either answer. How the
     * answers are handled depends on the state toggling in onReceivedMessage.
     */
    public void restart() {
        stop();
        start();
    }

    /**
     * Must be called before start, because start and every later message read these values.
     */
    public void updateSipClient(SipClient sipClient) {
        //设置参数
        GB28181Params.setDeviceName(sipClient.getDeviceName());
        GB28181Params.setSIPServerIPAddress(sipClient.getServerHost());//SIP服务器IP地址
        GB28181Params.setRemoteSIPServerID(sipClient.getServerName());//远端SIP服务器ID
        GB28181Params.setRemoteSIPServerPort(sipClient.getServerPort());//远端SIP服务器端口
        // The serial is the first 10 characters of the server ID, so an ID such as
        // "34020000002000000001" gives "3402000000". The serial is used as the host part of the
        // From, To and request URIs.
        GB28181Params.setRemoteSIPServerSerial(sipClient.getServerName().substring(0, 10));//远端SIP服务器序列码
        GB28181Params.setPassword(sipClient.getPassword());//注册密码
        GB28181Params.setLocalSIPDeviceId(sipClient.getClientName());//设备ID
        GB28181Params.setLocalSIPMediaId(sipClient.getClientChannel());//视频通道ID
    }

    /**
     * Register the ua with remote side
     */
    public void start() {

        // Does nothing if init has not run or destroy has already run.
        if (mSipProvider == null)
            return;

        // From and To are both the device ID at the serial domain, so the REGISTER names the
        // device's own address. The Contact uses the real local IP so the server can reach the
        // device.
        NameAddress fromNA = new NameAddress(new SipURL(GB28181Params.getLocalSIPDeviceId(), GB28181Params.getRemoteSIPServerSerial()));
        NameAddress toNA = new NameAddress(new SipURL(GB28181Params.getLocalSIPDeviceId(), GB28181Params.getRemoteSIPServerSerial()));
        NameAddress contactNA = new NameAddress(new SipURL(GB28181Params.getLocalSIPDeviceId(), GB28181Params.getLocalSIPIPAddress()));
        // The request URI addresses the server ID within the same serial domain.
        SipURL reqUri = new SipURL(GB28181Params.getRemoteSIPServerID(), GB28181Params.getRemoteSIPServerSerial());
        Message request = MessageFactory.createRequest(mSipProvider, "REGISTER", reqUri, fromNA, toNA, contactNA, null);
        // Asks for a 3600-second registration; the periodic timer sends only keepalives.
        request.setExpiresHeader(new ExpiresHeader(3600));
        request.setUserAgentHeader(new UserAgentHeader("RUST"));

        sendMessage(request);
    }

    /**
     * Builds the same REGISTER as start but with Expires 0, so the server drops the binding. The
     * challenge and the 200 for it are handled by the same branch as a normal register.
     */
    public void stop() {

        if (mSipProvider == null)
            return;

        NameAddress fromNA = new NameAddress(new SipURL(GB28181Params.getLocalSIPDeviceId(), GB28181Params.getRemoteSIPServerSerial()));
        NameAddress toNA = new NameAddress(new SipURL(GB28181Params.getLocalSIPDeviceId(), GB28181Params.getRemoteSIPServerSerial()));
        NameAddress contactNA = new NameAddress(new SipURL(GB28181Params.getLocalSIPDeviceId(), GB28181Params.getLocalSIPIPAddress()));
        SipURL reqUri = new SipURL(GB28181Params.getRemoteSIPServerID(), GB28181Params.getRemoteSIPServerSerial());
        Message request = MessageFactory.createRequest(mSipProvider, "REGISTER", reqUri, fromNA, toNA, contactNA, null);
        request.setExpiresHeader(new ExpiresHeader(0));//注销
        request.setUserAgentHeader(new UserAgentHeader("RUST"));

        sendMessage(request);
    }

    /**
     * 发送心跳
     */
    private void keepAlive() {
        // Skipped until init has run, though the timer is only started after a successful register
        // anyway.
        if (mSipProvider == null)
            return;
        // To uses the server IP as both user and host; From is the device ID at the local IP.
        NameAddress toNA = new NameAddress(new SipURL(GB28181Params.getSIPServerIPAddress(), GB28181Params.getSIPServerIPAddress()));
        NameAddress fromNA = new NameAddress(new SipURL(GB28181Params.getLocalSIPDeviceId(), GB28181Params.getLocalSIPIPAddress()));
        // A MANSCDP Keepalive Notify; only the SN changes between calls.
        String xml = "<?xml version=\"1.0\"?>\r\n"
                + "<Notify>\r\n"
                + "<CmdType>Keepalive</CmdType>\r\n"
                + "<SN>" + (keepAliveSN++) + "</SN>\r\n"
                + "<DeviceID>" + GB28181Params.getLocalSIPDeviceId() + "</DeviceID>\r\n"
                + "<Status>OK</Status>\r\n"
                + "</Notify>\r\n";
        // Sent as a SIP MESSAGE with a MANSCDP XML body.
        Message request = MessageFactory.createMessageRequest(mSipProvider, toNA, fromNA, null, "Application/MANSCDP+xml", xml);
        sendMessage(request);
    }

    /**
     * Send an sip message
     */
    private void sendMessage(Message message) {
        // Every message goes over UDP to the configured server IP and port, whatever address it
        // names. Replies to incoming requests therefore also go to that server.
        if (mSipProvider != null) {
            mSipProvider.sendMessage(message, "udp", GB28181Params.getSIPServerIPAddress(), GB28181Params.getRemoteSIPServerPort(), 0);

            // Each message is written to logcat and also appended to the daily file.
            MyLogger.d("=====onSendMessage : " + message.toString());

            StringBuffer sb = new StringBuffer();
            sb.append(TimeUtils.getNowString()).append("\r\n");
            sb.append("onSendMessage : " + message.toString()).append("\r\n");
            // The true flag appends, so one file collects all traffic for the date chosen in init.
            MyFileUtils.writeFile(new File(MyContants.LogDir.GB28181_DIR + fileName), sb.toString().getBytes(), true);

        }
    }

    /**
     * Logs every incoming message the same way sendMessage logs outgoing ones, then handles
     * responses by their CSeq method and requests by their method.
     */
    @Override
    public void onReceivedMessage(SipProvider sipProvider, Message message) {

        MyLogger.d("=====onReceivedMessage : " + message.toString());
        StringBuffer sb = new StringBuffer();
        sb.append(TimeUtils.getNowString()).append("\r\n");
        sb.append("onReceivedMessage : " + message.toString()).append("\r\n");
        MyFileUtils.writeFile(new File(MyContants.LogDir.GB28181_DIR + fileName), sb.toString().getBytes(), true);

        if (message.isResponse()) {

            // Maps the CSeq method to a code. Only REGISTER (0) is acted on; responses to MESSAGE,
            // ACK or BYE, and any other method, fall through the second switch unhandled.
            String method = message.getCSeqHeader().getMethod();
            int responseType = -1;
            switch (method) {
                case "REGISTER": responseType = 0; break;
                case "MESSAGE": responseType = 1; break;
                case "ACK": responseType = 2; break;
                case "BYE": responseType = 3; break;
            }

            switch (responseType) {
                case 0://注册
                {

                    // Handles 401 by resending an authorized REGISTER and 200 by toggling the
                    // registration state. Any other status is only logged.
                    int responseCode = message.getStatusLine().getCode();
                    if (responseCode == 401) {
                        WwwAuthenticateHeader wwwAuthenticateHeader = message.getWwwAuthenticateHeader();
                        // The parameters stay empty if the challenge has no WWW-Authenticate
                        // header. Empty values are then left out of the header but still enter the
                        // digest.
                        String realm = "";
                        String nonce = "";
                        String algorithm = "";
                        String qop = "";
                        if (wwwAuthenticateHeader != null) {
                            realm = wwwAuthenticateHeader.getRealmParam();
                            nonce = wwwAuthenticateHeader.getNonceParam();
                            algorithm = wwwAuthenticateHeader.getAlgorithParam();
                            qop = wwwAuthenticateHeader.getQopParam();
                        }

                        // Unlike start, From, proxy and To here all use the device ID at the local
                        // IP, not at the server serial.
                        NameAddress fromNA = new NameAddress(new SipURL(GB28181Params.getLocalSIPDeviceId(), GB28181Params.getLocalSIPIPAddress()));
                        NameAddress proxyNA = new NameAddress(new SipURL(GB28181Params.getLocalSIPDeviceId(), GB28181Params.getLocalSIPIPAddress()));
                        NameAddress toNA = new NameAddress(new SipURL(GB28181Params.getLocalSIPDeviceId(), GB28181Params.getLocalSIPIPAddress()));
                        Message request = MessageFactory.createRegisterRequest(mSipProvider,
                                fromNA,
                                proxyNA,
                                toNA,
                                null, null);

                        request.setUserAgentHeader(new UserAgentHeader("RUST"));

                        AuthorizationHeader authorizationHeader = new AuthorizationHeader("Digest");
                        // Only non-empty challenge parameters are copied into the Authorization
                        // header.
                        if (!TextUtils.isEmpty(realm))
                            authorizationHeader.addRealmParam(realm);
                        if (!TextUtils.isEmpty(nonce))
                            authorizationHeader.addNonceParam(nonce);
                        if (!TextUtils.isEmpty(algorithm))
                            authorizationHeader.addAlgorithParam(algorithm);
                        //质询带qop时，摘要须带上nc与cnonce
                        String nc = "00000001";
                        // The cnonce is the hex form of System.nanoTime(), for example 255 becomes
                        // "ff". It is only sent when the challenge has a qop.
                        String cnonce = Long.toHexString(System.nanoTime());
                        if (!TextUtils.isEmpty(qop)) {
                            authorizationHeader.addQopParam(qop);
                            authorizationHeader.addNcParam(nc);
                            authorizationHeader.addCnonceParam(cnonce);
                        }
                        authorizationHeader.addUsernameParam(GB28181Params.getLocalSIPDeviceId());
                        // The same From address string is used as the uri parameter and inside A2.
                        // Keeping them equal lets the server recompute the same hash.
                        authorizationHeader.addUriParam(fromNA.getAddress().toString());

                        // The digest is HA1 = MD5(deviceId:realm:password) and HA2 =
                        // MD5("REGISTER":uri). With qop "auth" the response is
                        // MD5(HA1:nonce:00000001:cnonce:auth:HA2); without qop it is
                        // MD5(HA1:nonce:HA2).
                        StringBuffer A1 = new StringBuffer()
                                .append(GB28181Params.getLocalSIPDeviceId()).append(":")
                                .append(realm).append(":")
                                .append(GB28181Params.getPassword());
                        StringBuffer A2 = new StringBuffer()
                                .append("REGISTER").append(":")
                                .append(fromNA.getAddress().toString());
                        StringBuffer md5Str = new StringBuffer()
                                .append(DigestUtils.md5DigestAsHex(A1.toString().getBytes())).append(":")
                                .append(nonce).append(":")
                                .append(TextUtils.isEmpty(qop) ? "" : nc + ":" + cnonce + ":" + qop + ":")
                                .append(DigestUtils.md5DigestAsHex(A2.toString().getBytes()));

                        // The final MD5 hex string becomes the response parameter.
                        authorizationHeader.addResponseParam(DigestUtils.md5DigestAsHex(md5Str.toString().getBytes()));

                        request.setAuthorizationHeader(authorizationHeader);
                        // State 1 means registered, so a challenge that arrives then is taken to
                        // be for an unregister and is answered with Expires 0. Otherwise no
                        // Expires header is set on the authorized request.
                        if (GB28181Params.getCurGBState() == 1) {
                            request.setExpiresHeader(new ExpiresHeader(0));
                        }

                        sendMessage(request);


                    } else if (message.getStatusLine().getCode() == 200) {
                        // A 200 toggles the state and does not check which REGISTER it answers:
                        // from 0 it goes to 1 and starts keepalives, and from 1 it goes to 0 and
                        // pauses them.
                        if (GB28181Params.getCurGBState() == 0) {
                            GB28181Params.setCurGBState(1);

                            timer.start();
                        } else {
                            GB28181Params.setCurGBState(0);

                            timer.pause();
                        }
                        // Listeners get true after a register and false after an unregister.
                        MyEventBus.post(new GB28181RegisterEvent(GB28181Params.getCurGBState() == 1));
                    }
                }
                break;
            }

        } else if (message.isRequest()) {
            if (message.isMessage()) {

                if (message.hasBody()) {
                    String xml = message.getBody();
                    // Takes the text between the first "<SN>" and the first "</SN>"; 4 is the
                    // length of "<SN>", so "<SN>17</SN>" gives "17". It is empty if either tag is
                    // missing. CmdType is read the same way, with 9 being the length of
                    // "<CmdType>".
                    String SN = (xml.contains("<SN>") && xml.contains("</SN>")) ? xml.substring(xml.indexOf("<SN>") + 4, xml.indexOf("</SN>")) : "";
                    String cmdType = (xml.contains("<CmdType>") && xml.contains("</CmdType>")) ? xml.substring(xml.indexOf("<CmdType>") + 9, xml.indexOf("</CmdType>")) : "";

                    // The body type is compared case-insensitively. Every MANSCDP MESSAGE gets a
                    // 200 first, before any reply MESSAGE; other body types get no answer at all.
                    if (message.getBodyType().toLowerCase().equals("application/manscdp+xml")) {
                        {
                            Message response = MessageFactory.createResponse(message, 200, SipResponses.reasonOf(200), null);
                            response.setUserAgentHeader(new UserAgentHeader("RUST"));
                            sendMessage(response);
                        }
                        // 8 is the length of "<PTZCmd>". The raw command text goes to
                        // CmdUtils.parseCmd and the result is posted on the event bus, with no XML
                        // reply.
                        if (cmdType.equals("DeviceControl")) {
                            if (xml.contains("<PTZCmd>")) {
                                int startIndex = xml.indexOf("<PTZCmd>");
                                int endIndex = xml.indexOf("</PTZCmd>");
                                String cmd = xml.substring(startIndex + 8, endIndex);
                                MyEventBus.post(CmdUtils.parseCmd(cmd));
                            }
                        } else {
                            // Stays null for any CmdType other than the three below, so no reply
                            // MESSAGE is sent for them.
                            String content = null;
                            // Reports a single channel (SumNum 1): the media channel ID with the
                            // device name, status ON.
                            if (cmdType.equals("Catalog")) {
                                content = "<?xml version=\"1.0\"?>\r\n"
                                        + "<Response>\r\n"
                                        + "<CmdType>Catalog</CmdType>\r\n"
                                        + "<SN>" + SN + "</SN>\r\n"
                                        + "<DeviceID>" + GB28181Params.getLocalSIPDeviceId() + "</DeviceID>\r\n"
                                        + "<SumNum>1</SumNum>\r\n"
                                        + "<DeviceList Num=\"1\">\r\n"
                                        + "<Item>\r\n"
                                        + "<DeviceID>" + GB28181Params.getLocalSIPMediaId() + "</DeviceID>\r\n"
                                        + "<Name>" + GB28181Params.getDeviceName() + "</Name>\r\n"
                                        + "<Manufacturer>DJI</Manufacturer>\r\n"
                                        + "<Model>DJI</Model>\r\n"
                                        + "<Owner>DJI</Owner>\r\n"
                                        + "<CivilCode>CivilCode</CivilCode>\r\n"
                                        + "<Address>" + GB28181Params.getLocalSIPIPAddress() + "</Address>\r\n"
                                        + "<Parental>0</Parental>\r\n"
                                        + "<SafetyWay>0</SafetyWay>\r\n"
                                        + "<RegisterWay>1</RegisterWay>\r\n"
                                        + "<Secrecy>0</Secrecy>\r\n"
                                        + "<Status>ON</Status>\r\n"
                                        + "</Item>\r\n"
                                        + "</DeviceList>\r\n"
                                        + "</Response>\r\n";
                            } else if (cmdType.equals("DeviceInfo")) {
                                // Answers with the device ID and configured name; the manufacturer
                                // and model are fixed strings.
                                content = "<?xml version=\"1.0\"?>\r\n"
                                        + "<Response>\r\n"
                                        + "<CmdType>DeviceInfo</CmdType>\r\n"
                                        + "<SN>" + SN + "</SN>\r\n"
                                        + "<DeviceID>" + GB28181Params.getLocalSIPDeviceId() + "</DeviceID>\r\n"
                                        + "<Result>OK</Result>\r\n"
                                        + "<DeviceName>" + GB28181Params.getDeviceName() + "</DeviceName>\r\n"
                                        + "<Manufacturer>DJI</Manufacturer>\r\n"
                                        + "<Model>DJI</Model>\r\n"
                                        + "</Response>\r\n";
                            } else if (cmdType.equals("DeviceStatus")) {
                                // DeviceTime is local time with no zone, in the form
                                // yyyy-MM-ddTHH:mm:ss.
                                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                Date curDate = new Date();
                                content = "<?xml version=\"1.0\"?>\r\n"
                                        + "<Response>\r\n"
                                        + "<CmdType>DeviceStatus</CmdType>\r\n"
                                        + "<SN>" + SN + "</SN>\r\n"
                                        + "<DeviceID>" + GB28181Params.getLocalSIPDeviceId() + "</DeviceID>\r\n"
                                        + "<Result>OK</Result>\r\n"
                                        + "<Online>ONLINE</Online>\r\n"
                                        + "<Status>OK</Status>\r\n"
                                        + "<DeviceTime>" + df.format(curDate) + "</DeviceTime>\r\n"
                                        + "<Alarmstatus Num=\"0\">\r\n"
                                        + "</Alarmstatus>\r\n"
                                        + "<Encode>ON</Encode>\r\n"
                                        + "<Record>OFF</Record>\r\n"
                                        + "</Response>\r\n";
                            }

                            if (!TextUtils.isEmpty(content)) {
                                // The answer is a new MESSAGE with the addresses swapped: it goes
                                // to the query's From and comes from the query's To.
                                Message msgMessage = MessageFactory.createMessageRequest(mSipProvider,
                                        message.getFromHeader().getNameAddress(),
                                        message.getToHeader().getNameAddress(),
                                        null, "Application/MANSCDP+xml", content);
                                msgMessage.setUserAgentHeader(new UserAgentHeader("RUST"));

                                sendMessage(msgMessage);
                            }
                        }

                    }
                }
            } else if (message.isInvite()) {
                // An INVITE with no body gets no response.
                if (message.hasBody()) {
                    String body = message.getBody();
                    SessionDescriptor session = new SessionDescriptor(body);
                    // The platform's connection address and the port of its first media line are
                    // where the RTP stream will be sent.
                    MediaDescriptor media = (MediaDescriptor) session.getMediaDescriptors().firstElement();
                    String mediaAddress = session.getConnection().getAddress();
                    int mediaPort = media.getMedia().getPort();
                    // The session name is lowercased before matching, so only "play" leads to an
                    // answer. Other names get neither a 100 nor a 200.
                    String sessionName = session.getSessionName().getValue().toLowerCase();

                    int type = -1;
                    // Process the invite according to the SDP session name.
                    switch (sessionName) {
                        case "play": type = 0; break;
                        case "palyback": type = 1; break;
                        case "download": type = 2; break;
                    }

                    switch (type) {
                        case 0: {
                            {
                                // A 100 Trying goes out before the SDP answer, with the media
                                // channel ID at the local IP and SIP port as contact.
                                Message tryingResponse = MessageFactory.createResponse(message,
                                        100,
                                        SipResponses.reasonOf(100),
                                        new NameAddress(new SipURL(GB28181Params.getLocalSIPMediaId(),
                                                GB28181Params.getLocalSIPIPAddress(),
                                                GB28181Params.getLocalSIPPort())));
                                tryingResponse.setUserAgentHeader(new UserAgentHeader("RUST"));

                                sendMessage(tryingResponse);
                            }
                            // Copies the 10 characters after the first "y=" in the raw offer, so
                            // "y=0100000001" gives "0100000001". This value is echoed back as the
                            // SSRC.
                            String SSRC = body.substring(body.indexOf("y=") + 2, body.indexOf("y=") + 12);
                            String content = "v=0\r\n";
                            content += "o=" + GB28181Params.getLocalSIPMediaId() + " 0 0 IN IP4 " + GB28181Params.getLocalSIPIPAddress() + "\r\n";
                            content += "s=" + session.getSessionName().getValue() + "\r\n";
                            content += "c=IN IP4 " + GB28181Params.getLocalSIPIPAddress() + "\r\n";
                            content += "t=0 0\r\n";
                            // The answer's m= line repeats the platform's offered port. It sends
                            // payload 96 as PS with a 90000 clock, send-only.
                            content += "m=video " + mediaPort + " RTP/AVP 96\r\n";
                            content += "a=sendonly\r\n";
                            content += "a=rtpmap:96 PS/90000\r\n";
                            content += "y=" + SSRC + "\r\n";
                            // Stored for the ACK handler, which creates the RTP sender toward this
                            // address and port.
                            GB28181Params.setMediaServerIPAddress(mediaAddress);
                            GB28181Params.setMediaServerPort(mediaPort);

                            // The 200 carries the SDP answer and a contact with the media channel
                            // ID.
                            Message response = MessageFactory.createResponse(message,
                                    200,
                                    SipResponses.reasonOf(200),
                                    null,
                                    new NameAddress(
                                            new SipURL(GB28181Params.getLocalSIPMediaId(),
                                                    GB28181Params.getLocalSIPIPAddress(),
                                                    GB28181Params.getLocalSIPPort())
                                    ),
                                    "Application/sdp",
                                    content);
                            response.setUserAgentHeader(new UserAgentHeader("RUST"));

                            sendMessage(response);
                            break;
                        }
                        // Names that map to 1 or 2 are matched, but nothing is sent for them.
                        case 1:
                            break;
                        case 2:
                            break;
                    }
                }
            } else if (message.isAck()) {
                // On ACK, any earlier sender is destroyed before a new one is created toward the
                // address and port saved from the last INVITE. This keeps one sender per helper.
                if (invite == null)
                    invite = new SipInvite();
                invite.destroyRtpSenderWrapper();
                invite.setHost(GB28181Params.getMediaServerIPAddress());
                invite.setPort(GB28181Params.getMediaServerPort());
                invite.creadeRtpSenderWrapper();

            } else if (message.isBye()) {
                // BYE is answered with 200 before the RTP sender is stopped; the SipInvite object
                // itself is kept for the next ACK.
                Message responseMessage = MessageFactory.createResponse(message, 200, SipResponses.reasonOf(200), null);
                responseMessage.setUserAgentHeader(new UserAgentHeader("RUST"));
                sendMessage(responseMessage);

                if (invite != null)
                    invite.destroyRtpSenderWrapper();
            }
        }
    }
}
