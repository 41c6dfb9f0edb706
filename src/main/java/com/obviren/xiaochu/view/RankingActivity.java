/*
 * Shows the ranking fetched on create. onCreate asks RankingUtils for the list with itself as
 * listener. onRankingResult turns each returned entry into a row of place, name and grade for a
 * SimpleAdapter. A failed fetch or an empty list leaves the list blank and shows a toast instead.
 */
package com.obviren.xiaochu.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.obviren.frame.utils.ToastUtils;
import com.obviren.xiaochu.BaseActivity;
import com.obviren.xiaochu.R;
import com.obviren.xiaochu.ranking.AppList;
import com.obviren.xiaochu.ranking.PushList;
import com.obviren.xiaochu.ranking.RankingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ranking list from the ranking server: place, name and grade.
 */
public class RankingActivity extends BaseActivity implements RankingUtils.OnRankingResultListener {

	private ListView mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);
		mList = (ListView) findViewById(R.id.id_ranking_list);
		findViewById(R.id.id_ranking_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		new RankingUtils().getRanking(this);
	}

	@Override
	public void onRankingResult(int resultCode, PushList result) {
		// A resultCode of 0 is treated as failure and short-circuits before result is read. Any
		// other code with null or empty data gets the "no data" toast.
		if (resultCode == 0 || result.data == null || result.data.isEmpty()) {
			ToastUtils.show(mCtx, resultCode == 0 ? "排行榜获取失败" : "排行榜暂无数据");
			return;
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (AppList app : result.data) {
			Map<String, Object> row = new HashMap<String, Object>();
			// Places are 1-based and follow the server's order: the first entry gets 1, the tenth
			// gets 10.
			row.put("index", rows.size() + 1);
			row.put("name", app.name);
			row.put("grade", app.grade);
			rows.add(row);
		}
		// The three keys pair, in order, with the three view ids of item_ranking.
		mList.setAdapter(new SimpleAdapter(mCtx, rows, R.layout.item_ranking, new String[] { "index", "name",
				"grade" }, new int[] { R.id.id_item_ranking_index, R.id.id_item_ranking_name,
				R.id.id_item_ranking_value }));
	}
}
