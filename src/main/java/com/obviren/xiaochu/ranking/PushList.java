/*
 * Reply shape that Gson fills from the ranking server: a result code, a message and the ranking
 * rows.
 */
package com.obviren.xiaochu.ranking;

import java.util.List;

public class PushList {
	/**
	 * 结果码
	 */
	public int result;
	/**
	 * 服务器信息
	 */
	public String msg;
	/**
	 * 数据
	 */
	public List<AppList> data;

}
