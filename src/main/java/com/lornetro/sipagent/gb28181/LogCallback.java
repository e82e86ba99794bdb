/*
 * Callback that receives log text at two levels, info and warning.
 */
package com.lornetro.sipagent.gb28181;

public interface LogCallback {
   void onInfo(String s);
   void onWarn(String s);
}
