package com.lornetro.sipagent.gb28181.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A connected TCP socket, either opened to a peer or accepted by a TcpServer.
 */
public class TcpSocket {
    final Socket socket;

    TcpSocket(Socket socket) {
        this.socket = socket;
    }

    public TcpSocket(String host, int port) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), 5000);
    }

    InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
