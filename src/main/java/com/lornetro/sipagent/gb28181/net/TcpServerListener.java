/*
 * Receives a server's new incoming sockets and its termination with the cause.
 */
package com.lornetro.sipagent.gb28181.net;

public interface TcpServerListener {

   
    void onIncomingConnection(TcpServer tcpsrv, TcpSocket socket);
   
   
    void onServerTerminated(TcpServer tcpsrv, Exception e);
   
}
