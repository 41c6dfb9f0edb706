/*
 * Plain data record for one ranking row: an id, a score and a user name.
 */
package com.obviren.xiaochu.ranking;

public class AppList {
	public String id;
	/**
	 * 成绩
	 */
	public int grade;
	/**
	 * 用户名
	 */
	public String name;
}
