/*
 * Callback that Board implements to receive taps on grid character buttons.
 */
package com.obviren.xiaochu.model;

public interface IWordButtonClickListen {

	void OnClick(WordButton btn);
}
