package com.lornetro.sipagent.gb28181.net;

/** 
 * The <I>TcpConnectionListener</I> is the interface between a TCP connection
 * and the listener for connection events and data received on the TCP connection.
 * 
 *  @see TcpConnection
 *  
 */
public interface TcpConnectionListener {

   
   /** Called to notify that the <I>TcpConnection</I> has been terminated
    * for some reason (for example the remote host has closed the connection)
    *
    * @param tcpconn The connection that has been terminated
    * @param error Possible error exception
    */
   
    void onConnectionTerminated(TcpConnection tcpconn, Exception error);

   
   /** Called to notify that the <I>TcpConnection</I> has
    * received some data from remote.
    *
    * @param tcpconn The connection which data has been received
    * @param data The data received from remote
    * @param len The number of data bytes
    */

    void onReceivedData(TcpConnection tcpconn, byte[] data, int len);
   
}
