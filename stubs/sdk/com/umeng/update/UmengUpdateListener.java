/* Stand-in for the Umeng update SDK's result listener: onUpdateReturned(0) means a new version is there. */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus);
}
