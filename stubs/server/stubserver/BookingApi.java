// Stand-in for the booking and payment endpoints of the app's REST server, and for the payment
// service's key and status pages (no billing service is reachable here, so a payment never succeeds).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import stubserver.HotelApi.Quote;
import stubserver.HotelApi.Stay;
import stubserver.StubServer.Refused;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import static stubserver.HotelApi.SHOWN;
import static stubserver.HotelApi.str;

final class BookingApi {
    /** The request fields kept on a booking as sent; amounts are computed instead. */
    private static final String[] KEPT = {"user_id", "from_date", "to_date", "title", "first_name", "last_name",
            "email", "country_code", "phone_number", "check_in", "check_out", "rooms", "user_type", "promo_code",
            "company_name", "gst_number"};

    static void register(StubServer s) {
        State st = s.state;
        KeyPair[] rsa = new KeyPair[1];

        s.route("bookings/success.json", req -> book(s, req));

        s.route("bookings/payNow.json", req -> {
            JsonObject b = booking(s, req.need("booking_id", "Booking"), req.need("user_id", "User"));
            String transaction = req.need("transaction_id", "Transaction id");
            if (kind(b).equals("cancelled")) throw new Refused("This booking is cancelled");
            if (str(b, "payment").equals("Y")) throw new Refused("This booking is already paid");
            b.addProperty("payment", "Y");
            b.addProperty("pay_at_hotel", "N");
            b.addProperty("status", "paid");
            b.addProperty("transaction_id", transaction);
            st.notify(str(b, "user_id"), "Payment received", "Booking " + str(b, "booking_no") + " is paid ("
                    + transaction + ").");
            return Reply.ok("Payment received for booking " + str(b, "booking_no"), null);
        });

        s.route("bookings/details.json", req -> {
            JsonObject b = booking(s, req.need("booking_id", "Booking"), req.need("user_id", "User")).deepCopy();
            b.addProperty("status", kind(b).equals("cancelled") ? "cancelled" : str(b, "status"));
            return Reply.ok("", b);
        });

        s.route("bookings/listing.json", req -> {
            String user = req.need("user_id", "User"), type = req.need("type", "Booking type");
            if (!type.matches("today|upcoming|completed|cancelled")) throw new Refused("Unknown booking type " + type);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : st.bookings) {
                if (str(b, "user_id").equals(user) && kind(b).equals(type)) found.add(b);
            }
            Comparator<JsonObject> byDate = Comparator.comparing(b -> str(b, "from_date"));
            found.sort(type.equals("today") || type.equals("upcoming") ? byDate : byDate.reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject b : found) {
                JsonObject row = new JsonObject();
                row.add("booking_id", b.get("id"));
                row.add("booking_no", b.get("booking_no"));
                row.add("review_id", b.get("review_id"));
                row.add("stay_review_id", b.get("stay_review_id"));
                row.add("payment", b.get("payment"));
                row.addProperty("fromdate", SHOWN.format(LocalDate.parse(str(b, "from_date"))));
                row.addProperty("todate", SHOWN.format(LocalDate.parse(str(b, "to_date"))));
                row.add("total_rooms", b.get("total_rooms"));
                row.add("total_adult", b.get("total_adult"));
                row.add("total_kid", b.get("total_kid"));
                row.add("category_name", b.get("category_name"));
                row.add("grand_total", b.get("grand_total"));
                rows.add(row);
            }
            return Reply.ok(rows.size() == 0 ? "No " + type + " bookings" : "", rows);
        });

        s.route("bookings/stayReview.json", req -> {
            JsonObject b = booking(s, req.need("booking_id", "Booking"), null);
            String rating = req.need("rating", "Your reaction");
            String review = req.need("review", "Your feedback");
            if (!rating.matches("[EGA]")) throw new Refused("Unknown reaction " + rating);
            if (!kind(b).equals("today")) throw new Refused("Stay feedback is for a stay in progress");
            if (!str(b, "stay_review_id").equals("0")) throw new Refused("You have already given feedback for this stay");
            b.addProperty("stay_review_id", st.nextId("stay_review"));
            b.addProperty("stay_rating", rating);
            b.addProperty("stay_review", review);
            return Reply.ok("Thanks for your feedback", null);
        });

        s.route("bookings/review.json", req -> {
            JsonObject b = booking(s, req.need("booking_id", "Booking"), null);
            if (b.get("review_id").getAsInt() != 0) throw new Refused("You have already reviewed this booking");
            if (kind(b).equals("cancelled")) throw new Refused("A cancelled booking cannot be reviewed");
            if (kind(b).equals("upcoming")) throw new Refused("You can review your stay once it has begun");
            JsonObject r = new JsonObject();
            String[] labels = {"Value for money", "Cleanliness", "Food", "Facility", "Location"};
            for (int t = 0; t < HotelApi.TOPICS.length; t++) {
                long v;
                try {
                    v = Math.round(Double.parseDouble(req.need(HotelApi.TOPICS[t], labels[t] + " rating")));
                } catch (NumberFormatException e) {
                    v = 0;
                }
                if (v < 1 || v > 5) throw new Refused(labels[t] + " rating must be 1 to 5");
                r.addProperty(HotelApi.TOPICS[t], v);
            }
            String id = st.nextId("review");
            JsonObject user = st.users.get(str(b, "user_id"));
            r.addProperty("id", id);
            r.addProperty("booking_id", str(b, "id"));
            r.addProperty("user_id", str(b, "user_id"));
            r.addProperty("name", user == null ? str(b, "first_name") : str(user, "first_name") + " " + str(user, "last_name"));
            r.addProperty("image", user == null ? "" : str(user, "image"));
            r.addProperty("title", req.need("title", "Review title"));
            r.addProperty("review", req.need("review", "Review"));
            r.addProperty("rating", HotelApi.money(HotelApi.reviewAverage(r)));
            r.addProperty("created", LocalDate.now().toString());
            JsonArray images = new JsonArray();
            List<byte[]> files = req.files.get("image[]");
            for (int i = 0; files != null && i < files.size(); i++) {
                String path = "images/review_" + id + "_" + (i + 1) + ".png";
                st.pictures.put(path, files.get(i));
                images.add(s.baseUrl() + path);
            }
            r.add("images", images);
            st.reviews.add(r);
            b.addProperty("review_id", Integer.parseInt(id));
            return Reply.ok("Thanks for your review", null);
        });

        s.route("Users/GetRSA.json", req -> {
            if (rsa[0] == null) {
                try {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048);
                    rsa[0] = generator.generateKeyPair();
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("message", Base64.getEncoder().encodeToString(rsa[0].getPublic().getEncoded()));
            o.addProperty("order_id", st.nextId("order"));
            return Reply.json(o);
        });

        // The payment page's answer, read by PaymentWebViewActivity.processHTML: declined ("Failure"),
        // or cancelled ("Aborted") when the page is told so. It never says the payment went through.
        s.route("users/ccavResponseHandler.json", req -> {
            String status = req.get("order_status").equalsIgnoreCase("Aborted") ? "Aborted" : "Failure";
            JsonObject tra = new JsonObject();
            tra.addProperty("order_id", req.get("order_id").isEmpty() ? req.get("orderNo") : req.get("order_id"));
            tra.addProperty("tracking_id", "");
            tra.addProperty("order_status", status);
            tra.addProperty("status_message", "No payment was taken: the payment service cannot be reached here");
            JsonObject page = new JsonObject();
            page.add("arr_tra", tra);
            return Reply.html("<html><head><title>Payment status</title></head><body><h3>Transaction " + status
                    + "</h3><p>" + tra.get("status_message").getAsString() + "</p><pre>" + StubServer.GSON.toJson(page)
                    + "</pre></body></html>");
        });
    }

    private static Reply book(StubServer s, Req req) throws Refused {
        State st = s.state;
        JsonObject hotel = s.seed.getAsJsonObject("hotel");
        String userId = req.need("user_id", "User");
        st.user(userId);
        Stay stay = new Stay(s, req);
        JsonObject[] cp = HotelApi.plan(s.seed, req.need("category_plan_id", "Plan"));
        int free = HotelApi.free(s, cp[0], stay.from, stay.to);
        if (free < stay.rooms.size()) {
            throw new Refused("Only " + free + " " + str(cp[0], "name") + " rooms are free for these dates");
        }
        req.need("first_name", "First name");
        req.need("last_name", "Last name");
        req.need("email", "Email");
        req.need("phone_number", "Phone number");
        req.need("check_in", "Check-in time");
        req.need("check_out", "Check-out time");
        boolean paid = req.get("payment").equals("Y");
        String transaction = req.get("transaction_id");
        if (paid && transaction.isEmpty()) throw new Refused("A paid booking needs its transaction id");
        if (!paid && !str(hotel, "pay_at_hotel").equals("Y")) throw new Refused("This hotel does not take payment at the hotel");
        int promo = req.get("promo_code").isEmpty() ? 0 : HotelApi.promo(s.seed, req.get("promo_code"));
        Quote q = new Quote(s, userId, stay, cp[1], promo);

        JsonObject b = new JsonObject();
        String id = st.nextId("booking");
        b.addProperty("id", id);
        b.addProperty("booking_no", "ARCO" + (1000 + Integer.parseInt(id)));
        for (String key : KEPT) b.addProperty(key, req.get(key));
        b.addProperty("pick_up_location", req.get("pick_up_from"));
        HotelApi.bookingFacts(s, b, stay, cp[0], cp[1]);
        q.addTo(b);
        b.addProperty("promo_off", HotelApi.money(q.promo));
        b.addProperty("off", HotelApi.money(cp[1].get("off").getAsDouble()));
        b.addProperty("payment", paid ? "Y" : "N");
        b.addProperty("pay_at_hotel", paid ? "N" : "Y");
        b.addProperty("status", paid ? "paid" : "unpaid");
        b.addProperty("transaction_id", paid ? transaction : "");
        b.addProperty("review_id", 0);
        b.addProperty("stay_review_id", "0");
        b.addProperty("created", State.now());
        st.bookings.add(b);
        if (q.arco > 0) st.walletEntry(userId, "arco", "debit", q.arco, "Used in booking " + str(b, "booking_no"));
        if (q.refer > 0) st.walletEntry(userId, "refer", "debit", q.refer, "Used in booking " + str(b, "booking_no"));
        st.notify(userId, "Booking confirmed", "Booking " + str(b, "booking_no") + " for " + str(b, "total_days")
                + (paid ? " is paid." : " is confirmed; pay at the hotel."));

        JsonObject answer = b.deepCopy();
        answer.addProperty("booking_id", id);
        answer.addProperty("pick_up_from", req.get("pick_up_from"));
        return Reply.ok("Booking confirmed: " + str(b, "booking_no"), answer);
    }

    /** A booking by id; of that user when userId is given. */
    static JsonObject booking(StubServer s, String id, String userId) throws Refused {
        for (JsonObject b : s.state.bookings) {
            if (str(b, "id").equals(id) && (userId == null || str(b, "user_id").equals(userId))) return b;
        }
        throw new Refused("Booking not found");
    }

    /**
     * today, upcoming, completed or cancelled, from the stay's dates around today: a stay runs from
     * its check-in day to its check-out day; one still unpaid when it has ended counts as cancelled.
     */
    static String kind(JsonObject b) {
        LocalDate today = LocalDate.now();
        if (str(b, "status").equals("cancelled")) return "cancelled";
        if (today.isBefore(LocalDate.parse(str(b, "from_date")))) return "upcoming";
        if (!today.isAfter(LocalDate.parse(str(b, "to_date")))) return "today";
        return str(b, "payment").equals("Y") ? "completed" : "cancelled";
    }
}
