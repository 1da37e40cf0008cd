// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * The news and calendar hosts, which the app reaches by absolute URLs (rewritten to this server):
 * JSON-body POSTs answered as {"response":{"data":{"list":...}}}, and calendar GETs answered as
 * {"data":...}. Seed news carry their age in minutes before the server started. Invest school
 * groups (index/new_user_ask, in the envelope) come from /backend/news.json.
 */
public class NewsEndpoints implements Area {
    private static final int PAGE_SIZE = 20;
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            .withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm")
            .withZone(ZoneId.systemDefault());

    /** news.json as text; "{host}/" is replaced by the requested server's base URL. */
    private String newsSeed;

    @Override
    public void register(Routes routes, State state) {
        try (InputStream in = NewsEndpoints.class.getResourceAsStream("/backend/news.json")) {
            newsSeed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        routes.api("index/new_user_ask", this::investSchool);
        routes.raw("index/get_hotspot_data", this::hotspotData);
        routes.raw("index/get_hotspot_tag", this::hotspotTags);
        routes.raw("index/get_consult", this::consult);
        routes.raw("get/data", this::calendar);
        routes.raw("getDataById", this::calendarDetail);
    }

    /**
     * Items of one tag ({add_time, add_name, title, content}), a page of 20. With "type":"top" the
     * list is hotspot_data itself, otherwise hotspot_data is {tag: list}.
     */
    private Object hotspotData(Call call) {
        JsonObject data = call.json.getAsJsonObject("data");
        String tag = data.get("hotspot_tag").getAsString();
        int page = data.has("page") ? data.get("page").getAsInt() : 1;
        JsonArray items = new JsonArray();
        int index = 0;
        for (JsonElement element : call.state.seed.getAsJsonArray("hotspot")) {
            JsonObject seed = element.getAsJsonObject();
            if (seed.get("tag").getAsString().equals(tag) && index++ / PAGE_SIZE == page - 1) {
                JsonObject item = new JsonObject();
                item.addProperty("add_time", DATE_TIME.format(published(call.state, seed)));
                item.addProperty("add_name", seed.get("add_name").getAsString());
                item.addProperty("title", seed.get("title").getAsString());
                item.addProperty("content", seed.get("content").getAsString());
                items.add(item);
            }
        }
        JsonObject list = new JsonObject();
        if (data.has("type") && data.get("type").getAsString().equals("top")) {
            list.add("hotspot_data", items);
        } else {
            JsonObject byTag = new JsonObject();
            byTag.add(tag, items);
            list.add("hotspot_data", byTag);
        }
        return response(list);
    }

    /** hotspot_tags: the distinct tags of the seed news, in order. */
    private Object hotspotTags(Call call) {
        JsonArray tags = new JsonArray();
        for (JsonElement element : call.state.seed.getAsJsonArray("hotspot")) {
            JsonElement tag = element.getAsJsonObject().get("tag");
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        JsonObject list = new JsonObject();
        list.add("hotspot_tags", tags);
        return response(list);
    }

    /** Latest news: [{time, data:{title, content}}], newest first. */
    private Object consult(Call call) {
        JsonArray items = new JsonArray();
        for (JsonElement element : call.state.seed.getAsJsonArray("consult")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject text = new JsonObject();
            text.addProperty("title", seed.get("title").getAsString());
            text.addProperty("content", seed.get("content").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("time", TIME.format(published(call.state, seed)));
            item.add("data", text);
            items.add(item);
        }
        return response(items);
    }

    /**
     * CalendarBean list for start_date..end_date (yyyy-MM-dd): each seed event on its weekdays;
     * actual is filled once its time has passed.
     */
    private Object calendar(Call call) {
        LocalDate end = LocalDate.parse(call.param("end_date"));
        LocalDateTime now = LocalDateTime.now();
        JsonArray items = new JsonArray();
        for (LocalDate date = LocalDate.parse(call.param("start_date")); !date.isAfter(end); date = date.plusDays(1)) {
            boolean first = true;
            for (JsonElement element : call.state.seed.getAsJsonArray("calendar")) {
                JsonObject seed = element.getAsJsonObject();
                if (!seed.getAsJsonArray("weekdays").contains(new JsonPrimitive(date.getDayOfWeek().getValue()))) {
                    continue;
                }
                boolean published = !date.atTime(LocalTime.parse(seed.get("time").getAsString())).isAfter(now);
                JsonObject item = new JsonObject();
                item.addProperty("cateId", date + "-" + seed.get("id").getAsString());
                item.addProperty("pub_time", seed.get("time").getAsString());
                item.addProperty("country", seed.get("country").getAsString());
                item.addProperty("flag_url", seed.get("flag_url").getAsString());
                item.addProperty("country_count", 1);
                item.addProperty("time_period", seed.get("time_period").getAsString());
                item.addProperty("indicator_name", seed.get("indicator_name").getAsString());
                item.addProperty("title", seed.get("country").getAsString() + seed.get("time_period").getAsString()
                        + seed.get("indicator_name").getAsString());
                item.addProperty("unit", seed.get("unit").getAsString());
                item.addProperty("previous", seed.get("previous").getAsString());
                item.addProperty("consensus", seed.get("consensus").getAsString());
                item.addProperty("actual", published ? seed.get("actual").getAsString() : "");
                item.addProperty("revised", "");
                item.addProperty("statusName", published ? "已公布" : "未公布");
                item.addProperty("star", seed.get("star").getAsInt());
                item.addProperty("starImg", "");
                item.addProperty("affect", seed.get("affect").getAsInt());
                item.addProperty("isImportant", seed.get("star").getAsInt() >= 4 ? 1 : 0);
                item.addProperty("isFirst", first ? 1 : 0);
                item.addProperty("data_id", seed.get("data_id").getAsString());
                item.addProperty("detailId", seed.get("data_id").getAsString());
                items.add(item);
                first = false;
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", items);
        return body;
    }

    /** {"data": CalendarDetail} of the indicator id, or {"data": null}. */
    private Object calendarDetail(Call call) {
        JsonObject body = new JsonObject();
        body.add("data", JsonNull.INSTANCE);
        for (JsonElement element : call.state.seed.getAsJsonArray("calendar_details")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(call.param("id"))) {
                body.add("data", element);
            }
        }
        return body;
    }

    /** InvestSchoolGroupBean list: [{title, item:[{title, desc, img, link}]}], one group per tab. */
    private Object investSchool(Call call) {
        String seed = newsSeed.replace("{host}/", call.url.resolve("/").toString());
        return JsonParser.parseString(seed).getAsJsonObject().getAsJsonArray("invest_school");
    }

    private static Instant published(State state, JsonObject seed) {
        return Instant.ofEpochMilli(state.startTime - seed.get("minutes_ago").getAsLong() * 60_000);
    }

    private static JsonObject response(JsonElement list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject response = new JsonObject();
        response.add("data", data);
        JsonObject body = new JsonObject();
        body.add("response", response);
        return body;
    }
}
