/*
 * Holds a host as text or as a resolved InetAddress and fills in the other form lazily: toString
 * derives the text, and getInetAddress resolves it by DNS.
 */
package com.lornetro.sipagent.gb28181.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IpAddress {

	/**
	 * Shared by the whole process; setLocalIpAddress changes it for every reader.
	 */
	public static String localIpAddress = "127.0.0.1";
	
	String address;
	InetAddress inet_address;
	
	
	
	IpAddress(InetAddress inet) { init(null,inet); }
	
	private void init(String addr, InetAddress inet) {
		address = addr;
		inet_address = inet;
	}
	
	
	/**
	 * A failed lookup leaves the cache null, so the next call retries.
	 */
	InetAddress getInetAddress() {
	   if (inet_address==null)
	   try{ inet_address = InetAddress.getByName(address); }catch (UnknownHostException e){ inet_address = null;}
	   return inet_address;
	}
	
	
	
	public IpAddress(String addr) { init(addr, null);}
	
	public IpAddress(IpAddress addr){ init(addr.address, addr.inet_address); }
	
	public Object clone(){ return new IpAddress(this); }
	
	/**
	 * Compares the text forms, so a hostname never equals its IP; a null or non-IpAddress argument
	 * hits a caught exception and gives false.
	 */
	public boolean equals(Object oth){
	 try{ 
	     IpAddress ipaddr=(IpAddress) oth;
	     // The implementation of this is easier when we call
	     // getInetAddress instead of toString, but that causes a 
	     // DNS server request. 
	     return (toString().equals(ipaddr.toString()));
	 }
	 catch(Exception e){ return false; }
	  
	}
	
	public String toString(){ 
		if (address==null && inet_address!=null) address = inet_address.getHostAddress();
		return address; 
	}
	
	
	
	public static IpAddress getByName(String address) throws UnknownHostException{ 
	    InetAddress inaddr = java.net.InetAddress.getByName(address);
	    return new IpAddress(inaddr); }
	
    public static void setLocalIpAddress(String ip){
    	localIpAddress = ip;
    }
}
