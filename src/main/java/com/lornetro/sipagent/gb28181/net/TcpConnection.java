package com.lornetro.sipagent.gb28181.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * A TCP connection with a reading thread that hands every chunk received to the listener, and
 * tells it when the connection ends.
 */
public class TcpConnection {
    private final TcpSocket socket;
    private final TcpConnectionListener listener;

    public TcpConnection(String host, int port, TcpConnectionListener listener) throws IOException {
        this(new TcpSocket(host, port), listener);
    }

    public TcpConnection(TcpSocket socket, TcpConnectionListener listener) {
        this.socket = socket;
        this.listener = listener;
        Thread t = new Thread(this::read, "TcpConnection");
        t.setDaemon(true);
        t.start();
    }

    private void read() {
        Exception error = null;
        byte[] buf = new byte[65535];
        try {
            InputStream in = socket.getInputStream();
            int len;
            while ((len = in.read(buf)) != -1) {
                listener.onReceivedData(this, buf, len);
            }
        } catch (IOException e) {
            error = e;
        }
        socket.close();
        listener.onConnectionTerminated(this, error);
    }

    public synchronized void send(byte[] data) throws IOException {
        socket.getOutputStream().write(data);
        socket.getOutputStream().flush();
    }

    public void halt() {
        socket.close();
    }
}
