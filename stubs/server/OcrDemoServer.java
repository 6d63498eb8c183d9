package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.xiaoyi.ocrlibrary.OCRSDK;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Stand-in for the plain-http OCR demo page (http://cloud.baidu.com/aidemo) that Util.CarNumUtil posts
 * to, reached through the JVM's http.proxyHost/http.proxyPort: decodes the form's image (a base64 data
 * URL), hands it on to OCRSDK (tesseract) and answers {errno, msg, data{words_result{number}}}.
 */
public class OcrDemoServer {
    private static HttpServer sServer;

    /** Listens on 127.0.0.1 at port (0: any free one); returns the port to set as http.proxyPort. */
    public static int start(int port) throws IOException {
        sServer = LocalHttp.start(port, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!"/aidemo".equals(exchange.getRequestURI().getPath())) {
                    LocalHttp.reply(exchange, 404, "{}");
                    return;
                }
                String image = "";
                for (String pair : LocalHttp.read(exchange).split("&")) {
                    if (pair.startsWith("image=")) {
                        image = URLDecoder.decode(pair.substring(6), "UTF-8");
                    }
                }
                File file = File.createTempFile("aidemo", ".png");
                Files.write(file.toPath(), Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1)));
                StringBuilder number = new StringBuilder();
                for (OCRSDK.TextLine line : OCRSDK.getInstance().getLines(file.getAbsolutePath())) {
                    number.append(line.text.replace(" ", ""));
                }
                file.delete();
                JsonObject words = new JsonObject();
                words.addProperty("number", number.toString());
                JsonObject data = new JsonObject();
                data.add("words_result", words);
                JsonObject res = new JsonObject();
                res.addProperty("errno", 0);
                res.addProperty("msg", "success");
                res.add("data", data);
                LocalHttp.reply(exchange, 200, res.toString());
            }
        });
        return sServer.getAddress().getPort();
    }

    public static void stop() {
        sServer.stop(0);
    }
}
