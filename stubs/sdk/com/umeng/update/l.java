/* Stand-in for the Umeng update SDK's result listener: a(0) means a new version is there. */
package com.umeng.update;

public interface l {
    void a(int updateStatus);
}
