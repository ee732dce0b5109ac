package shopserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts (User/...): SMS codes, register, password and SMS login, the first-login setup, finding
 * back and changing the password, and the user's own data (nickname, sex, age group, phone,
 * avatar). A user is the JSON the app keeps (ShopServer.users); passwords are kept apart from it.
 */
public class UserRoutes {

    /** The age groups the app offers. */
    private static final List<String> AGE_GROUPS = Arrays.asList("40后", "50后", "60后", "70后", "80后", "90后");

    /** The SMS code last sent to each phone; one use each. */
    public final Map<String, String> codes = new HashMap<>();
    /** Passwords by uid. */
    public final Map<String, String> passwords = new HashMap<>();
    /** Uploaded avatars by uid, as sent. */
    public final Map<String, byte[]> avatars = new HashMap<>();
    /** Phones whose code a token has checked for a new password, by token. */
    private final Map<String, String> resets = new HashMap<>();

    private final ShopServer server;
    private final SecureRandom random = new SecureRandom();

    public UserRoutes(ShopServer server) {
        this.server = server;
        server.route("User/send_sm_l", request -> sendCode(request, null));
        server.route("User/send_sm_r", request -> sendCode(request, false));
        server.route("User/send_sm_f", request -> sendCode(request, true));
        server.route("User/send_sm_t", request -> {
            server.user(request);
            return sendCode(request, false);
        });
        server.route("User/register", this::register);
        server.route("User/login", this::login);
        server.route("User/login_sms", this::loginSms);
        server.route("User/init_set", this::initSet);
        server.route("User/check_modify_pwd_sm", request -> {
            checkToken(request);
            String phone = request.get("telphone");
            if (byPhone(phone) == null) {
                throw new ShopServer.Refusal(10008, "该手机号未注册");
            }
            useCode(phone, request.get("validate_code"));
            resets.put(request.get("token"), phone);
            return "";
        });
        server.route("User/modify_pwd", request -> {
            String phone = request.get("telphone");
            if (!phone.equals(resets.get(request.get("token")))) {
                throw new ShopServer.Refusal(1, "请先验证手机号");
            }
            setPassword(byPhone(phone), request.get("password"));
            resets.remove(request.get("token"));
            return "";
        });
        server.route("User/change_pwd", request -> {
            JsonObject user = server.user(request);
            if (!request.get("password").equals(passwords.get(uid(user)))) {
                throw new ShopServer.Refusal(1, "原密码错误");
            }
            setPassword(user, request.get("new_password"));
            return "";
        });
        server.route("User/is_self", request -> {
            if (!request.get("password").equals(passwords.get(uid(server.user(request))))) {
                throw new ShopServer.Refusal(1, "密码错误");
            }
            return "";
        });
        server.route("User/modify_telphone", request -> {
            JsonObject user = server.user(request);
            String phone = request.get("telphone");
            if (byPhone(phone) != null) {
                throw new ShopServer.Refusal(10007, "该手机号已注册");
            }
            useCode(phone, request.get("validate_code"));
            user.addProperty("telphone", phone);
            return "";
        });
        server.route("User/modify_nickname", request -> {
            JsonObject user = server.user(request);
            String nickname = request.get("nickname").trim();
            if (nickname.isEmpty() || nickname.length() > 20) {
                throw new ShopServer.Refusal(1, "请输入1-20位的昵称");
            }
            user.addProperty("nickname", nickname);
            return "";
        });
        server.route("User/modify_gender", request -> {
            JsonObject user = server.user(request);
            String gender = request.get("gender");
            if (!gender.equals("0") && !gender.equals("1")) {
                throw new ShopServer.Refusal(1, "请选择性别");
            }
            user.addProperty("gender", gender);
            return "";
        });
        server.route("User/set_age_group", request -> {
            JsonObject user = server.user(request);
            setAgeGroup(user, request.get("age_group"));
            return "";
        });
        server.route("User/modify_head_img", request -> {
            JsonObject user = server.user(request);
            byte[] image = request.files.get("head_img");
            if (image == null || image.length == 0) {
                throw new ShopServer.Refusal(1, "请选择头像");
            }
            avatars.put(uid(user), image);
            // 每次上传换一个地址，图片缓存不会拿旧头像
            String url = server.baseUrl() + "img/avatar_" + uid(user) + "_" + System.currentTimeMillis() + ".png";
            user.addProperty("avatar", url);
            return url;
        });
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    /** The registered user with this phone, or null. */
    private JsonObject byPhone(String phone) {
        for (JsonObject user : server.users.values()) {
            if (!phone.isEmpty() && phone.equals(Catalog.text(user, "telphone")) && !"1".equals(Catalog.text(user, "is_guest"))) {
                return user;
            }
        }
        return null;
    }

    /** Before login the app sends its guest token; 10001 makes it log in as a guest again. */
    private void checkToken(ShopServer.Request request) throws ShopServer.Refusal {
        if (!server.tokens.containsKey(request.get("token"))) {
            throw new ShopServer.Refusal(10001, "登录已失效，请重试");
        }
    }

    /**
     * Sends a new six-digit code to the phone (here: keeps it in codes). registered: whether the
     * phone must be registered already (finding back the password) or must not (registering,
     * binding a new phone: 10007); null for either (SMS login, which registers a new phone).
     */
    private Object sendCode(ShopServer.Request request, Boolean registered) throws ShopServer.Refusal {
        checkToken(request);
        String phone = request.get("telphone");
        if (!phone.matches("1\\d{10}")) {
            throw new ShopServer.Refusal(1, "请输入正确的手机号");
        }
        boolean known = byPhone(phone) != null;
        if (registered != null && registered && !known) {
            throw new ShopServer.Refusal(10008, "该手机号未注册");
        }
        if (registered != null && !registered && known) {
            throw new ShopServer.Refusal(10007, "该手机号已注册");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return "";
    }

    /** Checks the code sent to the phone and uses it up. */
    private void useCode(String phone, String code) throws ShopServer.Refusal {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new ShopServer.Refusal(1, "验证码错误");
        }
        codes.remove(phone);
    }

    private static void checkPassword(String password) throws ShopServer.Refusal {
        if (password.length() < 6 || password.length() > 16) {
            throw new ShopServer.Refusal(1, "密码为6-16位");
        }
    }

    private void setPassword(JsonObject user, String password) throws ShopServer.Refusal {
        checkPassword(password);
        passwords.put(uid(user), password);
    }

    private void setAgeGroup(JsonObject user, String ageGroup) throws ShopServer.Refusal {
        if (!AGE_GROUPS.contains(ageGroup)) {
            throw new ShopServer.Refusal(1, "请选择年龄");
        }
        user.addProperty("age_group", ageGroup);
    }

    /** The user with a new token; has_init "0" until the first-login setup chose an age group. */
    private JsonObject signIn(JsonObject user) {
        server.session(user);
        user.addProperty("has_init", Catalog.text(user, "age_group").isEmpty() ? "0" : "1");
        return user;
    }

    private Object register(ShopServer.Request request) throws ShopServer.Refusal {
        checkToken(request);
        String phone = request.get("telphone");
        if (byPhone(phone) != null) {
            throw new ShopServer.Refusal(10007, "该手机号已注册");
        }
        String password = request.get("password");
        checkPassword(password);
        useCode(phone, request.get("validate_code"));
        JsonObject user = server.newUser(phone);
        passwords.put(uid(user), password);
        return signIn(user);
    }

    private Object login(ShopServer.Request request) throws ShopServer.Refusal {
        checkToken(request);
        JsonObject user = byPhone(request.get("username"));
        if (user == null) {
            throw new ShopServer.Refusal(10008, "该手机号未注册");
        }
        if (!request.get("password").equals(passwords.get(uid(user)))) {
            throw new ShopServer.Refusal(1, "密码错误");
        }
        return signIn(user);
    }

    /** Login with an SMS code; a phone not yet registered gets a new account. */
    private Object loginSms(ShopServer.Request request) throws ShopServer.Refusal {
        checkToken(request);
        String phone = request.get("telphone");
        useCode(phone, request.get("validate_code"));
        JsonObject user = byPhone(phone);
        return signIn(user == null ? server.newUser(phone) : user);
    }

    /** The first-login setup: member or not (with the card number), and the age group. */
    private Object initSet(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject user = server.user(request);
        boolean member = "1".equals(request.get("is_member"));
        if (member && request.get("member_card_number").isEmpty()) {
            throw new ShopServer.Refusal(1, "请输入会员卡号");
        }
        setAgeGroup(user, request.get("age_group"));
        user.addProperty("is_member", member ? "1" : "0");
        if (member) {
            user.addProperty("member_card_number", request.get("member_card_number"));
        }
        user.addProperty("has_init", "1");
        return user;
    }
}
