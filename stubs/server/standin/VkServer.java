package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for VK's API and sign-in, which can't be reached here: a server on this machine that
 * keeps the walls of the posts in a JSON file (an array of VK post objects, as wall.get gives
 * them, newest first) and answers wall.get (paged by offset and count), wall.getById (by
 * fromId_postId keys) and wall.post (with a token it gave out) the way VK's API does, errors
 * included. Its sign-in, /authorize, signs anyone in as a new user and redirects back with a
 * token.
 *
 * Run: java standin.VkServer WALL.json [PORT], then start the app with -Dvk.server=http://127.0.0.1:PORT
 */
public class VkServer {
	/** owner id: its posts, newest first */
	private final Map<String, List<JsonObject>> walls = new HashMap<String, List<JsonObject>>();
	/** token: user id */
	private final Map<String, String> tokens = new HashMap<String, String>();
	private int users = 0;
	private final HttpServer http;

	public VkServer(File wall, int port) throws IOException {
		InputStreamReader reader = new InputStreamReader(new FileInputStream(wall), "UTF-8");
		for (JsonElement post : JsonParser.parseReader(reader).getAsJsonArray()) {
			wallOf(post.getAsJsonObject().get("owner_id").getAsString()).add(post.getAsJsonObject());
		}
		reader.close();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/method/", this::method);
		http.createContext("/authorize", this::authorize);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		VkServer server = new VkServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8765);
		System.out.println("VK stand-in at " + server.url());
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private List<JsonObject> wallOf(String ownerId) {
		if (!walls.containsKey(ownerId)) {
			walls.put(ownerId, new ArrayList<JsonObject>());
		}
		return walls.get(ownerId);
	}

	/**
	 * The first part of the key is compared with from_id, whereas VK keys wall.getById posts by
	 * owner id; the two are equal only for posts made by the wall's owner.
	 */
	private JsonObject find(String key) {
		String[] ids = key.split("_");
		for (List<JsonObject> wall : walls.values()) {
			for (JsonObject post : wall) {
				if (ids.length == 2 && post.get("from_id").getAsString().equals(ids[0]) && post.get("id").getAsString().equals(ids[1])) {
					return post;
				}
			}
		}
		return null;
	}

	private void method(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange);
		String name = exchange.getRequestURI().getPath().substring("/method/".length());
		JsonObject answer = new JsonObject();
		if (name.equals("wall.get") && params.containsKey("owner_id")) {
			List<JsonObject> wall = wallOf(params.get("owner_id"));
			int offset = Math.min(number(params.get("offset"), 0), wall.size());
			int count = Math.min(number(params.get("count"), 20), 100);
			JsonArray items = new JsonArray();
			for (JsonObject post : wall.subList(offset, Math.min(offset + count, wall.size()))) {
				items.add(post);
			}
			JsonObject response = new JsonObject();
			response.addProperty("count", wall.size());
			response.add("items", items);
			answer.add("response", response);
		} else if (name.equals("wall.getById") && !params.getOrDefault("posts", "").isEmpty()) {
			JsonArray response = new JsonArray();
			for (String key : params.get("posts").split(",")) {
				JsonObject post = find(key.trim());
				if (post != null) {
					response.add(post);
				}
			}
			answer.add("response", response);
		} else if (name.equals("wall.post") && !tokens.containsKey(params.get("access_token"))) {
			answer = error(5, "User authorization failed: invalid access_token");
		} else if (name.equals("wall.post")) {
			String user = tokens.get(params.get("access_token"));
			List<JsonObject> wall = wallOf(params.getOrDefault("owner_id", user));
			JsonObject post = new JsonObject();
			post.addProperty("id", wall.isEmpty() ? 1 : wall.get(0).get("id").getAsInt() + 1);
			post.addProperty("owner_id", Integer.parseInt(params.getOrDefault("owner_id", user)));
			post.addProperty("from_id", Integer.parseInt(user));
			post.addProperty("date", System.currentTimeMillis() / 1000);
			post.addProperty("text", params.getOrDefault("message", ""));
			JsonArray attachments = new JsonArray();
			// Only wall attachments are kept, and photos or any other attachment type are silently
			// dropped, unlike VK's wall.post.
			for (String attachment : params.getOrDefault("attachments", "").split(",")) {
				JsonObject original = attachment.startsWith("wall") ? find(attachment.substring(4)) : null;
				if (original != null) {
					JsonObject wallAttachment = new JsonObject();
					wallAttachment.addProperty("type", "wall");
					wallAttachment.add("wall", original);
					attachments.add(wallAttachment);
				}
			}
			post.add("attachments", attachments);
			wall.add(0, post);
			JsonObject response = new JsonObject();
			response.addProperty("post_id", post.get("id").getAsInt());
			answer.add("response", response);
		} else if (name.startsWith("wall.")) {
			answer = error(100, "One of the parameters specified was missing or invalid");
		} else {
			answer = error(3, "Unknown method passed");
		}
		send(exchange, 200, answer.toString());
	}

	private static JsonObject error(int code, String message) {
		JsonObject error = new JsonObject();
		error.addProperty("error_code", code);
		error.addProperty("error_msg", message);
		JsonObject answer = new JsonObject();
		answer.add("error", error);
		return answer;
	}

	/** Signs a new user in and redirects to redirect_uri with the token, as VK's implicit flow does. */
	private void authorize(HttpExchange exchange) throws IOException {
		String redirect = params(exchange).get("redirect_uri");
		if (redirect == null) {
			send(exchange, 400, "redirect_uri is missing");
			return;
		}
		String user = String.valueOf(++users);
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user);
		exchange.getResponseHeaders().set("Location", redirect + "#access_token=" + token + "&expires_in=86400&user_id=" + user);
		send(exchange, 302, "");
	}

	private static int number(String value, int otherwise) {
		return value == null ? otherwise : Integer.parseInt(value);
	}

	/** The query's and the form body's parameters. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			body.write(buffer, 0, len);
		}
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, String> params = new HashMap<String, String>();
		for (String param : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
			String[] pair = param.split("=", 2);
			if (pair.length == 2) {
				params.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
