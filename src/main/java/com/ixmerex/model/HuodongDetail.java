/*
 * Mutable record of one activity item with every value kept as a string, so nothing is parsed or
 * checked here; startTimes alone starts as an empty array rather than null, so a loop over it runs
 * zero times.
 */
package com.ixmerex.model;

/**
 * The activity's item detail, as text; fields missing from the answer stay null.
 */
public final class HuodongDetail {
	public String discount = null;
	public String isJoin = null;
	public String itemCount = null;
	public String joinNum = null;
	public String nick = null;
	public String nowPrice = null;
	public String numIid = null;
	public String originPrice = null;
	public String phone = null;
	public String picUrl = null;
	public String read = null;
	public String statu = null;
	public String times = null;
	public String title = null;
	public String ixmerexPrice = null;
	/**
	 * Empty when the answer has no start times.
	 */
	public String[] startTimes = new String[0];
}
