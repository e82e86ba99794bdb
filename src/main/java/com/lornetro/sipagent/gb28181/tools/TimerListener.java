/*
 * Receives the Timer whose timeout elapsed while it was still active and had not been halted.
 */
package com.lornetro.sipagent.gb28181.tools;

public interface TimerListener {
	
	public void onTimeout(Timer timer);
	
}
