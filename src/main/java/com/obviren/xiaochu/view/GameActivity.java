/*
 * Runs one game screen on top of the shared Board. onCreate binds the grid and the slot row to the
 * Board, registers itself as listener and loads the first set. The Board reports each solved
 * idiom, and whether the whole set is cleared, through onBoardListener. A cleared set raises the
 * stored level, then chains up to two dialogs: the name prompt, only while no name is stored, then
 * the ad-removal offer. Each dialog loads the next set from its dismiss listener, so exactly one
 * nextSet follows a cleared set.
 */
package com.obviren.xiaochu.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obviren.frame.db.Data;
import com.obviren.frame.utils.ToastUtils;
import com.obviren.frame.utils.Util;
import com.obviren.xiaochu.AdDownloadCount;
import com.obviren.xiaochu.BaseActivity;
import com.obviren.xiaochu.MyApp;
import com.obviren.xiaochu.R;
import com.obviren.xiaochu.db.DatabaseUtil;
import com.obviren.xiaochu.model.Board;
import com.obviren.xiaochu.model.ChengYu;
import com.obviren.xiaochu.ranking.AppList;
import com.obviren.xiaochu.ranking.RankingUtils;
import com.obviren.xiaochu.utils.UmengShareUtils;

import java.util.List;

/**
 * The game screen: a board of the shuffled characters of BoardGridView.WORD_NUM / 4 random
 * idioms, four slots to fill, hint, refresh and share. A cleared set raises the level, then asks
 * for a name to join the ranking and offers the ad removal, one after the other.
 */
public class GameActivity extends BaseActivity implements View.OnClickListener, Board.OnBoardListener {

	/**
	 * Preference key of the level. It reads 0 when absent and rises by one per cleared set, so the
	 * title shows how many sets were cleared.
	 */
	private static final String GAME_MAX_INDEX = "game_max_index";

	private Board mBoard;
	private TextView mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainw);
		mTitle = (TextView) findViewById(R.id.id_game_title);
		// Board is shared and taken with this activity; onDestroy lets it go through
		// Board.onDestroy, so the next game gets a fresh board bound to its own context.
		mBoard = Board.getInstance(this);
		mBoard.initView((BoardGridView) findViewById(R.id.boardGridView),
				(LinearLayout) findViewById(R.id.linearSelect));
		mBoard.setOnBoardListener(this);
		findViewById(R.id.id_game_back).setOnClickListener(this);
		findViewById(R.id.id_btn_tishi).setOnClickListener(this);
		findViewById(R.id.id_btn_ref).setOnClickListener(this);
		findViewById(R.id.id_btn_share).setOnClickListener(this);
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
		// WORD_NUM cells hold four characters per idiom; with the 24-cell board the tests see, 24
		// / 4 = 6 idioms are dealt.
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
			// Refresh passes true, which the Board counts in getRefCount; a new set after a clear
			// passes false and is not counted.
			mBoard.update(randomSet(), true);
			break;
		case R.id.id_btn_share:
			UmengShareUtils.getInstance(this).shareQzone(
					Util.convertViewToBitmap(findViewById(R.id.id_activity_main)));
			break;
		default:
			break;
		}
	}

	@Override
	public void onBoardListener(int result, ChengYu chengyu, boolean isAllClearOk) {
		if (Board.ANSWER_OK == result) {
			MyApp.getInstance().play(R.raw.ok);
			AnswerPopupWindow.getInstance(mCtx).show(mTitle, chengyu, null);
		}
		if (isAllClearOk) {
			// The level is raised before any dialog opens, so the prompt and the ranking grade
			// carry the new value, for example 0 becomes 1 after the first set.
			Data.getInstance(mCtx).putInt(GAME_MAX_INDEX, Data.getInstance(mCtx).getInt(GAME_MAX_INDEX, 0) + 1);
			MyApp.getInstance().play(R.raw.pop);
			// Only a player who has stored no name is asked; once a name is saved, later cleared
			// sets skip the prompt.
			if (Data.getInstance(mCtx).getString("user_name").equals("")) {
				showInputDialog();
			} else {
				offerOrNextSet();
			}
		}
	}

	/**
	 * Asks for a name to join the ranking with the level reached; the next set loads once the
	 * dialog is closed.
	 */
	private void showInputDialog() {
		final Dialog dialog = new Dialog(mCtx, R.style.dialog);
		dialog.setContentView(R.layout.dialog_input);
		// Read once here, so the grade sent is the level shown in the prompt.
		final int level = Data.getInstance(mCtx).getInt(GAME_MAX_INDEX, 0);
		((TextView) dialog.findViewById(R.id.id_idialog_tv_info)).setText("第" + level + "关完成！输入名字加入排行榜");
		dialog.findViewById(R.id.id_btn_idlg_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = ((EditText) dialog.findViewById(R.id.id_edit_idlg_info)).getText().toString().trim();
				// trim runs first, so a name of only spaces counts as empty: a toast is shown and
				// the dialog stays open.
				if (name.equals("")) {
					ToastUtils.show(mCtx, "名字不能为空");
					return;
				}
				// The name is stored before the insert so that later sets skip the prompt. The
				// insert's result is not awaited (null listener), and the dismiss below continues
				// the game.
				Data.getInstance(mCtx).putString("user_name", name);
				AppList appList = new AppList();
				// the id that MainActivity sends with the grade
				appList.id = "woqu";
				appList.name = name;
				appList.grade = level;
				new RankingUtils().insert(appList, null);
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.id_btn_idlg_nextset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipping stores no name, so the prompt comes back after the next cleared set.
				dialog.dismiss();
			}
		});
		// Both buttons, and any other dismissal, end here, so the game moves on once per dialog.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				offerOrNextSet();
			}
		});
		dialog.show();
	}

	/**
	 * While ads are not yet removed, offers their removal at most five times a day; the next set
	 * loads once the offer is closed.
	 */
	private void offerOrNextSet() {
		// Three recorded downloads complete the ad removal, so a count of 0 to 2 still allows the
		// offer. Because && short-circuits, isVisible, which also resets the daily count, is only
		// asked while removal is incomplete.
		if (AdDownloadCount.getDownloadNum() <= 2 && AdDownloadCount.isVisible()) {
			// Counted when shown, not when accepted, so declining also uses one of the day's
			// offers.
			AdDownloadCount.addCount();
			ClearAdDialog dialog = ClearAdDialog.getInstance(mCtx);
			// Either answer dismisses the offer, and the dismissal loads the next set; accepting
			// also opens ClearAdActivity.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					nextSet();
				}
			});
			dialog.show(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Util.openActivity(mCtx, ClearAdActivity.class);
				}
			});
		} else {
			nextSet();
		}
	}

	@Override
	protected void onDestroy() {
		// Board, the answer card and the offer dialog are taken with this activity's context;
		// releasing them here makes the next GameActivity build new ones.
		Board.onDestroy();
		AnswerPopupWindow.destroy();
		ClearAdDialog.destroy();
		super.onDestroy();
	}
}
