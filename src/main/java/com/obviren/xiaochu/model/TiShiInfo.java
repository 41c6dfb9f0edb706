/*
 * Plain holder pairing a status number with a title and a text.
 */
package com.obviren.xiaochu.model;

public class TiShiInfo {

	public String title;

	public String info;

	public int status = 0;

	public TiShiInfo(int status, String title, String info) {
		this.status = status;
		this.title = title;
		this.info = info;
	}

}
