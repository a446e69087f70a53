// Stand-in for com.dianping.logan.OnLoganProtocolStatus (Meituan-Dianping Logan, not served).
package com.dianping.logan;

/** Reports the outcome of each log-file operation: a command name and a status code. */
public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String cmd, int code);
}
