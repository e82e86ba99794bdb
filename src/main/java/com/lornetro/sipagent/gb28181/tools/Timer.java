/*
 * Runs a one-shot timeout. start() marks the timer active and hands it to an InnerTimerST when
 * SINGLE_THREAD is set, or otherwise to an InnerTimer; either one later calls onInnerTimeout.
 * onInnerTimeout passes the event to the listener only while the timer is active and not halted.
 * It then clears both listener and active, so starting the timer again never reaches the listener.
 */
package com.lornetro.sipagent.gb28181.tools;

public class Timer implements InnerTimerListener {
	
	public static boolean SINGLE_THREAD=true;
	boolean active;
	long time;
	String label;
	TimerListener listener;
	
	void init(long time,String label,TimerListener listener){
		this.listener=listener;
		this.time=time;
		this.label=label;
		this.active=false;
	}
	
	/** Creates an instance of Timer with the specified interval and TimerListener. */
	public Timer(long timeout, TimerListener listener) {
		init(timeout,null,listener);
	}
	
	public Timer(long timeout, String label, TimerListener listener) {
		init(timeout,label,listener);
	}
	
	public String getLabel(){
		return label;
	}
	
	public long getTime() {
		return time;
	}
	
	public void halt() {
		active=false;
		listener=null;
	}
	
	public void start() {
		active=true;
		if (SINGLE_THREAD){
			new InnerTimerST(time,this);
		}else{
			new InnerTimer(time, this);
		}
	}
	
	public void onInnerTimeout() {
		if (active && listener!=null) {
			listener.onTimeout(this);
		}
		listener=null;
		active=false;
	}
}
