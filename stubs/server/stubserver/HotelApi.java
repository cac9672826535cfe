// Stand-in for the hotel endpoints of the app's REST server (banners, search, rooms, prices, gallery,
// reviews, location, pages): answers computed from seed.json and the bookings, wallet and reviews in State.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer.Refused;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

final class HotelApi {
    static final int REVIEWS_PER_PAGE = 5;
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);

    static void register(StubServer s) {
        JsonObject seed = s.seed;
        JsonObject hotel = seed.getAsJsonObject("hotel");

        s.route("pages/banners.json", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("error", false);
            o.addProperty("message", "");
            o.addProperty("adults", hotel.get("max_adults").getAsInt());
            o.addProperty("kids", hotel.get("max_kids").getAsInt());
            o.addProperty("master_number", hotel.get("number").getAsString());
            o.add("response", urls(s, seed.getAsJsonArray("banners")));
            return Reply.json(o);
        });
        s.route("hotels/partners.json", req -> Reply.ok("", urls(s, seed.getAsJsonArray("partners"))));
        s.route("hotels/gallery.json", req -> {
            JsonObject g = seed.getAsJsonObject("gallery"), o = new JsonObject();
            o.add("images", urls(s, g.getAsJsonArray("images")));
            o.add("videos", urls(s, g.getAsJsonArray("videos")));
            return Reply.ok("", o);
        });
        s.route("hotels/location.json", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("hotel_location", str(hotel, "location"));
            o.addProperty("hotel_email", str(hotel, "email"));
            o.addProperty("hotel_contact", str(hotel, "number"));
            o.addProperty("hotel_number", str(hotel, "number"));
            o.addProperty("latitude", str(hotel, "latitude"));
            o.addProperty("longitude", str(hotel, "longitude"));
            o.add("contact", hotel.get("contact"));
            return Reply.ok("", o);
        });
        s.route("hotels/cms.json", req -> Reply.ok("", page(seed, req.need("slug", "Page"))));
        s.route("pages/cms.json", req -> {
            String slug = req.need("slug", "Page");
            StringBuilder html = new StringBuilder();
            if (slug.equals("faq")) {
                for (JsonElement e : seed.getAsJsonArray("faq")) {
                    html.append("<p><b>").append(str(e.getAsJsonObject(), "q")).append("</b><br>")
                            .append(str(e.getAsJsonObject(), "a")).append("</p>");
                }
            } else {
                html.append(page(seed, slug));
            }
            JsonObject o = new JsonObject();
            o.addProperty("description", html.toString());
            return Reply.ok("", o);
        });

        s.route("hotels/overview.json", req -> {
            Stay stay = new Stay(s, req);
            JsonObject o = stay.echo();
            double cheapest = 0;
            int available = 0;
            for (JsonElement c : seed.getAsJsonArray("categories")) {
                int free = free(s, c.getAsJsonObject(), stay.from, stay.to);
                available += free;
                if (free < stay.rooms.size()) continue;
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("plans")) {
                    double pay = payRate(p.getAsJsonObject()) * stay.rooms.size();
                    if (cheapest == 0 || pay < cheapest) cheapest = pay;
                }
            }
            o.addProperty("check_in_date", SHOWN.format(stay.from));
            o.addProperty("check_out_date", SHOWN.format(stay.to));
            o.addProperty("total_nights", String.valueOf(stay.nights));
            o.addProperty("hotel_check_in", str(hotel, "check_in"));
            o.addProperty("hotel_check_out", str(hotel, "check_out"));
            o.addProperty("total_guest", String.valueOf(stay.adults + stay.kids));
            o.addProperty("total_room", String.valueOf(stay.rooms.size()));
            o.addProperty("total_rooms", str(hotel, "rooms"));
            o.addProperty("available_rooms", String.valueOf(available));
            o.addProperty("floor", str(hotel, "floors"));
            o.addProperty("price", cheapest == 0 ? "0" : money(cheapest));
            o.addProperty("hotel_location", str(hotel, "location"));
            o.addProperty("latitude", str(hotel, "latitude"));
            o.addProperty("longitude", str(hotel, "longitude"));
            o.addProperty("description", str(hotel, "description"));
            o.addProperty("policy", str(hotel, "policy"));
            o.add("images", urls(s, hotel.getAsJsonArray("images")));
            o.add("free_service", hotel.get("free_service"));
            o.add("facility", hotel.get("facilities"));
            o.add("amenity", hotel.get("amenities"));
            o.add("distance", hotel.get("distance"));
            addRatings(o, allReviews(s));
            return Reply.ok(cheapest == 0 ? "Sold out for these dates" : "", o);
        });

        s.route("hotels/category.json", req -> {
            Stay stay = new Stay(s, req);
            JsonObject o = stay.echo();
            o.add("decode_room", stay.rooms);
            JsonArray rooms = new JsonArray();
            double rate = hotel.get("dollar_rate").getAsDouble();
            for (JsonElement ce : seed.getAsJsonArray("categories")) {
                JsonObject c = ce.getAsJsonObject();
                int free = free(s, c, stay.from, stay.to);
                if (free < stay.rooms.size()) continue;
                JsonObject room = new JsonObject();
                room.addProperty("category_id", str(c, "id"));
                room.addProperty("name", str(c, "name"));
                room.addProperty("image", url(s, str(c, "image")));
                room.addProperty("available_rooms", String.valueOf(free));
                JsonArray plans = new JsonArray();
                for (JsonElement pe : c.getAsJsonArray("plans")) {
                    JsonObject p = pe.getAsJsonObject(), plan = new JsonObject();
                    double total = p.get("rate").getAsDouble() * stay.rooms.size();
                    double pay = payRate(p) * stay.rooms.size();
                    plan.addProperty("category_plan_id", str(p, "id"));
                    plan.addProperty("plan_id", str(p, "plan_id"));
                    plan.addProperty("category_id", str(c, "id"));
                    plan.addProperty("planName", str(p, "name"));
                    plan.addProperty("planDescription", str(p, "description"));
                    plan.addProperty("total_rate", money(total));
                    plan.addProperty("pay_rate", money(pay));
                    plan.addProperty("total_rate_dollar", money(total / rate));
                    plan.addProperty("pay_rate_dollar", money(pay / rate));
                    plan.addProperty("off", p.get("off").getAsDouble());
                    plans.add(plan);
                }
                room.add("myplans", plans);
                rooms.add(room);
            }
            if (rooms.size() == 0) {
                throw new Refused("No room category has " + stay.rooms.size() + " rooms free for these dates");
            }
            o.add("rooms", rooms); // the categories replace the echoed rooms text; decode_room carries it
            return Reply.ok("", o);
        });

        s.route("hotels/details.json", req -> {
            Stay stay = new Stay(s, req);
            JsonObject[] cp = plan(seed, req.need("category_plan_id", "Plan"));
            Quote q = new Quote(s, req.get("user_id"), stay, cp[1], 0);
            JsonObject o = stay.echo();
            bookingFacts(s, o, stay, cp[0], cp[1]);
            o.addProperty("user_id", req.get("user_id"));
            o.addProperty("payHotel", str(hotel, "pay_at_hotel"));
            o.addProperty("plan_id", str(cp[1], "plan_id"));
            o.addProperty("planName", str(cp[1], "name"));
            o.addProperty("adult", String.valueOf(stay.adults));
            o.addProperty("kid", String.valueOf(stay.kids));
            o.addProperty("guest", String.valueOf(stay.adults + stay.kids));
            o.addProperty("total_nights", String.valueOf(stay.nights));
            o.addProperty("off", money(cp[1].get("off").getAsDouble()));
            o.addProperty("hotel_description", str(hotel, "description"));
            o.add("decode_room", stay.rooms);
            q.addTo(o);
            return Reply.ok("", o);
        });

        s.route("hotels/PromoCode.json", req -> {
            String category = req.need("category_id", "Room category");
            boolean known = false;
            for (JsonElement c : seed.getAsJsonArray("categories")) {
                known |= str(c.getAsJsonObject(), "id").equals(category);
            }
            if (!known) throw new Refused("Unknown room category");
            int amount = promo(seed, req.need("promo", "Promo code"));
            JsonObject o = new JsonObject();
            o.addProperty("inr", String.valueOf(amount));
            o.addProperty("dollar", money(amount / hotel.get("dollar_rate").getAsDouble()));
            return Reply.ok("Promo code applied: Rs." + amount + " off", o);
        });

        s.route("hotels/reviews.json", req -> {
            int page;
            try {
                page = Integer.parseInt(req.need("page_no", "Page number"));
            } catch (NumberFormatException e) {
                throw new Refused("Page number is not a number");
            }
            if (page < 1) throw new Refused("Page number starts at 1");
            List<JsonObject> all = allReviews(s);
            JsonObject o = new JsonObject();
            addRatings(o, all);
            JsonArray reviews = new JsonArray();
            for (int i = (page - 1) * REVIEWS_PER_PAGE; i < Math.min(all.size(), page * REVIEWS_PER_PAGE); i++) {
                reviews.add(all.get(i));
            }
            o.add("reviews", reviews);
            o.addProperty("page_no", page);
            o.addProperty("total_pages", (all.size() + REVIEWS_PER_PAGE - 1) / REVIEWS_PER_PAGE);
            return Reply.ok(reviews.size() == 0 ? "No more reviews" : "", o);
        });

        s.route("hotels/getBookingReviews.json", req -> {
            JsonObject booking = BookingApi.booking(s, req.need("booking_id", "Booking"), req.need("user_id", "User"));
            String id = str(booking, "review_id");
            for (JsonObject r : s.state.reviews) {
                if (str(r, "id").equals(id)) {
                    JsonObject o = r.deepCopy();
                    JsonArray medias = new JsonArray();
                    for (JsonElement m : r.getAsJsonArray("images")) {
                        JsonObject media = new JsonObject();
                        media.add("media", m);
                        medias.add(media);
                    }
                    o.add("medias", medias);
                    return Reply.ok("", o);
                }
            }
            throw new Refused("This booking has no review yet");
        });
    }

    /** The search a request names: its dates and the rooms JSON HomeFragment builds. */
    static final class Stay {
        final LocalDate from, to;
        final int nights;
        final JsonArray rooms;
        final String fromText, toText, userType, roomsText;
        int adults, kids;

        Stay(StubServer s, Req req) throws Refused {
            fromText = req.need("from_date", "Check-in date");
            toText = req.need("to_date", "Check-out date");
            userType = req.get("user_type");
            roomsText = req.need("rooms", "Rooms");
            from = date(fromText);
            to = date(toText);
            nights = (int) ChronoUnit.DAYS.between(from, to);
            if (nights < 1) throw new Refused("Check-out must be after check-in");
            try {
                rooms = StubServer.GSON.fromJson(roomsText, JsonArray.class);
            } catch (JsonSyntaxException | IllegalStateException e) {
                throw new Refused("Rooms are not valid");
            }
            if (rooms == null || rooms.size() == 0) throw new Refused("Add at least one room");
            JsonObject hotel = s.seed.getAsJsonObject("hotel");
            for (int i = 0; i < rooms.size(); i++) {
                JsonObject room = rooms.get(i).getAsJsonObject();
                int a = count(room, "adults_count"), k = count(room, "children_count");
                if (a + k == 0) throw new Refused("Please select guests in room " + (i + 1));
                if (a > hotel.get("max_adults").getAsInt() || k > hotel.get("max_kids").getAsInt()) {
                    throw new Refused("Room " + (i + 1) + " takes at most " + hotel.get("max_adults").getAsInt()
                            + " adults and " + hotel.get("max_kids").getAsInt() + " children");
                }
                adults += a;
                kids += k;
            }
        }

        JsonObject echo() {
            JsonObject o = new JsonObject();
            o.addProperty("from_date", fromText);
            o.addProperty("to_date", toText);
            o.addProperty("user_type", userType);
            o.addProperty("rooms", roomsText);
            return o;
        }

        private static int count(JsonObject room, String key) throws Refused {
            try {
                return room.has(key) && !room.get(key).isJsonNull() ? Integer.parseInt(room.get(key).getAsString()) : 0;
            } catch (NumberFormatException e) {
                throw new Refused("Rooms are not valid");
            }
        }
    }

    /** Prices of a stay in one plan: per night, totals, and what the user's wallet takes off. */
    static final class Quote {
        final double perNight, totalPerNight, subtotal, arco, refer, promo, grandTotal, dollarRate;

        Quote(StubServer s, String userId, Stay stay, JsonObject plan, double promo) {
            dollarRate = s.seed.getAsJsonObject("hotel").get("dollar_rate").getAsDouble();
            perNight = payRate(plan);
            totalPerNight = perNight * stay.rooms.size();
            subtotal = totalPerNight * stay.nights;
            arco = Math.min(Math.max(0, s.state.balance(userId, "arco")), subtotal);
            refer = Math.min(Math.max(0, s.state.balance(userId, "refer")), subtotal - arco);
            this.promo = Math.min(promo, subtotal - arco - refer);
            grandTotal = subtotal - arco - refer - this.promo;
        }

        void addTo(JsonObject o) {
            o.addProperty("dollar_rate", money(dollarRate));
            o.addProperty("price_per_night", money(perNight));
            o.addProperty("total_price_per_night", money(totalPerNight));
            o.addProperty("arco", money(arco));
            o.addProperty("refer", money(refer));
            o.addProperty("grand_total", money(grandTotal));
            o.addProperty("price_per_night_dollar", money(perNight / dollarRate));
            o.addProperty("total_price_per_night_dollar", money(totalPerNight / dollarRate));
            o.addProperty("arco_dollar", money(arco / dollarRate));
            o.addProperty("refer_dollar", money(refer / dollarRate));
            o.addProperty("grand_total_dollar", money(grandTotal / dollarRate));
        }
    }

    /** The hotel, category and plan facts that the booking pages show. */
    static void bookingFacts(StubServer s, JsonObject o, Stay stay, JsonObject category, JsonObject plan) {
        JsonObject hotel = s.seed.getAsJsonObject("hotel");
        o.addProperty("hotelName", str(hotel, "name"));
        o.addProperty("hotelLocation", str(hotel, "location"));
        o.addProperty("hotel_rating", str(hotel, "rating"));
        o.addProperty("hotel_checkin", str(hotel, "check_in"));
        o.addProperty("hotel_checkout", str(hotel, "check_out"));
        o.addProperty("hotel_rooms", str(hotel, "rooms"));
        o.addProperty("hotel_floors", str(hotel, "floors"));
        o.addProperty("cancel_policy", str(hotel, "cancel_policy"));
        o.add("facility", hotel.get("facilities").deepCopy());
        o.add("free_service", hotel.get("free_service").deepCopy());
        o.add("pick_up", hotel.get("pick_up").deepCopy());
        o.addProperty("image", url(s, str(category, "image")));
        o.addProperty("category_id", str(category, "id"));
        o.addProperty("category_name", str(category, "name"));
        o.addProperty("category_plan_id", str(plan, "id"));
        o.addProperty("planTitle", str(plan, "title"));
        o.addProperty("total_room", String.valueOf(stay.rooms.size()));
        o.addProperty("total_rooms", String.valueOf(stay.rooms.size()));
        o.addProperty("total_adult", String.valueOf(stay.adults));
        o.addProperty("total_kid", String.valueOf(stay.kids));
        o.addProperty("total_days", SHOWN.format(stay.from) + " - " + SHOWN.format(stay.to)
                + " (" + stay.nights + (stay.nights == 1 ? " night)" : " nights)"));
    }

    /** {category, plan} for a category_plan_id, or Refused. */
    static JsonObject[] plan(JsonObject seed, String categoryPlanId) throws Refused {
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("plans")) {
                if (str(p.getAsJsonObject(), "id").equals(categoryPlanId)) {
                    return new JsonObject[]{c.getAsJsonObject(), p.getAsJsonObject()};
                }
            }
        }
        throw new Refused("Unknown room plan");
    }

    /** The amount of a promo code valid today, or Refused. */
    static int promo(JsonObject seed, String code) throws Refused {
        for (JsonElement e : seed.getAsJsonArray("promo_codes")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "code").equalsIgnoreCase(code)) {
                if (LocalDate.parse(str(p, "expires")).isBefore(LocalDate.now())) {
                    throw new Refused("Promo code " + str(p, "code") + " has expired");
                }
                return p.get("amount").getAsInt();
            }
        }
        throw new Refused("Invalid promo code");
    }

    /** Rooms of a category not taken by a live booking on any night of from..to. */
    static int free(StubServer s, JsonObject category, LocalDate from, LocalDate to) {
        int most = 0;
        for (LocalDate night = from; night.isBefore(to); night = night.plusDays(1)) {
            int taken = 0;
            for (JsonObject b : s.state.bookings) {
                if (str(b, "category_id").equals(str(category, "id")) && !BookingApi.kind(b).equals("cancelled")
                        && !night.isBefore(LocalDate.parse(str(b, "from_date"))) && night.isBefore(LocalDate.parse(str(b, "to_date")))) {
                    taken += b.get("total_rooms").getAsInt();
                }
            }
            most = Math.max(most, taken);
        }
        return category.get("rooms").getAsInt() - most;
    }

    /** Users' reviews newest first, then the seed's, each with absolute picture URLs. */
    static List<JsonObject> allReviews(StubServer s) {
        List<JsonObject> all = new ArrayList<>();
        for (int i = s.state.reviews.size() - 1; i >= 0; i--) all.add(s.state.reviews.get(i));
        for (JsonElement e : s.seed.getAsJsonArray("reviews")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("image", url(s, str(r, "image")));
            r.addProperty("rating", money(reviewAverage(r)));
            r.add("images", r.has("images") ? urls(s, r.getAsJsonArray("images")) : new JsonArray());
            all.add(r);
        }
        return all;
    }

    static final String[] TOPICS = {"value_for_money", "cleanliness", "food", "facility", "location"};

    static double reviewAverage(JsonObject r) {
        double sum = 0;
        for (String t : TOPICS) sum += r.get(t).getAsDouble();
        return sum / TOPICS.length;
    }

    private static void addRatings(JsonObject o, List<JsonObject> reviews) {
        String[] keys = {"avg_money", "avg_cleanliness", "avg_food", "avg_facility", "avg_location"};
        double all = 0;
        for (int t = 0; t < TOPICS.length; t++) {
            double sum = 0;
            for (JsonObject r : reviews) sum += r.get(TOPICS[t]).getAsDouble();
            double avg = reviews.isEmpty() ? 0 : sum / reviews.size();
            all += avg;
            o.addProperty(keys[t], (int) Math.round(avg));
        }
        o.addProperty("avg_review", String.format(Locale.US, "%.1f", all / TOPICS.length));
        o.addProperty("total_reviews", reviews.size());
    }

    private static String page(JsonObject seed, String slug) throws Refused {
        JsonElement page = seed.getAsJsonObject("cms").get(slug);
        if (page == null) throw new Refused("Page not found: " + slug);
        return page.getAsString();
    }

    static double payRate(JsonObject plan) {
        return plan.get("rate").getAsDouble() * (100 - plan.get("off").getAsDouble()) / 100;
    }

    static LocalDate date(String text) throws Refused {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new Refused("Date " + text + " is not yyyy-MM-dd");
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String url(StubServer s, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : s.baseUrl() + path;
    }

    static JsonArray urls(StubServer s, JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement e : paths) out.add(url(s, e.getAsString()));
        return out;
    }
}
