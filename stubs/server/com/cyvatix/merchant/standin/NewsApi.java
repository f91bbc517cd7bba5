// Stand-in for the app's back end: news/getalldata, the news newest first (the data's last first),
// PER_PAGE a page; next_page_url names the next page, "" on the last; no news at all is code 101.
package com.cyvatix.merchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.cyvatix.merchant.standin.ApiServer.obj;
import static com.cyvatix.merchant.standin.ApiServer.reply;

final class NewsApi {
    private static final int PER_PAGE = 2;

    private NewsApi() {
    }

    static void register() {
        ApiServer.registerAuthed("news/getalldata", req -> {
            JsonArray news = StandIn.data.getAsJsonArray("news");
            if (news.size() == 0) {
                return reply(false, 101, "No news yet", null);
            }
            int page = req.field("page") == null ? 1 : Integer.parseInt(req.field("page"));
            JsonArray items = new JsonArray();
            for (int i = news.size() - 1 - (page - 1) * PER_PAGE; i >= 0 && items.size() < PER_PAGE; i--) {
                JsonObject n = news.get(i).getAsJsonObject();
                items.add(obj("name", n.get("name"), "brief", n.get("brief"), "content", n.get("content"), "image", n.get("image")));
            }
            String next = page * PER_PAGE < news.size() ? "news/getalldata?page=" + (page + 1) : "";
            return AccountApi.ok(obj("items", items, "next_page_url", next));
        });
    }
}
