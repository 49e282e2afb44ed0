/*
 * Stand-in for the maker's sign-in (SSO) SDK, which no registry serves. It plays the SDK and its
 * server on this device: accounts live in memory, OTPs are random and readable through otp(), and
 * every callback arrives on the main looper. Wrong input gets the server codes that
 * com.melrodor.library.models.SSOResponse knows (402-445, 4000, 4004).
 */
package h.a.a;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import f.e.a.c.*;
import h.a.a.b.d_2;
import sdk.core.setup.SdkSetup;

public class a {
    private static a instance;
    private static final Map<String, String> SENT = new HashMap<>();
    private static final String EMAIL = ".+@.+\\.[a-z]+", MOBILE = "\\d{10}";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private final List<Acc> accounts = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private volatile boolean ready;
    private Acc current;
    private String ticketId, ssec;

    private static final class Acc {
        String ssoid, password, first = "", last = "", dob = "", gender = "", city = "", pic = "";
        final Map<String, Boolean> emails = new LinkedHashMap<>(), mobiles = new LinkedHashMap<>();
        final Set<String> social = new HashSet<>();
    }

    private static final class Err extends Exception {
        final int code;

        Err(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }

        Err(int code) {
            this(code, null);
        }
    }

    private interface Op {
        void run() throws Err;
    }

    public static synchronized a L() {
        if (instance == null) instance = new a();
        return instance;
    }

    /** The last OTP this stand-in sent to an email or mobile (for tries and tests), or null. */
    public static synchronized String otp(String emailOrMobile) {
        return SENT.get(norm(emailOrMobile));
    }

    /** Clears the session and, with otpsToo, the pending OTPs (used by f.e.a.l.d_2 and f.e.a.g.a). */
    public void clearLocal(boolean otpsToo) {
        main.post(() -> {
            current = null;
            if (otpsToo) otps.clear();
        });
    }

    // ----- set-up -----

    public boolean f(o callback) {
        boolean initialised = ready;
        main.post(() -> {
            if (initialised) callback.onSuccess();
            else callback.onSdkFailure(new d_2(4000, "SDK not initialised"));
        });
        return initialised;
    }

    public void o(Application application, String providerAuthority, String siteId, String channel, o callback) {
        int code = !SdkSetup.isEnabled("nsso") ? 4000 : empty(siteId) ? 437 : empty(channel) ? 401 : 0;
        ready = code == 0;
        main.post(() -> {
            if (code == 0) callback.onSuccess();
            else if (code == 4000) callback.onSdkFailure(new d_2(code, "nsso is not enabled in SdkSetup"));
            else callback.onFailure(new f.e.a.h.c_2(code, "SSO set-up refused"));
        });
    }

    private void call(Op op, Consumer<f.e.a.h.c_2> failure, Consumer<d_2> sdkFailure) {
        main.post(() -> {
            if (!ready) {
                sdkFailure.accept(new d_2(4000, "SDK not initialised"));
                return;
            }
            try {
                op.run();
            } catch (Err e) {
                failure.accept(new f.e.a.h.c_2(e.code, e.getMessage()));
            }
        });
    }

    // ----- sign-up -----

    public void y(String email, String name, String mobile, String dob, String password, boolean acceptTerms,
                  String termsAccepted, String dataAllowed, String timesPointsPolicy, q callback) {
        call(() -> {
            if (name == null || name.trim().isEmpty()) throw new Err(420);
            register(email, mobile, password, name, dob);
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void z(String mobile, String email, String password, String termsAccepted, String dataAllowed,
                  String timesPointsPolicy, l_2 callback) {
        call(() -> {
            register(email, mobile, password, "", "");
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    private void register(String email, String mobile, String password, String name, String dob) throws Err {
        email = norm(email);
        mobile = norm(mobile);
        if (email.isEmpty() && mobile.isEmpty()) throw new Err(410);
        if (!email.isEmpty() && !email.matches(EMAIL)) throw new Err(403);
        if (!mobile.isEmpty() && !mobile.matches(MOBILE)) throw new Err(402);
        checkPassword(password);
        free(email, 422);
        free(mobile, 423);
        Acc acc = new Acc();
        acc.ssoid = token(8);
        acc.password = password;
        acc.dob = dob == null ? "" : dob;
        setName(acc, name.trim());
        if (!email.isEmpty()) acc.emails.put(email, false);
        if (!mobile.isEmpty()) acc.mobiles.put(mobile, false);
        accounts.add(acc);
        send("signup", email.isEmpty() ? mobile : email);
    }

    /** A verified identifier is taken; an account that never verified anything is dropped for the new one. */
    private void free(String id, int takenCode) throws Err {
        Acc acc = id.isEmpty() ? null : find(id);
        if (acc == null) return;
        if (acc.emails.containsValue(true) || acc.mobiles.containsValue(true) || !acc.social.isEmpty()) {
            throw new Err(takenCode);
        }
        accounts.remove(acc);
    }

    public void u(String email, String mobile, n callback) {
        call(() -> {
            String id = signUpId(email, mobile);
            send("signup", id);
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void I(String email, String mobile, String otp, a0 callback) {
        call(() -> {
            String id = signUpId(email, mobile);
            Acc acc = find(id);
            check("signup", id, otp);
            ids(acc, id).put(id, true);
            start(acc);
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    private String signUpId(String email, String mobile) throws Err {
        String id = norm(email).isEmpty() ? norm(mobile) : norm(email);
        Acc acc = id.isEmpty() ? null : find(id);
        if (acc == null) throw new Err(410);
        if (Boolean.TRUE.equals(ids(acc, id).get(id))) throw new Err(433);
        return id;
    }

    // ----- sign-in -----

    public void p(String email, String passwordOrOtp, j_2 callback) {
        call(() -> {
            login(norm(email), EMAIL, 403, 407, 405, passwordOrOtp);
            callback.onLoginSuccess();
        }, callback::onLoginFailure, callback::onSdkFailure);
    }

    public void q(String mobile, String passwordOrOtp, j_2 callback) {
        call(() -> {
            login(norm(mobile), MOBILE, 402, 408, 406, passwordOrOtp);
            callback.onLoginSuccess();
        }, callback::onLoginFailure, callback::onSdkFailure);
    }

    private void login(String id, String pattern, int invalid, int unregistered, int unverified, String secret) throws Err {
        Acc acc = registered(id, pattern, invalid, unregistered);
        if (!Boolean.TRUE.equals(ids(acc, id).get(id))) throw new Err(unverified);
        if (secret != null && secret.equals(otps.get("login" + id))) {
            otps.remove("login" + id);
        } else if (secret == null || !secret.equals(acc.password)) {
            throw new Err(425);
        }
        start(acc);
    }

    public void l(String email, String mobile, h_2 callback) {
        call(() -> {
            boolean byEmail = !norm(email).isEmpty();
            String id = byEmail ? norm(email) : norm(mobile);
            if (!id.matches(byEmail ? EMAIL : MOBILE)) throw new Err(byEmail ? 403 : 402);
            Acc acc = find(id);
            boolean verified = acc != null && Boolean.TRUE.equals(ids(acc, id).get(id));
            if (verified) send("login", id);
            callback.onSuccess(new f.e.a.h.d_2(acc == null, verified, acc != null && !verified, false));
        }, callback::onFailure, callback::onSdkFailure);
    }

    /** Social sign-in run inside the SDK needs the SDK's own screens, which this stand-in lacks. */
    public void i(s callback) {
        call(() -> callback.onSdkFailure(new d_2(4002, "SDK-run Facebook sign-in is not available")),
                callback::onLoginFailure, callback::onSdkFailure);
    }

    public void n(String webClientId, s callback) {
        call(() -> callback.onSdkFailure(new d_2(4002, "SDK-run Google sign-in is not available")),
                callback::onLoginFailure, callback::onSdkFailure);
    }

    /** Exchanges a Facebook or Google token: signs in the linked account, linking or creating one. */
    public void r(String token, String socialId, String clientName, boolean mobileFacebook, s callback) {
        call(() -> {
            if (empty(token)) throw new Err(439, "Invalid access token");
            if (empty(socialId)) throw new Err(440, "Invalid social id");
            String key = clientName.toLowerCase() + ":" + socialId;
            if ("facebook".equalsIgnoreCase(clientName)) {
                // The server reads the profile behind the token from the Graph API.
                GraphRequest.newMeRequest(new AccessToken(token, socialId, null), (me, response) -> {
                    if (me == null) {
                        callback.onLoginFailure(new f.e.a.h.c_2(439, "Facebook did not accept the token"));
                    } else {
                        start(social(key, me.optString("name"), me.optString("email")));
                        callback.onLoginSuccess();
                    }
                }).executeAsync();
                return;
            }
            JSONObject claims = claims(token);
            start(social(key, claims.optString("name"), claims.optString("email")));
            callback.onLoginSuccess();
        }, callback::onLoginFailure, callback::onSdkFailure);
    }

    /** Claims of a JWT-form id token; empty when the token has another form. */
    private static JSONObject claims(String token) {
        try {
            return new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE), "UTF-8"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private Acc social(String key, String name, String email) {
        for (Acc acc : accounts) if (acc.social.contains(key)) return acc;
        email = norm(email);
        Acc acc = email.matches(EMAIL) ? find(email) : null;
        if (acc == null) {
            acc = new Acc();
            acc.ssoid = token(8);
            setName(acc, name.trim());
            accounts.add(acc);
        }
        if (email.matches(EMAIL)) acc.emails.put(email, true);
        acc.social.add(key);
        return acc;
    }

    public void C(String token, String socialId, String clientName, r callback) {
        call(() -> {
            String key = clientName.toLowerCase() + ":" + socialId;
            for (Acc acc : accounts) {
                if (!empty(token) && acc.social.contains(key)) {
                    start(acc);
                    callback.onSuccess();
                    return;
                }
            }
            throw new Err(440, "No account for this social id");
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void h(f.e.a.c.d_2 callback) {
        call(() -> {
            if (current == null) throw new Err(4004, "No active session on this device");
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void k(boolean includeUser, g_2 callback) {
        call(() -> {
            if (current == null) throw new Err(4004, "No active session on this device");
            Acc acc = current;
            callback.onSuccess(new f.e.a.h.f_2(primary(acc.emails), acc.first, acc.last, primary(acc.mobiles),
                    ssec, acc.ssoid, ticketId));
        }, callback::onFailure, callback::onSdkFailure);
    }

    // ----- session -----

    private void start(Acc acc) {
        current = acc;
        ticketId = token(16);
        ssec = token(16);
    }

    private Acc session() throws Err {
        if (current == null) throw new Err(404);
        return current;
    }

    public void j(e_2 callback) {
        call(() -> {
            session();
            callback.onSuccess(new f.e.a.h.a(ssec, ticketId));
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void t(m callback) {
        call(() -> {
            start(session());
            callback.onSuccess(new f.e.a.h.g_2());
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void s(String oldTicketId, k_2 callback) {
        call(() -> {
            if (current == null || !ticketId.equals(oldTicketId)) throw new Err(404);
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void x(Context context, boolean all, p callback) {
        call(() -> {
            current = null;
            ticketId = ssec = null;
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    // ----- profile -----

    public void m(i_2 callback) {
        call(() -> {
            Acc acc = session();
            callback.onSuccess(new f.e.a.h.e_2(acc.city, acc.dob, acc.pic, new LinkedHashMap<>(acc.emails), acc.first,
                    acc.gender, acc.last, new LinkedHashMap<>(acc.mobiles), primary(acc.emails), acc.ssoid));
        }, callback::onFailure, callback::onSdkFailure);
    }

    /** An empty value leaves that field as it is; a new first name replaces the last name too. */
    public void D(String firstName, String lastName, String dob, String gender, String city, w callback) {
        call(() -> {
            Acc acc = session();
            if (!empty(gender) && !gender.toLowerCase().matches("m|f|male|female")) throw new Err(421);
            if (!empty(firstName)) {
                acc.first = firstName;
                acc.last = lastName == null ? "" : lastName;
            }
            if (!empty(dob)) acc.dob = dob;
            if (!empty(gender)) acc.gender = gender;
            if (!empty(city)) acc.city = city;
            callback.onSuccess(new f.e.a.h.i_2(acc.city, acc.dob, acc.first, acc.gender, acc.last));
        }, callback::onFailure, callback::onSdkFailure);
    }

    /** Picking and uploading a picture needs a gallery, which this stand-in does not have. */
    public void B(x callback) {
        call(() -> {
            session();
            throw new Err(445);
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void A(String mobile, v callback) {
        call(() -> {
            addId(norm(mobile), MOBILE, 402, 423);
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void d(String email, v callback) {
        call(() -> {
            addId(norm(email), EMAIL, 403, 422);
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    private void addId(String id, String pattern, int invalid, int taken) throws Err {
        Acc acc = session();
        if (!id.matches(pattern)) throw new Err(invalid);
        Acc owner = find(id);
        if (owner != null && owner != acc && Boolean.TRUE.equals(ids(owner, id).get(id))) throw new Err(taken);
        if (Boolean.TRUE.equals(ids(acc, id).get(id))) throw new Err(433);
        ids(acc, id).put(id, false);
        send("add", id);
    }

    public void H(String mobile, String otp, y callback) {
        call(() -> {
            Acc acc = session();
            String id = norm(mobile);
            check("add", id, otp);
            acc.mobiles.clear(); // the verified number replaces the old one
            acc.mobiles.put(id, true);
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void E(String email, String otp, y callback) {
        call(() -> {
            Acc acc = session();
            String id = norm(email);
            check("add", id, otp);
            acc.emails.put(id, true);
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    // ----- passwords -----

    public void w(String mobile, f_2 callback) {
        call(() -> {
            registered(norm(mobile), MOBILE, 402, 408);
            send("forgot", norm(mobile));
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void v(String email, f_2 callback) {
        call(() -> {
            registered(norm(email), EMAIL, 403, 407);
            send("forgot", norm(email));
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void G(String mobile, String otp, String password, String confirmPassword, z callback) {
        call(() -> {
            reset(registered(norm(mobile), MOBILE, 402, 408), norm(mobile), otp, password, confirmPassword);
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    public void F(String email, String otp, String password, String confirmPassword, z callback) {
        call(() -> {
            reset(registered(norm(email), EMAIL, 403, 407), norm(email), otp, password, confirmPassword);
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    private void reset(Acc acc, String id, String otp, String password, String confirmPassword) throws Err {
        newPassword(acc, password, confirmPassword);
        check("forgot", id, otp);
        acc.password = password;
    }

    public void e(String oldPassword, String newPassword, String confirmPassword, f.e.a.c.a callback) {
        call(() -> {
            Acc acc = session();
            if (acc.password == null || !acc.password.equals(oldPassword)) throw new Err(419);
            newPassword(acc, newPassword, confirmPassword);
            acc.password = newPassword;
            callback.onSuccess();
        }, callback::onFailure, callback::onSdkFailure);
    }

    private static void newPassword(Acc acc, String password, String confirmPassword) throws Err {
        if (password == null || !password.equals(confirmPassword)) throw new Err(430);
        checkPassword(password);
        if (password.equals(acc.password)) throw new Err(418);
    }

    private static void checkPassword(String password) throws Err {
        if (password == null || password.length() < 6 || password.length() > 14) throw new Err(417);
    }

    // ----- lookup -----

    public void g(String identifier, f.e.a.c.c_2 callback) {
        call(() -> {
            String id = norm(identifier);
            boolean mobile = id.matches(MOBILE);
            if (!mobile && !id.matches(EMAIL)) throw new Err(410);
            Acc acc = find(id);
            Boolean verified = acc == null ? null : ids(acc, id).get(id);
            int code = verified == null ? (mobile ? 214 : 215) : verified ? (mobile ? 212 : 213) : (mobile ? 206 : 205);
            callback.onSuccess(new f.e.a.h.b_2(verified == null ? "unregistered" : verified ? "verified" : "unverified", code));
        }, callback::onFailure, callback::onSdkFailure);
    }

    private Acc registered(String id, String pattern, int invalid, int unregistered) throws Err {
        if (!id.matches(pattern)) throw new Err(invalid);
        Acc acc = find(id);
        if (acc == null) throw new Err(unregistered);
        return acc;
    }

    private Acc find(String id) {
        for (Acc acc : accounts) if (acc.emails.containsKey(id) || acc.mobiles.containsKey(id)) return acc;
        return null;
    }

    private static Map<String, Boolean> ids(Acc acc, String id) {
        return id.matches(MOBILE) ? acc.mobiles : acc.emails;
    }

    private static String primary(Map<String, Boolean> ids) {
        for (Map.Entry<String, Boolean> entry : ids.entrySet()) if (entry.getValue()) return entry.getKey();
        return "";
    }

    private static void setName(Acc acc, String name) {
        int space = name.indexOf(' ');
        acc.first = space < 0 ? name : name.substring(0, space);
        acc.last = space < 0 ? "" : name.substring(space + 1).trim();
    }

    // ----- OTPs -----

    private void send(String purpose, String id) {
        String code = String.format("%06d", random.nextInt(1000000));
        otps.put(purpose + id, code);
        synchronized (a.class) {
            SENT.put(id, code);
        }
    }

    private void check(String purpose, String id, String otp) throws Err {
        if (otp == null || !otp.matches("\\d+")) throw new Err(424);
        String expected = otps.get(purpose + id);
        if (expected == null) throw new Err(415);
        if (!expected.equals(otp)) throw new Err(414);
        otps.remove(purpose + id);
    }

    private String token(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    private static String norm(String value) {
        return value == null ? "" : value.trim().toLowerCase();
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
