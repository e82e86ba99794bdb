package com.lornetro.sipagent.gb28181.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Accepts TCP connections on a port and hands each one to the listener as a TcpSocket.
 */
public class TcpServer {
    private final ServerSocket serverSocket;
    private final TcpServerListener listener;

    public TcpServer(String host, int port, TcpServerListener listener) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName(host));
        this.listener = listener;
        Thread t = new Thread(this::accept, "TcpServer");
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        Exception error = null;
        try {
            while (true) {
                listener.onIncomingConnection(this, new TcpSocket(serverSocket.accept()));
            }
        } catch (IOException e) {
            error = e;
        }
        listener.onServerTerminated(this, error);
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public void halt() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }
}
