/*
 * Runs one round of the idiom game. The characters of a list of idioms are shuffled onto a grid of
 * buttons, the player taps them into four answer slots, and a full row is checked against the
 * idioms not yet solved. initView must come before update, since update rebuilds both views. Grid
 * taps arrive through OnClick and fill slots; slot taps empty a slot again. A solved idiom is
 * reported to the OnBoardListener along with whether the whole list is now solved.
 */
package com.obviren.xiaochu.model;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obviren.frame.utils.ToastUtils;
import com.obviren.frame.utils.Util;
import com.obviren.xiaochu.MyApp;
import com.obviren.xiaochu.R;
import com.obviren.xiaochu.view.BoardGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Board implements IWordButtonClickListen {

	/**
	 * Result codes for checkTheAnswer and the listener. ANSWER_NO means some slot is still empty.
	 */
	public static final int ANSWER_OK = 1;

	public static final int ANSWER_ERROR = 2;

	public static final int ANSWER_NO = 3;

	private static Board mInstance = null;

	private BoardGridView mAllView;

	private LinearLayout mSelectView;

	private OnBoardListener mListener = null;

	/**
	 * Hints used since the last update with isTishi false; each successful tishi call raises it.
	 */
	private int mTishiCount = 0;

	/**
	 * Number of update calls with isTishi true since the last one with isTishi false.
	 */
	private int mRefCount = 0;
	
    /**
     * Idiom matched by the latest correct row, passed to the listener.
     */
    private ChengYu mChengYuTemp = null;

	public int getTishiCount() {
		return mTishiCount;
	}

	public int getRefCount() {
		return mRefCount;
	}

	private List<ChengYu> mChengYus = new ArrayList<ChengYu>();

	/**
	 * ctx is used only on the first call; later calls keep the first activity.
	 */
	public static Board getInstance(Activity ctx) {
		if (mInstance == null) {
			mInstance = new Board(ctx);
		}
		return mInstance;
	}

	public static void onDestroy() {
		if (mInstance != null) {
			mInstance.mChengYus = null;
			mInstance = null;
		}
	}

	List<WordButton> mAllWords = new ArrayList<WordButton>();

	List<WordButton> mSelectWords = new ArrayList<WordButton>();

	Activity mCtx;
	private Animation mAnim;

	public Board(Activity ctx) {
		this.mCtx = ctx;
		mAnim = AnimationUtils.loadAnimation(mCtx, R.anim.shake);
	}

	public void initView(BoardGridView allView, LinearLayout selectView) {
		mAllView = allView;
		mAllView.setOnWordButtonClickListen(this);
		mSelectView = selectView;
	}

	/**
	 * A null or empty list leaves the board unchanged and returns false. isTishi true keeps the
	 * hint count and raises mRefCount; false resets both counters.
	 */
	public boolean update(List<ChengYu> list, boolean isTishi) {
		if (list == null || list.size() == 0) {
			return false;
		} else {
			if (!isTishi) {
				mTishiCount = 0;
				mRefCount = 0;
			} else {
				mRefCount++;
			}
			mChengYus = null;
			mChengYus = list;
			updateData();
			System.gc();
			return true;
		}
	}

	private void updateData() {
		mAllWords = initAllWord();
		mSelectWords = initWordSelect(4);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mSelectView.removeAllViews();
		for (int i = 0; i < mSelectWords.size(); i++) {
			mSelectView.addView(mSelectWords.get(i).mMyButton, params);
		}
		mAllView.updateData(mAllWords);
	}

	private ArrayList<WordButton> initWordSelect(int count) {
		ArrayList<WordButton> data = new ArrayList<WordButton>();
		for (int i = 0; i < count; i++) {
			View view = Util.getView(mCtx, R.layout.self_ui_gridview_item);
			final WordButton button = new WordButton();
			button.mMyButton = (Button) view.findViewById(R.id.itemBtn);
			button.mMyButton.setText("");
			button.mMyButton.setTextColor(Color.WHITE);
			button.mIsVisible = false;
			button.mIndex = -1;
			// Tapping a filled slot shows its grid button again, found through the slot's mIndex,
			// and empties the slot. Tapping an empty slot (mIndex -1) does nothing.
			button.mMyButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (button.mIndex != -1) {
						MyApp.getInstance().play(R.raw.click);
						setWordButtonVisible(mAllWords.get(button.mIndex),
								true);
						button.mIndex = -1;
						button.mWordString = "";
						button.mMyButton.setText("");
						button.mIsVisible = false;
					}
				}
			});
			button.mMyButton.setBackgroundResource(R.drawable.game_wordblank);
			data.add(button);
		}
		return data;
	}

	final void setWordButtonVisible(WordButton button, boolean visible) {
		int visibility = View.GONE;
		if (visible) {
			visibility = View.VISIBLE;
		}
		button.mMyButton.setVisibility(visibility);
		button.mIsVisible = visible;
	}

	private char[] toCharArray() {
		return toCharArray(true);
	}

	private char[] toCharArray(boolean isRandom) {
		StringBuffer buffer = new StringBuffer();
		for (ChengYu chengyu : mChengYus) {
			buffer.append(chengyu.chengyu);
		}
		if (!isRandom) {
			return buffer.toString().toCharArray();
		} else {
			// This is a Fisher-Yates shuffle: for i from the last index down, w[i] swaps with a
			// random position in 0..i. Two four-character idioms give eight characters, each able
			// to land anywhere. The step for i equal to 0 always swaps with itself.
			Random random = new Random();
			char[] w = buffer.toString().toCharArray();
			for (int i = w.length - 1; i >= 0; i--) {
				int index = random.nextInt(i + 1);
				char tt = w[index];
				w[index] = w[i];
				w[i] = tt;
			}
			return w;
		}
	}

	private ArrayList<WordButton> initAllWord() {
		ArrayList<WordButton> data = new ArrayList<WordButton>();
		char[] words = toCharArray();
		for (char word : words) {
			WordButton button = new WordButton();
			button.mWordString = word + "";
			data.add(button);
		}
		return data;
	}

	@Override
	public void OnClick(WordButton button) {
		MyApp.getInstance().play(R.raw.click);
		setSelectState(button);
	}

	/**
	 * Puts the tapped character into the first empty slot and hides its grid button; if every slot
	 * is filled, nothing changes. Each fill is checked at once, so a result other than ANSWER_NO
	 * comes only from the fill that completes the row.
	 */
	private void setSelectState(WordButton button) {
		for (int i = 0; i < mSelectWords.size(); i++) {
			if (!(mSelectWords.get(i).mIsVisible)) {
				mSelectWords.get(i).mMyButton.setText(button.mWordString);
				mSelectWords.get(i).mIndex = button.mIndex;
				mSelectWords.get(i).mWordString = button.mWordString;
				setWordButtonVisible(mSelectWords.get(i), true);
				setWordButtonVisible(button, false);
				int result = checkTheAnswer();
				if (ANSWER_OK == result) {
					// The grid buttons of a solved idiom stay hidden; only the slots are emptied
					// for the next idiom. The loop assumes exactly four slots, as updateData
					// creates.
					for (int j = 0; j < 4; j++) {
						mSelectWords.get(j).mIndex = -1;
						mSelectWords.get(j).mWordString = "";
						mSelectWords.get(j).mMyButton.setText("");
						mSelectWords.get(j).mIsVisible = false;
					}
					if (mListener != null) {
						mListener.onBoardListener(result,mChengYuTemp, isAllClearOk());
					}
				} else if (ANSWER_ERROR == result) {
					ToastUtils.show(mCtx, "Error");
					sparkTheWords();
					mSelectView.startAnimation(mAnim);
				}
				break;
			}
		}

	}

	private void sparkTheWords() {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			int count = 0;
			boolean flashRed = false;

			@Override
			public void run() {
				mCtx.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Runs every 150 ms on the UI thread. Count values 0 to 6 give seven
						// colour changes, white, red and so on, ending on white, and the eighth
						// tick cancels the timer.
						if (count++ <= 6) {
							for (int i = 0; i < mSelectWords.size(); i++) {
								WordButton button = mSelectWords.get(i);
								button.mMyButton.setTextColor(flashRed ? Color.RED : Color.WHITE);
							}
							flashRed = !flashRed;
						} else {
							timer.cancel();
						}
					}
				});
			}
		}, 1, 150);
	}

	private int checkTheAnswer() {
		for (int i = 0; i < mSelectWords.size(); i++) {
			if (!mSelectWords.get(i).mIsVisible) {
				return ANSWER_NO;
			}
		}
		StringBuffer str = new StringBuffer();
		for (int i = 0; i < mSelectWords.size(); i++) {
			str.append(mSelectWords.get(i).mWordString);
		}
		return idiomsEquals(str.toString()) ? ANSWER_OK : ANSWER_ERROR;
	}

	/**
	 * Matches the first unsolved idiom whose trimmed text equals the row. A duplicate idiom is
	 * solved one copy per correct row, and a row equal only to already solved idioms gives
	 * ANSWER_ERROR.
	 */
	private boolean idiomsEquals(String word) {
		boolean selected = false;
		for (ChengYu chengyu : mChengYus) {
			if (chengyu.chengyu.trim().equals(word) && !chengyu.isClear) {
				chengyu.isClear = true;
				mChengYuTemp = chengyu;
				selected = true;
				break;
			}
		}
		return selected;
	}

	private boolean isAllClearOk() {
		for (ChengYu chengyu : mChengYus) {
			if (!chengyu.isClear) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Empties the slots, then spells the first unsolved idiom by tapping, for each character, the
	 * first visible grid button that shows it. When all four are found, the last tap goes through
	 * the normal answer check and listener. Returns false without counting a hint when every idiom
	 * is solved.
	 */
	public boolean tishi() {
		initSelect();
		for (ChengYu chengyu : mChengYus) {
			if (!chengyu.isClear) {
				String idiom = chengyu.chengyu;
				for (int i = 0; i < idiom.length(); i++) {
					selectBtn(idiom.substring(i, i + 1));
				}
				mTishiCount++;
				return true;
			}
		}
		return false;
	}

	private void initSelect() {
		for (WordButton btn : mSelectWords) {
			// an emptied slot may sit before filled ones
			if (btn.mIndex == -1) {
				continue;
			}
			setWordButtonVisible(mAllWords.get(btn.mIndex), true);
			btn.mIndex = -1;
			btn.mWordString = "";
			btn.mMyButton.setText("");
			btn.mIsVisible = false;
		}
	}

	private void selectBtn(String wordstr) {
		for (int i = 0; i < mAllWords.size(); i++) {
			WordButton button = this.mAllWords.get(i);
			if (button.mIsVisible && button.mWordString.equals(wordstr)) {
				setSelectState(button);
				return;
			}
		}
	}

	public interface OnBoardListener {

		void onBoardListener(int result, ChengYu chengyu, boolean isAllClearOk);
	}

	public void setOnBoardListener(OnBoardListener lsn) {
		mListener = lsn;
	}

}
