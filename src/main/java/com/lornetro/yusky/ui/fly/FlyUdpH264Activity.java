/*
 * Extends FlyDjiTaskActivity to forward each H264Frame event as UDP datagrams to the fixed host,
 * at port1 and at port2. The socket and address are created before the parent's initView runs, and
 * the socket is closed in onDestroy.
 */
package com.lornetro.yusky.ui.fly;

import android.os.Bundle;

import com.lornetro.common.entity.H264Frame;
import com.lornetro.msdkv4.ui.fly.FlyDjiTaskActivity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlyUdpH264Activity extends FlyDjiTaskActivity {
    private InetAddress mAddress;
    private DatagramSocket mSocket;

    private String host = "10.0.0.81";
    private int port1 = 11802;
    private int port2 = 11805;
    @Override
    public void initView(Bundle savedInstanceState) {
        // Any failure here is only printed, which leaves mSocket or mAddress null.
        try {
            mSocket = new DatagramSocket();
            mAddress = InetAddress.getByName(host);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after close leaves no reference to a closed socket.
        if (mSocket != null){
            mSocket.close();
            mSocket = null;
        }
    }

    /**
     * BACKGROUND thread mode keeps the blocking socket sends off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBus(H264Frame event){
        try {
            // The encoded frame is sent as one datagram to each of the two ports.
            byte[] array = event.getData();
            mSocket.send(new DatagramPacket(array,array.length,mAddress,port1));
            mSocket.send(new DatagramPacket(array,array.length,mAddress,port2));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
