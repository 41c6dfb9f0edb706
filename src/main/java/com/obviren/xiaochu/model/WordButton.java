package com.obviren.xiaochu.model;

import android.widget.Button;

/**
 * mIndex -1 marks an empty slot. mIsVisible mirrors the button's shown state.
 */
public class WordButton {

	public Button mMyButton;

	public boolean mIsVisible = true;

	public String mWordString = "";

	public int mIndex;

}
