// Stand-in for the app's back end: latest-app.apk, the newer version DownloadNewVersionTask fetches,
// built here as a small zip archive naming the application version of the data.
package com.cyvatix.merchant.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class UpdateApi {
    private UpdateApi() {
    }

    static void register() {
        ApiServer.registerRaw("latest-app.apk", exchange -> {
            byte[] apk = apk();
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(apk);
            }
        });
    }

    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            synchronized (StandIn.class) {
                zip.write(StandIn.data.get("app_version").getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }
}
