/*
 * Grid of word buttons. updateData swaps in a new WordButton list, sets eight columns and
 * reattaches the inner adapter so the grid redraws. The adapter binds each WordButton to the
 * Button in its cell and records the cell position in mIndex. Clicks are forwarded to the listener
 * set by setOnWordButtonClickListen. Every bound cell replays a scale animation.
 */
package com.obviren.xiaochu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.obviren.frame.utils.Util;
import com.obviren.xiaochu.R;
import com.obviren.xiaochu.model.IWordButtonClickListen;
import com.obviren.xiaochu.model.WordButton;

import java.util.ArrayList;
import java.util.List;

public class BoardGridView extends GridView {
	public static final int WORD_NUM = 24;
	private Animation animation;
	private List<WordButton> mArrayList = new ArrayList<WordButton>();
	private Context ctx;

	IWordButtonClickListen mClickListen = null;

	public BoardGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.ctx = context;

		// myGridAdapter is a field initializer, so it is already built when this constructor body
		// runs.
		setAdapter(myGridAdapter);
	}

	private BoardGridAdapter myGridAdapter = new BoardGridAdapter();

	class BoardGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return mArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int i, View view, ViewGroup parent) {
			final WordButton button = mArrayList.get(i);
			if (null == view) {
				// The animation is loaded only when a new cell is inflated, and the one field is
				// shared by all cells.
				animation = AnimationUtils.loadAnimation(ctx, R.anim.scale);
				view = Util.getView(ctx, R.layout.self_ui_gridview_item);
			}
			button.mIndex = i;
			// the shown view is the one returned last for this position, new or recycled
			if (view.findViewById(R.id.itemBtn) != button.mMyButton) {
				// When the cell's Button differs from the stored one, the WordButton adopts it and
				// attaches a listener that captures this WordButton.
				button.mMyButton = (Button) view.findViewById(R.id.itemBtn);
				button.mMyButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (null != mClickListen) {
							mClickListen.OnClick(button);
						}
					}
				});

			}
			button.mMyButton.setText(button.mWordString);
			view.startAnimation(animation);
			return view;
		}
	}

	public void updateData(List<WordButton> list) {
		this.mArrayList = list;

		// Example: a list of 24 entries, matching WORD_NUM, lays out as three rows of eight.
		setNumColumns(8);
		// Reattaching the adapter makes the grid rebuild against the list just assigned.
		setAdapter(myGridAdapter);
	}

	public void setOnWordButtonClickListen(IWordButtonClickListen listen) {
		mClickListen = listen;
	}

}
