// Stand-in server's state (part of the stand-in for the app's REST server): what the requests
// change, kept in memory. Each record is a JSON object whose keys follow the app's models.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class State {
    /** id -> user: the LoginModel response fields (password = raw_password) plus otp, otp_type, verified, reset, notify, device_*. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** {user_id, pot ("arco"/"refer"), amount, type ("credit"/"debit"), description, created} */
    public final List<JsonObject> wallet = new ArrayList<>();
    /** {id, user_id, title, message, created}, oldest first. */
    public final List<JsonObject> notifications = new ArrayList<>();
    public final List<JsonObject> bookings = new ArrayList<>();
    /** Reviews written by users, shown with the hotel's seed reviews. */
    public final List<JsonObject> reviews = new ArrayList<>();
    /** Messages sent with the contact form. */
    public final List<JsonObject> messages = new ArrayList<>();
    /** Call-the-hotel requests: {user_id, created}. */
    public final List<JsonObject> calls = new ArrayList<>();
    /** Uploaded pictures by path ("images/NAME"), served there. */
    public final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    public synchronized String nextId(String kind) {
        int id = ids.merge(kind, 1, Integer::sum);
        return String.valueOf(id);
    }

    public JsonObject user(String id) throws StubServer.Refused {
        JsonObject user = users.get(id);
        if (user == null) {
            throw new StubServer.Refused("User not found");
        }
        return user;
    }

    public void notify(String userId, String title, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId("notification"));
        n.addProperty("user_id", userId);
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("created", now());
        notifications.add(n);
    }

    public void walletEntry(String userId, String pot, String type, double amount, String description) {
        JsonObject w = new JsonObject();
        w.addProperty("user_id", userId);
        w.addProperty("pot", pot);
        w.addProperty("amount", amount);
        w.addProperty("type", type);
        w.addProperty("description", description);
        w.addProperty("created", now());
        wallet.add(w);
    }

    /** The user's balance in a pot: credits minus debits. */
    public double balance(String userId, String pot) {
        double sum = 0;
        for (JsonObject w : wallet) {
            if (w.get("user_id").getAsString().equals(userId) && w.get("pot").getAsString().equals(pot)) {
                sum += (w.get("type").getAsString().equals("credit") ? 1 : -1) * w.get("amount").getAsDouble();
            }
        }
        return sum;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
