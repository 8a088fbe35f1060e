// Stand-in for the QSSO token service: answers /api/verifytoken.php from stubs/tokens.properties.
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class QssoServer {
    public static void main(String[] args) throws Exception {
        Properties tokens = new Properties();
        tokens.load(new FileReader("stubs/tokens.properties"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/verifytoken.php", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String user = null == query ? null : tokens.getProperty(URLDecoder.decode(query.replaceFirst("^token=", ""), "UTF-8"));
            String body = "{\"ret\":false}";
            if (null != user) {
                String[] f = user.split("\\|");
                body = "{\"ret\":true,\"data\":{\"userId\":\"" + f[0] + "\",\"userInfo\":{\"name\":\"" + f[1] + "\",\"ad_cn\":\"" + f[2]
                        + "\",\"dept\":[\"" + f[3].replace(",", "\",\"") + "\"],\"manager\":\"" + f[4] + "\"}}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }
}
