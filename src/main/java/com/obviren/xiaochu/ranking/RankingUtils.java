/*
 * Sends ranking requests as HTTP GET calls. Each public request builds a URL from a fixed base, an
 * action letter and its parameters, then hands it to execute. execute runs getJsonData on a
 * background AsyncTask. Back on the UI thread, it parses the body with Gson into a PushList and
 * reports code 1 to the listener, or code 0 with null when the body is empty or parsing fails.
 * getJsonData stores any exception text in mErrMsg, which getErrInfo returns; nothing in this
 * class resets that field after a later success.
 */
package com.obviren.xiaochu.ranking;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

public class RankingUtils {

	public interface OnRankingResultListener {
		void onRankingResult(int resultCode, PushList result);
	}

	/**
	 * 获取最后更新的错误信息
	 */
	public String getErrInfo() {
		return mErrMsg == null ? "" : mErrMsg;
	}

	private String mErrMsg;

	/**
	 * The host is read from the ranking.host system property when the class loads, with the
	 * default shown as the fallback; every action string is appended right after action=.
	 */
	private static final String URL = "http://" + System.getProperty("ranking.host", "ranking.example")
			+ "/app/xiaochu_ranking.php?action=";

	private void execute(final String url, final OnRankingResultListener listener) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return getJsonData(url);
			}

			@Override
			protected void onPostExecute(String result) {
				Log.i("TAG", String.valueOf(result));
				// An empty or null body comes from a non-200 status, an exception in getJsonData
				// or an empty response, and is reported as code 0 with null.
				if (TextUtils.isEmpty(result)) {
					if (listener != null) {
						listener.onRankingResult(0, null);
					}
				} else {
					try {
						Type type = new TypeToken<PushList>() {
						}.getType();
						Gson gson = new Gson();
						if (listener != null) {
							// Parsing happens only when a listener exists; a Gson failure goes to
							// the catch below and becomes code 0.
							PushList ranks = gson.fromJson(result, type);
							listener.onRankingResult(1, ranks);
						}
					} catch (Exception e) {
						if (listener != null) {
							Log.i("TAG", e.getMessage());
							listener.onRankingResult(0, null);
						}
					}
				}
			}
		}.execute();
	}

	public void getRanking(OnRankingResultListener listener) {
		String url = URL + "s";
		execute(url, listener);
	}

	public void updateGrade(AppList appList, OnRankingResultListener listener) {
		// Example: name "Tom Lee" with grade 90 yields ...?action=u&name=Tom+Lee&grade=90, because
		// URLEncoder turns spaces into plus signs.
		String url = URL + "u" + "&name=" + encode(appList.name) + "&grade=" + appList.grade;
		execute(url, listener);

	}

	public void insert(AppList appList, final OnRankingResultListener listener) {
		String url = URL + "i" + "&id=" + encode(appList.id) + "&grade=" + appList.grade + "&name="
				+ encode(appList.name);
		execute(url, listener);
	}

	/**
	 * 对请求参数进行URL编码
	 */
	private static String encode(String value) {
		try {
			// String.valueOf turns a null value into the text null, so a missing field is sent as
			// that word instead of throwing.
			return URLEncoder.encode(String.valueOf(value), "utf-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	final String getJsonData(String url) {
		String jsonData = null;
		HttpGet request = new HttpGet(url);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			// Any status other than 200 leaves jsonData null without touching mErrMsg.
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				jsonData = EntityUtils.toString(response.getEntity(), "utf-8");
			}
		} catch (Exception e) {
			mErrMsg = e.toString();
		} finally {
			// Runs on success and failure alike, releasing the client that was created for this
			// single call.
			client.getConnectionManager().shutdown();
		}
		return jsonData;
	}

}
