package com.lanmerio.stubserver;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Backend stand-in: the H5 pages that the start config (h5_url), the Me page and video items name,
 * under /h5/NAME. The task page calls the app's JS bridge and links to the app's web routes (goto,
 * tools, ts).
 */
class Pages {
    static void handle(BackendServer.Req req) throws IOException {
        String html = page(req.path.substring("/h5/".length()));
        if (html == null) {
            BackendServer.send(req.ex, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
        } else {
            BackendServer.send(req.ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String url(String name) {
        return BackendServer.store.base + "/h5/" + name;
    }

    static String page(String name) throws IOException {
        String base = BackendServer.store.base;
        switch (name) {
            case "about":
                return html("About", "<p>Veltezo: short videos from friends.</p>");
            case "agreement":
                return html("User agreement", "<p>Be kind. Share your own videos.</p>");
            case "inform":
                return html("Report", "<form method='post' action='" + base + "/app/report'>"
                        + "<input name='type' value='inform'><input name='file_id'><button>Report</button></form>");
            case "task":
                String invite = URLEncoder.encode("{\"activity\":\"invite\"}", "UTF-8");
                return html("Tasks", "<script>QDP_JSBridge.callNative('getTK', '{}', 'onToken')</script>"
                        + "<a href='" + base + "/goto?target=small_video_detail&file_id=f201'>Watch a video</a>"
                        + "<a href='" + base + "/tools?target=shareDialog&page=yq&param=" + invite + "'>Invite friends</a>"
                        + "<a href='" + base + "/tools?target=shareQrcode&param=" + invite + "'>Invite poster</a>"
                        + "<a href='" + base + "/ts?target=back'>Back</a>");
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>";
    }
}
