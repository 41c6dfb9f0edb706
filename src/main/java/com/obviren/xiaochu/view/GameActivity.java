package com.obviren.xiaochu.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obviren.frame.db.Data;
import com.obviren.xiaochu.BaseActivity;
import com.obviren.xiaochu.MyApp;
import com.obviren.xiaochu.R;
import com.obviren.xiaochu.db.DatabaseUtil;
import com.obviren.xiaochu.model.Board;
import com.obviren.xiaochu.model.ChengYu;

import java.util.List;

/**
 * The game screen: a board of the shuffled characters of BoardGridView.WORD_NUM / 4 random
 * idioms, four slots to fill, hint and refresh.
 */
public class GameActivity extends BaseActivity implements View.OnClickListener, Board.OnBoardListener {

	private static final String GAME_MAX_INDEX = "game_max_index";

	private Board mBoard;
	private TextView mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainw);
		mTitle = (TextView) findViewById(R.id.id_game_title);
		mBoard = Board.getInstance(this);
		mBoard.initView((BoardGridView) findViewById(R.id.boardGridView),
				(LinearLayout) findViewById(R.id.linearSelect));
		mBoard.setOnBoardListener(this);
		findViewById(R.id.id_game_back).setOnClickListener(this);
		findViewById(R.id.id_btn_tishi).setOnClickListener(this);
		findViewById(R.id.id_btn_ref).setOnClickListener(this);
		nextSet();
	}

	/**
	 * Loads a new set of idioms and shows the level.
	 */
	private void nextSet() {
		mTitle.setText(String.valueOf(Data.getInstance(mCtx).getInt(GAME_MAX_INDEX, 0)));
		mBoard.update(randomSet(), false);
	}

	private List<ChengYu> randomSet() {
		return DatabaseUtil.getInstance(mCtx).getRandomInfo(BoardGridView.WORD_NUM / 4);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_game_back:
			finish();
			break;
		case R.id.id_btn_tishi:
			mBoard.tishi();
			break;
		case R.id.id_btn_ref:
			mBoard.update(randomSet(), true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBoardListener(int mTag, ChengYu chengyu, boolean isAllClearOk) {
		if (Board.ASKWER_OK == mTag) {
			MyApp.getInstance().play(R.raw.ok);
			AnswerPopupWindow.getInstance(mCtx).show(mTitle, chengyu, null);
		}
		if (isAllClearOk) {
			Data.getInstance(mCtx).putInt(GAME_MAX_INDEX, Data.getInstance(mCtx).getInt(GAME_MAX_INDEX, 0) + 1);
			MyApp.getInstance().play(R.raw.pop);
			nextSet();
		}
	}

	@Override
	protected void onDestroy() {
		Board.onDestroy();
		AnswerPopupWindow.destory();
		super.onDestroy();
	}
}
