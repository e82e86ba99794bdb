/*
 * Pairs an IpAddress with a port, either parsed from "host:port" text or given directly, and
 * compares and prints the pair.
 */
package com.lornetro.sipagent.gb28181.net;

public class SocketAddress {

	IpAddress ipaddr;
	int port;
	
	
	
	
	public SocketAddress(IpAddress ipaddr, int port) {init(ipaddr,port);}
	
	public SocketAddress(String ipaddr, int port ) { init(new IpAddress(ipaddr),port);}
	

	public SocketAddress(String str) {
		int k = str.indexOf(':');
		String host;
		int port;
		if (k<0) {  //如果不存在：
			port=-1;
			host=str;
		}
		else{
			host=str.substring(0,k);
			try{ port=Integer.parseInt(str.substring(k+1)); }
			catch(Exception e) { port = -1;}
		}
		init(new IpAddress(host),port);
	   
	    

	}
	
	

	/**
	 * Shares the source's IpAddress object rather than copying it, and clone relies on this
	 * constructor.
	 */
	public SocketAddress(SocketAddress soaddr) { init(soaddr.ipaddr,soaddr.port);}
	
	/** Init method (to use since constructor has not access) */
	private void init(IpAddress ipaddr, int port) {
		this.ipaddr = ipaddr;
		this.port = port;
	}

	/** Gets the IpAddress */
	public IpAddress getAddress() { return ipaddr; }

	/** Gets the port number */
	public int getPort() { return port; }




	@Override
	public Object clone() { return new SocketAddress(this); }

	@Override
	public boolean equals(Object oth) {
		try {
			SocketAddress soaddr = (SocketAddress) oth;
			if (port != soaddr.port) return false;
			return (ipaddr.equals(soaddr.ipaddr));
		}catch (Exception e) { return false; }
	}

	/**
	 * A parsed address with no port prints as "host:-1".
	 */
	public String toString() { return (ipaddr.toString() + ":" + port); }
}
