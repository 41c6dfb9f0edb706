package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's ranking server, which cannot be had here: a small HTTP server on this
 * machine (JDK only) that answers RankingUtils on /app/xiaochu_ranking.php and keeps its entries
 * in memory. action=s lists them, highest grade first; i inserts id, grade and name; u sets the
 * grade of a name. Every answer is {"result":1|0,"msg":…,"data":[{"id":…,"grade":…,"name":…}]}.
 * Start it with: mvn -q compile && mvn -q exec:java -Dexec.mainClass=server.RankingServer -Dexec.args=18765
 */
public class RankingServer implements HttpHandler {
	private final List<Map<String, Object>> mEntries = new ArrayList<Map<String, Object>>();
	private final HttpServer mServer;

	public RankingServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/app/xiaochu_ranking.php", this);
	}

	public static void main(String[] args) throws IOException {
		new RankingServer(Integer.parseInt(args[0])).start();
	}

	public void start() {
		mServer.start();
	}

	public void stop() {
		mServer.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "utf-8") : "");
		}
		String action = query.get("action");
		int result = 1;
		String msg = "ok";
		if ("i".equals(action)) {
			Map<String, Object> entry = new LinkedHashMap<String, Object>();
			entry.put("id", query.get("id"));
			entry.put("grade", Integer.parseInt(query.get("grade")));
			entry.put("name", query.get("name"));
			mEntries.add(entry);
		} else if ("u".equals(action)) {
			result = 0;
			msg = "no such name";
			for (Map<String, Object> entry : mEntries) {
				if (entry.get("name").equals(query.get("name"))) {
					entry.put("grade", Integer.parseInt(query.get("grade")));
					result = 1;
					msg = "ok";
				}
			}
		} else if (!"s".equals(action)) {
			result = 0;
			msg = "unknown action";
		}
		mEntries.sort((a, b) -> (Integer) b.get("grade") - (Integer) a.get("grade"));
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("result", result);
		answer.put("msg", msg);
		answer.put("data", mEntries);
		byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
