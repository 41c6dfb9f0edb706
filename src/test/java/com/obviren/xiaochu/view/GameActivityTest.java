/*
 * Drives a real GameActivity on the shipped database and reads the shared Board's private lists by
 * reflection to learn which idioms were dealt and which button holds which character. pick taps
 * grid buttons by character, and clearSet solves a set with six hints. The tests follow the chain
 * from a solved idiom to its answer card, then level up, name prompt, ad offer and next set. Each
 * test ends by destroying the activity, which releases the singletons.
 */
package com.obviren.xiaochu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.obviren.frame.db.Data;
import com.obviren.xiaochu.AdDownloadCount;
import com.obviren.xiaochu.Fields;
import com.obviren.xiaochu.MyApp;
import com.obviren.xiaochu.R;
import com.obviren.xiaochu.TestMyApp;
import com.obviren.xiaochu.model.Board;
import com.obviren.xiaochu.model.ChengYu;
import com.obviren.xiaochu.model.WordButton;
import com.obviren.xiaochu.ranking.AppList;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.media.QZoneShareContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.RankingServer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private ActivityController<GameActivity> controller;
	private GameActivity game;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		// Runs whatever the activity posted while starting, so the board is filled before a test
		// reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		// Destroying runs GameActivity.onDestroy, releasing the Board and dialogs; a test that
		// builds a new controller has that one destroyed here.
		controller.pause().stop().destroy();
	}

	List<ChengYu> idioms() {
		// The dealt set. Its identity changes when a new set loads, which the tests compare with
		// assertSame and assertNotSame.
		return Fields.get(Board.getInstance(game), "mChengYus");
	}

	List<WordButton> grid() {
		return Fields.get(Board.getInstance(game), "mAllWords");
	}

	List<WordButton> slots() {
		return Fields.get(Board.getInstance(game), "mSelectWords");
	}

	/** Taps, for each character, the first grid button that shows it. */
	void pick(String chars) {
		for (char c : chars.toCharArray()) {
			for (WordButton b : grid()) {
				// Only visible buttons count, because a tapped button goes GONE; a repeated
				// character therefore takes the next visible copy.
				if (b.mIsVisible && b.mWordString.equals(String.valueOf(c))) {
					b.mMyButton.performClick();
					break;
				}
			}
		}
	}

	static char[] sorted(String s) {
		char[] c = s.toCharArray();
		// Sorting makes the comparison ignore the shuffle order.
		Arrays.sort(c);
		return c;
	}

	String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void setOfTwentyFourCharactersLoadsFromShippedDatabase() {
		// 24 cells / 4 characters = 6 idioms.
		assertEquals(6, idioms().size());
		StringBuilder all = new StringBuilder();
		for (ChengYu yu : idioms()) {
			all.append(yu.chengyu);
		}
		StringBuilder shown = new StringBuilder();
		GridView gridView = (GridView) game.findViewById(R.id.boardGridView);
		assertEquals(24, gridView.getAdapter().getCount());
		for (int i = 0; i < 24; i++) {
			shown.append(((WordButton) gridView.getAdapter().getItem(i)).mWordString);
		}
		// The same characters, counted with repeats: the grid is a shuffle of the six idioms'
		// characters.
		assertEquals(new String(sorted(all.toString())), new String(sorted(shown.toString())));
		assertEquals("0", text(game.getWindow().getDecorView(), R.id.id_game_title));
	}

	@Test
	public void gridViewShowsAndReportsTheWordOfItsPosition() {
		GridView gridView = game.findViewById(R.id.boardGridView);
		// position 0 asked for once more with no view, then its view recycled for position 1
		Button again = (Button) gridView.getAdapter().getView(0, null, gridView);
		assertEquals(grid().get(0).mWordString, again.getText().toString());
		Button reused = (Button) gridView.getAdapter().getView(1, again, gridView);
		assertEquals(grid().get(1).mWordString, reused.getText().toString());
		reused.performClick();
		// The first slot records grid position 1 as the source of its character.
		assertEquals(1, slots().get(0).mIndex);
		assertEquals(View.GONE, reused.getVisibility());
	}

	@Test
	public void backClosesGameAndNextGameGetsFreshBoard() {
		// Shares once before leaving, so the share service is first set up from the first
		// activity.
		game.findViewById(R.id.id_btn_share).performClick();
		game.findViewById(R.id.id_game_back).performClick();
		assertTrue(game.isFinishing());
		// This destroy releases the Board, so getInstance binds the new activity; controller is
		// then replaced, and tearDown destroys the new one.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		assertSame(controller.get(), Fields.get(Board.getInstance(controller.get()), "mCtx"));
		// the share, made once in the first game, goes on from the new one
		controller.get().findViewById(R.id.id_btn_share).performClick();
		assertSame(controller.get(), Fields.get(ShadowToast.getLatestToast(), "mContext"));
	}

	@Test
	public void pickingAnIdiomSolvesItAndShowsItsAnswerCard() {
		ChengYu yu = idioms().get(2);
		pick(yu.chengyu);
		assertTrue(yu.isClear);
		AnswerPopupWindow card = AnswerPopupWindow.getInstance(game);
		assertTrue(card.isShowing());
		assertEquals(yu.chengyu, text(card.getContentView(), R.id.id_ask_tv_title));
		assertEquals(yu.pinyin, text(card.getContentView(), R.id.id_ask_tv_pinyin));
		// After a solve, the four slots are emptied for the next guess.
		for (WordButton slot : slots()) {
			assertEquals("", slot.mMyButton.getText().toString());
		}
	}

	@Test
	public void wrongPickOfFourGivesErrorAndSolvesNothing() {
		StringBuilder wrong = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			// The first characters of four different idioms make a full row of slots.
			wrong.append(idioms().get(i).chengyu.charAt(0));
		}
		pick(wrong.toString());
		// A full row that matches no idiom gives the "Error" toast.
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		for (ChengYu yu : idioms()) {
			assertFalse(yu.isClear);
		}
	}

	@Test
	public void tappingFilledSlotPutsCharacterBack() {
		WordButton button = grid().get(5);
		button.mMyButton.performClick();
		assertEquals(View.GONE, button.mMyButton.getVisibility());
		WordButton slot = slots().get(0);
		assertEquals(button.mWordString, slot.mMyButton.getText().toString());
		// Tapping a filled slot returns its character to the grid button it came from and empties
		// the slot.
		slot.mMyButton.performClick();
		assertEquals(View.VISIBLE, button.mMyButton.getVisibility());
		assertEquals("", slot.mMyButton.getText().toString());
	}

	@Test
	public void hintFillsFirstUnsolvedIdiom() {
		pick(idioms().get(0).chengyu);
		// With idiom 0 solved by hand, the hint goes to idiom 1, the first unsolved in list order,
		// and counts one hint.
		game.findViewById(R.id.id_btn_tishi).performClick();
		assertTrue(idioms().get(1).isClear);
		assertFalse(idioms().get(2).isClear);
		assertEquals(1, Board.getInstance(game).getTishiCount());
	}

	@Test
	public void refreshLoadsNewSet() {
		List<ChengYu> before = idioms();
		game.findViewById(R.id.id_btn_ref).performClick();
		assertNotSame(before, idioms());
		assertEquals(6, idioms().size());
		// Counted because onClick passes true for refresh.
		assertEquals(1, Board.getInstance(game).getRefCount());
	}

	/** Solves the whole set with hints and returns the dialog that follows, if any. */
	Dialog clearSet() {
		for (int i = 0; i < 6; i++) {
			// Each hint solves one idiom; the sixth clears the set, and with no stored name the
			// prompt opens.
			game.findViewById(R.id.id_btn_tishi).performClick();
		}
		// This is the last dialog created in the test, so it can be an older one already dismissed
		// when no new dialog opened.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void clearingSetRaisesLevelAndLoadsNextWhenNameDialogCloses() {
		List<ChengYu> before = idioms();
		Dialog dialog = clearSet();
		// The level rose from 0 to 1 while the prompt is still open.
		assertEquals(1, Data.getInstance(game).getInt("game_max_index"));
		assertTrue(Fields.<android.media.MediaPlayer>get(MyApp.getInstance(), "mPopMusic").isPlaying());
		// The set is not replaced while a dialog is open.
		assertSame(before, idioms());
		dialog.findViewById(R.id.id_btn_idlg_nextset).performClick();
		// The dismiss listener runs from the main looper, so idling is needed before
		// offerOrNextSet acts.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// then the ad-removal offer, one after the other
		Dialog offer = ShadowDialog.getLatestDialog();
		// A fresh test has no downloads and no offers yet today, so the offer appears.
		assertTrue(offer instanceof ClearAdDialog && offer.isShowing());
		assertSame(before, idioms());
		offer.findViewById(R.id.id_clear_ad_no).performClick();
		// Declining dismisses the offer, and its dismiss listener loads the next set.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(before, idioms());
		assertEquals("1", text(game.getWindow().getDecorView(), R.id.id_game_title));
		// Skipping the prompt stored no name.
		assertEquals("", Data.getInstance(game).getString("user_name"));
	}

	@Test
	public void joiningAfterClearedSetStoresNameAndInsertsIt() throws Exception {
		RankingServer server = TestMyApp.startRankingServer();
		// ads removed: no offer follows
		Data.getInstance(game).putInt(AdDownloadCount.DATA_AD_DOWNLOAD_NUM, 3);
		try {
			Dialog dialog = clearSet();
			dialog.findViewById(R.id.id_btn_idlg_ok).performClick();
			// The field is still empty: a toast, and the dialog stays open.
			assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
			assertTrue(dialog.isShowing());

			((EditText) dialog.findViewById(R.id.id_edit_idlg_info)).setText("小明");
			dialog.findViewById(R.id.id_btn_idlg_ok).performClick();
			assertFalse(dialog.isShowing());
			assertEquals("小明", Data.getInstance(game).getString("user_name"));
			// The insert runs in the background; the test waits until the server lists it.
			TestMyApp.await(() -> TestMyApp.ranking().data.size() == 1);
			AppList joined = TestMyApp.ranking().data.get(0);
			assertEquals("小明", joined.name);
			assertEquals(1, joined.grade);
			assertEquals("woqu", joined.id);

			List<ChengYu> before = idioms();
			// with a name stored, the next cleared set asks for none and loads the next at once
			assertSame(dialog, clearSet());
			assertNotSame(before, idioms());
		} finally {
			server.stop();
		}
	}

	@Test
	public void shareSendsBoardImageToQZone() {
		game.findViewById(R.id.id_btn_share).performClick();
		QZoneShareContent content = UMServiceFactory.getUMSocialService("com.umeng.share").getShareMedia();
		GridView board = game.findViewById(R.id.boardGridView);
		assertEquals(BoardGridView.WORD_NUM, board.getAdapter().getCount());
		// A child per cell shows the grid was laid out before the image was taken.
		assertEquals(BoardGridView.WORD_NUM, board.getChildCount());
		// A non-zero width shows a real bitmap was captured.
		assertTrue(content.getShareImage().getBitmap().getWidth() > 0);
	}

	@Test
	public void offerFollowsClearedSetAndLeadsToClearAdActivity() {
		// With a name stored, the offer comes straight after the cleared set.
		Data.getInstance(game).putString("user_name", "小明");
		List<ChengYu> before = idioms();
		Dialog offer = clearSet();
		assertTrue(offer instanceof ClearAdDialog && offer.isShowing());
		// Accepting opens ClearAdActivity and also closes the offer, whose dismissal loads the
		// next set.
		offer.findViewById(R.id.id_clear_ad_yes).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ClearAdActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertFalse(offer.isShowing());
		assertNotSame(before, idioms());
		// The shown offer counts once toward the day's limit.
		assertEquals(1, Data.getInstance(game).getInt(AdDownloadCount.DATA_USING_COUNT));
	}
}
