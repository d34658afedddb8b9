/* Stand-in for azhon appupdate's dialog button listener (OnButtonClickListener): 0 = upgrade, 1 = cancel. */
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    void onButtonClick(int id);
}
