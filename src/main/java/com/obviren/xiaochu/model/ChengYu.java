/*
 * Holds one idiom row as read from the database, plus isClear, which Board sets once the idiom is
 * entered correctly in the current round.
 */
package com.obviren.xiaochu.model;

public class ChengYu {

	public String chengyu;

	public String pinyin;

	public String diangu;

	public String chuchu;

	public String lizi;

	public boolean isClear;

	public ChengYu() {
		this("", "", "", "", "", false);
	}

	public ChengYu(String chengyu, String pinyin, String diangu, String chuchu,
			String lizi, boolean isClear) {
		this.chengyu = chengyu;
		this.pinyin = pinyin;
		this.diangu = diangu;
		this.chuchu = chuchu;
		this.lizi = lizi;
		this.isClear = isClear;
	}

}
