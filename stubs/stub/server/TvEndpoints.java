// Stand-in server part: the PEO TV guide and movie endpoints, over data.json's tvGuide and movies.
package stub.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TvEndpoints {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    public static void register(Endpoints e) {
        e.routes.put("tvguideURL", req -> tvGuide(e.data, req));
        e.routes.put("movies_apiURL", req -> Reply.ok(e.data.movies));
        e.routes.put("tvImage", req -> tvImage(e.data, req));
    }

    /** Query name: a package image or channel logo, a 48 px square PNG of its solid colour, the size of a card's icon. */
    static Reply tvImage(Data data, Request req) throws java.io.IOException {
        String colour = data.tvImages.get(req.param("name"));
        return colour == null ? Reply.error(404, "No such TV image.") : Reply.ok(OffersEndpoints.png(colour, 48, 48));
    }

    /**
     * GET, query channel (name without spaces or hyphens) and date (yyyyMMdd): that day's
     * programmes of the channel, for the nine days from two days ago to six ahead; start and stop
     * are yyyyMMddHHmm, the last one stopping at the next midnight. Another day or an unknown
     * channel has a schedule with no channel.
     */
    static Reply tvGuide(Data data, Request req) {
        LocalDate day;
        try {
            day = LocalDate.parse(req.param("date"), DAY);
        } catch (DateTimeParseException ex) {
            return Reply.error(400, "Invalid date.");
        }
        LocalDate today = LocalDate.now();
        List<List<String>> programmes = data.tvGuide.get(req.param("channel"));
        Map<String, Object> schedule = new LinkedHashMap<>();
        if (programmes != null && !day.isBefore(today.minusDays(2)) && !day.isAfter(today.plusDays(6))) {
            String date = day.format(DAY);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < programmes.size(); i++) {
                List<String> p = programmes.get(i);
                Map<String, Object> programme = new LinkedHashMap<>();
                programme.put("title", p.get(1));
                programme.put("date", date);
                programme.put("start", date + p.get(0));
                programme.put("stop", i + 1 < programmes.size() ? date + programmes.get(i + 1).get(0) : day.plusDays(1).format(DAY) + "0000");
                programme.put("genre", p.get(2));
                programme.put("subgenre", p.get(3));
                programme.put("languagename", "English");
                programme.put("desc", p.get(1) + " on " + req.param("channel") + ".");
                programme.put("programmeurl", p.get(1).replace(" ", "").toLowerCase() + ".png");
                programme.put("channelid", req.param("channel"));
                list.add(programme);
            }
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("channeldisplayname", req.param("channel"));
            channel.put("programme", list);
            schedule.put("channel", List.of(channel));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Schedule", schedule);
        return Reply.ok(body);
    }
}
