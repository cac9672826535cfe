// Stand-in for the app's REST server, account part: sign-up, OTP, login, passwords, profile,
// settings, wallet, notifications, contact form and call requests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer.Refused;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

public class AccountApi {
    /** Arco cash credited to a new user. */
    public static final double REGISTRATION_POINT = 100;
    /** Referral credit to the user whose code a new user signed up with. */
    public static final double REFERRAL_REGISTRATION = 50;
    /** Per-booking credits (shown by the app; booking code may use them). */
    public static final double BOOKING_POINTS = 5;
    public static final double REFERRAL_BOOKING_POINT = 2;
    public static final String CURRENCY = "INR";
    static final int NOTIFICATIONS_PER_PAGE = 10;
    /** Keys of a user record that the answers never show. */
    private static final List<String> PRIVATE = Arrays.asList("otp", "otp_type", "verified", "reset",
            "raw_password", "notify", "device_token", "device_type", "device_id");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubServer s;
    private final State st;

    private AccountApi(StubServer s) {
        this.s = s;
        this.st = s.state;
    }

    static void register(StubServer s) {
        AccountApi a = new AccountApi(s);
        s.route("users/signup.json", a::signup);
        s.route("users/verifyAccount.json", a::verifyAccount);
        s.route("users/resendOtp.json", a::resendOtp);
        s.route("users/login.json", a::login);
        s.route("users/forgotPassword.json", a::forgotPassword);
        s.route("users/changePassword.json", a::changePassword);
        s.route("users/myProfile.json", a::myProfile);
        s.route("users/editUser.json", a::editUser);
        s.route("users/updateToken.json", a::updateToken);
        s.route("users/setting.json", a::setting);
        s.route("users/signout.json", a::signout);
        s.route("users/walletAmount.json", a::walletAmount);
        s.route("users/wallet.json", a::wallet);
        s.route("users/notifications.json", a::notifications);
        s.route("users/contactUs.json", a::contactUs);
        s.route("pages/calling.json", a::calling);
    }

    private Reply signup(Req req) throws Refused {
        JsonObject u = new JsonObject();
        profile(req, u);
        u.addProperty("raw_password", password(req.form.get("password")));
        checkUnique(u, null);
        JsonObject referrer = null;
        String referFrom = req.get("refer_from");
        if (!referFrom.isEmpty()) {
            referrer = findBy("referral_code", referFrom);
            if (referrer == null) {
                throw new Refused("Invalid referral code");
            }
        }
        String id = st.nextId("user");
        u.addProperty("id", Integer.parseInt(id));
        u.addProperty("image", "");
        u.addProperty("referral_code", referralCode(u, id));
        u.addProperty("verified", false);
        u.addProperty("notify", "Y");
        u.addProperty("device_token", req.get("device_token"));
        u.addProperty("device_type", req.get("device_type"));
        u.addProperty("device_id", req.get("device_id"));
        st.users.put(id, u);

        st.walletEntry(id, "arco", "credit", REGISTRATION_POINT, "Sign-up bonus");
        st.notify(id, "Welcome", "Rs " + amount(REGISTRATION_POINT) + " arco cash credited as sign-up bonus.");
        if (referrer != null) {
            String refId = str(referrer, "id");
            String name = str(u, "first_name") + " " + str(u, "last_name");
            st.walletEntry(refId, "refer", "credit", REFERRAL_REGISTRATION, "Referral: " + name + " signed up");
            st.notify(refId, "Referral credit", "Rs " + amount(REFERRAL_REGISTRATION) + " credited: " + name
                    + " signed up with your code.");
        }
        issueOtp(u, "signup");
        return Reply.ok("Signed up. Enter the OTP sent to " + str(u, "country_code") + " " + str(u, "phone_number"),
                view(u));
    }

    private Reply verifyAccount(Req req) throws Refused {
        JsonObject u = user(req);
        String otp = req.need("otp", "OTP");
        if (!u.has("otp") || !str(u, "otp").equals(otp)) {
            throw new Refused("Invalid OTP");
        }
        String type = str(u, "otp_type");
        u.remove("otp");
        if (type.equals("forget")) {
            u.addProperty("reset", true);
            return Reply.json(ok("OTP verified. Set your new password"));
        }
        u.addProperty("verified", true);
        return Reply.json(ok("Account verified"));
    }

    private Reply resendOtp(Req req) throws Refused {
        JsonObject u = user(req);
        String type = req.get("type");
        if (type.isEmpty()) {
            type = u.has("otp_type") ? str(u, "otp_type") : "signup";
        }
        if (!type.equals("signup") && !type.equals("forget")) {
            throw new Refused("Unknown OTP type: " + type);
        }
        if (type.equals("signup") && u.get("verified").getAsBoolean()) {
            throw new Refused("Account is already verified");
        }
        issueOtp(u, type);
        return Reply.json(ok("OTP resent to " + str(u, "country_code") + " " + str(u, "phone_number")));
    }

    private Reply login(Req req) throws Refused {
        String username = req.need("username", "Email or phone");
        String password = req.need("password", "Password");
        JsonObject u = findByUsername(username);
        if (u == null) {
            throw new Refused("No account found for " + username);
        }
        if (!str(u, "raw_password").equals(password)) {
            throw new Refused("Wrong password");
        }
        u.addProperty("device_token", req.get("device_token"));
        u.addProperty("device_type", req.get("device_type"));
        return Reply.ok("Welcome " + str(u, "first_name"), view(u));
    }

    private Reply forgotPassword(Req req) throws Refused {
        String username = req.need("username", "Email or phone");
        JsonObject u = findByUsername(username);
        if (u == null) {
            throw new Refused("No account found for " + username);
        }
        issueOtp(u, "forget");
        JsonObject o = ok("OTP sent to " + str(u, "country_code") + " " + str(u, "phone_number"));
        o.addProperty("user_id", u.get("id").getAsInt());
        return Reply.json(o);
    }

    private Reply changePassword(Req req) throws Refused {
        JsonObject u = user(req);
        if (!u.has("reset")) {
            throw new Refused("Verify the OTP before changing the password");
        }
        String password = password(req.form.get("new_password"));
        if (!password.equals(req.form.get("confirm_password"))) {
            throw new Refused("New password and confirm password do not match");
        }
        u.remove("reset");
        u.addProperty("raw_password", password);
        st.notify(str(u, "id"), "Password changed", "Your password was changed.");
        return Reply.json(ok("Password changed. Log in with your new password"));
    }

    private Reply myProfile(Req req) throws Refused {
        return Reply.ok("Profile", view(user(req)));
    }

    /** The profile fields that sign-up and edit both take, checked. */
    private static void profile(Req req, JsonObject into) throws Refused {
        into.addProperty("title", req.need("title", "Title"));
        into.addProperty("first_name", req.need("first_name", "First name"));
        into.addProperty("last_name", req.need("last_name", "Last name"));
        into.addProperty("email", email(req));
        into.addProperty("country_code", req.need("country_code", "Country code"));
        into.addProperty("phone_number", phone(req, "phone_number"));
        into.addProperty("dob", dob(req));
    }

    /** Form-encoded, or multipart with the new picture as part "image". */
    private Reply editUser(Req req) throws Refused {
        JsonObject u = user(req);
        JsonObject changed = new JsonObject();
        profile(req, changed);
        String newPassword = req.get("change_password");
        if (!newPassword.isEmpty()) {
            changed.addProperty("raw_password", password(req.form.get("change_password")));
        }
        checkUnique(changed, str(u, "id"));
        for (String key : changed.keySet()) {
            u.add(key, changed.get(key));
        }
        List<byte[]> image = req.files.get("image");
        if (image != null && !image.isEmpty()) {
            String name = "user_" + str(u, "id") + "_" + st.nextId("picture") + ".png";
            st.pictures.put("images/" + name, image.get(0));
            u.addProperty("image", s.baseUrl() + "images/" + name);
        }
        return Reply.ok("Profile updated", view(u));
    }

    private Reply updateToken(Req req) throws Refused {
        JsonObject u = user(req);
        u.addProperty("device_type", req.get("device_type"));
        u.addProperty("device_token", req.get("device_token"));
        JsonObject o = ok("Device token updated");
        o.addProperty("notify", str(u, "notify"));
        return Reply.json(o);
    }

    private Reply setting(Req req) throws Refused {
        JsonObject u = user(req);
        String notify = req.need("notify", "Notification setting");
        if (!notify.equals("Y") && !notify.equals("N")) {
            throw new Refused("Notification setting must be Y or N");
        }
        u.addProperty("notify", notify);
        JsonObject o = ok(notify.equals("Y") ? "Notification turned ON" : "Notification turned OFF");
        o.addProperty("notify", notify);
        return Reply.json(o);
    }

    private Reply signout(Req req) throws Refused {
        JsonObject u = user(req);
        u.addProperty("device_token", "");
        return Reply.json(ok("Logged out"));
    }

    private Reply walletAmount(Req req) throws Refused {
        String id = str(user(req), "id");
        JsonObject r = new JsonObject();
        r.addProperty("arco", amount(st.balance(id, "arco")));
        r.addProperty("refer", amount(st.balance(id, "refer")));
        r.addProperty("registration_point", amount(REGISTRATION_POINT));
        r.addProperty("referral_registration", amount(REFERRAL_REGISTRATION));
        r.addProperty("booking_points", amount(BOOKING_POINTS));
        r.addProperty("referral_booking_point", amount(REFERRAL_BOOKING_POINT));
        return Reply.ok("Wallet amounts", r);
    }

    /** The user's wallet entries, newest first. */
    private Reply wallet(Req req) throws Refused {
        String id = str(user(req), "id");
        JsonArray earnings = new JsonArray();
        for (int i = st.wallet.size() - 1; i >= 0; i--) {
            JsonObject w = st.wallet.get(i);
            if (str(w, "user_id").equals(id)) {
                JsonObject e = w.deepCopy();
                e.addProperty("amount", amount(w.get("amount").getAsDouble()));
                earnings.add(e);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("currency", CURRENCY);
        r.addProperty("refer_point", amount(st.balance(id, "refer")));
        r.addProperty("arco_point", amount(st.balance(id, "arco")));
        r.add("earnings", earnings);
        return Reply.ok(earnings.size() == 0 ? "No transactions yet" : "Wallet transactions", r);
    }

    /** Newest first, NOTIFICATIONS_PER_PAGE a page from page_no 1; past the last page the list is empty. */
    private Reply notifications(Req req) throws Refused {
        String id = str(user(req), "id");
        int page;
        try {
            page = Math.max(1, Integer.parseInt(req.get("page_no")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray all = new JsonArray();
        for (int i = st.notifications.size() - 1; i >= 0; i--) {
            JsonObject n = st.notifications.get(i);
            if (str(n, "user_id").equals(id)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(n, "id"));
                item.addProperty("title", str(n, "title"));
                item.addProperty("message", str(n, "message"));
                item.addProperty("notifydate", str(n, "created"));
                all.add(item);
            }
        }
        JsonArray reviews = new JsonArray();
        for (int i = (page - 1) * NOTIFICATIONS_PER_PAGE; i < Math.min(all.size(), page * NOTIFICATIONS_PER_PAGE); i++) {
            reviews.add(all.get(i));
        }
        JsonObject r = new JsonObject();
        r.add("reviews", reviews);
        return Reply.ok(reviews.size() == 0 ? "No notifications" : "Notifications", r);
    }

    private Reply contactUs(Req req) throws Refused {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.nextId("message"));
        m.addProperty("name", req.need("name", "Name"));
        m.addProperty("email", email(req));
        m.addProperty("country_code", req.need("country_code", "Country code"));
        m.addProperty("phone", phone(req, "phone"));
        m.addProperty("message", req.need("message", "Message"));
        m.addProperty("created", State.now());
        st.messages.add(m);
        return Reply.json(ok("Thank you " + str(m, "name") + ", we will get back to you at " + str(m, "email")));
    }

    /** user_id is empty when a guest (not logged in) calls. */
    private Reply calling(Req req) throws Refused {
        String id = req.get("user_id");
        String who = id.isEmpty() ? "guest" : str(st.user(id), "first_name");
        JsonObject c = new JsonObject();
        c.addProperty("user_id", id);
        c.addProperty("created", State.now());
        st.calls.add(c);
        return Reply.json(ok("Call request recorded for " + who));
    }

    // ---- helpers ----

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("error", false);
        o.addProperty("message", message);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /** A user as LoginModel.ResponseBean reads it: without the private keys. */
    private static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        PRIVATE.forEach(v::remove);
        return v;
    }

    private JsonObject user(Req req) throws Refused {
        return st.user(req.need("user_id", "User id"));
    }

    private JsonObject findBy(String key, String value) {
        for (JsonObject u : st.users.values()) {
            if (str(u, key).equalsIgnoreCase(value)) return u;
        }
        return null;
    }

    /** By email, phone number, or country code + phone number. */
    private JsonObject findByUsername(String username) {
        JsonObject u = findBy("email", username);
        if (u != null) return u;
        String digits = username.replaceAll("[^0-9]", "");
        for (JsonObject c : st.users.values()) {
            String phone = str(c, "phone_number");
            String full = (str(c, "country_code") + phone).replaceAll("[^0-9]", "");
            if (!digits.isEmpty() && (digits.equals(phone) || digits.equals(full))) return c;
        }
        return null;
    }

    /** Refuses an email or phone number that another user (not exceptId) has. */
    private void checkUnique(JsonObject u, String exceptId) throws Refused {
        for (JsonObject other : st.users.values()) {
            if (str(other, "id").equals(exceptId)) continue;
            if (str(other, "email").equalsIgnoreCase(str(u, "email"))) {
                throw new Refused("Email " + str(u, "email") + " is already registered");
            }
            if (str(other, "phone_number").equals(str(u, "phone_number"))) {
                throw new Refused("Phone number " + str(u, "phone_number") + " is already registered");
            }
        }
    }

    private static String email(Req req) throws Refused {
        String email = req.need("email", "Email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refused("Invalid email address");
        }
        return email;
    }

    private static String phone(Req req, String field) throws Refused {
        String phone = req.need(field, "Phone number");
        if (!phone.matches("[0-9]{6,15}")) {
            throw new Refused("Invalid phone number");
        }
        return phone;
    }

    private static String dob(Req req) throws Refused {
        String dob = req.need("dob", "Date of birth");
        if (!dob.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}")) {
            throw new Refused("Date of birth must be yyyy-MM-dd");
        }
        return dob;
    }

    /** Taken as sent (not trimmed), 6 to 30 characters. */
    private static String password(String password) throws Refused {
        if (password == null || password.length() < 6 || password.length() > 30) {
            throw new Refused("Password must be 6 to 30 characters");
        }
        return password;
    }

    /** Letters of the first name (up to 4) and the id, e.g. JOHN7. */
    private static String referralCode(JsonObject u, String id) {
        String letters = str(u, "first_name").replaceAll("[^A-Za-z]", "").toUpperCase();
        return (letters.isEmpty() ? "ARCO" : letters.substring(0, Math.min(4, letters.length()))) + id;
    }

    /** A new 4-digit OTP replaces the user's last one; printed, since no SMS can be sent. */
    private static void issueOtp(JsonObject u, String type) {
        String otp = String.valueOf(1000 + RANDOM.nextInt(9000));
        u.addProperty("otp", otp);
        u.addProperty("otp_type", type);
        System.out.println("OTP " + otp + " (" + type + ") for user " + str(u, "id") + " to "
                + str(u, "country_code") + " " + str(u, "phone_number"));
    }

    /** 100.0 -> "100", 12.5 -> "12.5". */
    static String amount(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
