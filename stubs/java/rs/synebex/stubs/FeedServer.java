package rs.synebex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Replacement for the app's feed server and crash-report server, which can't be had here. It
 * listens on 127.0.0.1 port 80; a hosts file (stubs/hosts) points the servers' names at it.
 *
 * Data format: the data folder holds one file per feed section, section1.xml to section11.xml, in
 * the feed's own format, an articles element with one article element per item, named as the
 * loaders read them. An article may also carry sport, league and program elements telling where it
 * belongs; the loaders pass over them. A query's sport, league and program select the articles
 * whose element of that name matches (sport 7, all sports, selects every sport), and pagenum picks
 * the page, 20 articles a page, in file order. Any other GET serves the file of that name from the
 * folder's pictures/ folder. POST /report.php appends its decoded form field content to the
 * reports file.
 *
 * Run on its own: java stubs/java/rs/synebex/stubs/FeedServer.java DATA_FOLDER REPORTS_FILE
 */
public class FeedServer {
	public static final int PAGE_SIZE = 20;
	public static final String ALL_SPORTS = "7";
	private static final String[] SELECTORS = {"sport", "league", "program"};

	public static HttpServer start(final File data, final File reports) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			try {
				String path = exchange.getRequestURI().getPath();
				if ("POST".equals(exchange.getRequestMethod()) && path.equals("/report.php")) {
					report(exchange, reports);
				} else if (path.equals("/android/data.php")) {
					feed(exchange, data);
				} else {
					File picture = new File(new File(data, "pictures"), new File(path).getName());
					if (picture.isFile()) {
						send(exchange, 200, Files.readAllBytes(picture.toPath()));
					} else {
						send(exchange, 404, new byte[0]);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, 500, new byte[0]);
			}
		});
		server.start();
		return server;
	}

	private static void report(HttpExchange exchange, File reports) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String content = query(body).get("content");
		if (content == null) {
			send(exchange, 400, new byte[0]);
			return;
		}
		try (OutputStream out = new FileOutputStream(reports, true)) {
			out.write((content + "\n").getBytes(StandardCharsets.UTF_8));
		}
		send(exchange, 200, new byte[0]);
	}

	private static void feed(HttpExchange exchange, File data) throws Exception {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		File file = new File(data, "section" + query.get("section") + ".xml");
		if (!file.isFile()) {
			send(exchange, 404, new byte[0]);
			return;
		}
		Document source = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		Document answer = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element articles = answer.createElement("articles");
		answer.appendChild(articles);

		int page = query.containsKey("pagenum") ? Integer.parseInt(query.get("pagenum")) : 1;
		int first = (page - 1) * PAGE_SIZE;
		int last = query.containsKey("pagenum") ? first + PAGE_SIZE : Integer.MAX_VALUE;
		int index = 0;
		NodeList items = source.getDocumentElement().getElementsByTagName("article");
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			if (selected(item, query)) {
				if (index >= first && index < last) {
					articles.appendChild(answer.importNode(item, true));
				}
				index++;
			}
		}

		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		StringWriter xml = new StringWriter();
		transformer.transform(new DOMSource(answer), new StreamResult(xml));
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		send(exchange, 200, xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static boolean selected(Element item, Map<String, String> query) {
		for (String name : SELECTORS) {
			String wanted = query.get(name);
			if (wanted == null || (name.equals("sport") && wanted.equals(ALL_SPORTS))) {
				continue;
			}
			NodeList values = item.getElementsByTagName(name);
			if (values.getLength() == 0 || !wanted.equals(values.item(0).getTextContent().trim())) {
				return false;
			}
		}
		return true;
	}

	private static Map<String, String> query(String text) {
		Map<String, String> values = new HashMap<String, String>();
		if (text != null) {
			for (String pair : text.split("&")) {
				int split = pair.indexOf('=');
				if (split > 0) {
					values.put(URLDecoder.decode(pair.substring(0, split), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("usage: FeedServer DATA_FOLDER REPORTS_FILE");
			System.exit(2);
		}
		start(new File(args[0]), new File(args[1]));
		System.out.println("Serving " + args[0] + " on http://127.0.0.1:80, reports to " + args[1]);
	}
}
