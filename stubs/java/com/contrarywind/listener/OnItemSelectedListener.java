/*
 * Stand-in for com.contrarywind:wheelview (OnItemSelectedListener), which no registry here serves.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
