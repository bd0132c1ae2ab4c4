// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Supplier;

/**
 * The user, auth, profile and settings calls, with the parameter names the
 * app's UserModel, GoodsModle and GoodModle send. Failures answer code 1 with a msg, as the app
 * shows the msg of a non-zero code.
 */
final class UserRoutes {

    private final Store store;
    private final Supplier<String> baseUrl;

    UserRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    void register(Router router) {
        // user / auth
        router.post("api/user/users/logins.json", this::login);
        router.post("api/user/users.json", this::registerByCode);
        router.post("api/user/users/thirds/sends/codes.json", this::sendLoginCode);
        router.post("api/user/users/sends/codes.json", this::sendResetCode);
        router.post("api/user/verifications/codes.json", this::checkCode);
        router.post("api/user/updatas/passwords.json", this::resetPassword);
        router.post("api/user/resets/passwords.json", this::changePassword);
        router.post("api/user/thirds/bindings.json", this::thirdPartyLogin);
        router.get("api/user/user/block/pubkey.json", this::publicKey);
        router.get("api/user/user/app/version.json", this::appVersion);
        router.post("api/user/apps/uses/times.json", this::useTime);
        // profile / own account / settings
        router.get("api/news/posts/{userId}/user/info.json", this::userInfo);
        router.post("api/user/checks/information.json", this::updateNameAndIntroduction);
        router.post("api/user/edits/users/infos.json", this::updateSexBirthdayArea);
        router.post("api/user/creates/uploads/herds/images.json", this::uploadAvatar);
        router.get("api/user/user/dynamic/list.json", this::dynamics);
        router.get("api/ecommerce/product/user/lists/public.json", this::publicItemList);
        router.get("api/productorblog/identity.json", this::identities);
        router.post("api/feedback/opinion/adds/feeds/backs/opinions.json", this::feedback);
        router.post("api/user/guideregists/rations.json", this::creatorApplication);
        router.post("api/user/users/guides/sends/codes.json", this::sendGuideCode);
        router.post("api/user/updates/licenses/pictures.json", this::uploadLicence);
    }

    // ---------------------------------------------------------------- user / auth

    /**
     * Login by SMS code ({@code data[act]=login_corde}, code in {@code data[cord]}) or by password
     * ({@code data[act]=login}); the account is {@code data[user_name]} (phone, or e-mail for the
     * password login). The answer is the flat LoginBean with a new token. A PHPSESSID cookie from
     * a third-party sign-in binds that account to the user.
     */
    private JsonObject login(Request r) {
        String act = r.text("data[act]");
        String account = r.text("data[user_name]");
        if (account.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        User user;
        if ("login_corde".equals(act)) {
            String code = r.text("data[cord]");
            if (code.isEmpty()) {
                return Reply.fail("请输入验证码");
            }
            if (!store.codeMatches(account, code)) {
                return Reply.fail("验证码错误");
            }
            user = store.userByPhone(account);
            if (user == null) {
                return Reply.with(Reply.fail("该手机号未注册"), "user", 0);
            }
            store.useCode(account);
        } else if ("login".equals(act)) {
            String password = r.param("data[password]");
            if (password == null || password.isEmpty()) {
                return Reply.fail("请输入密码");
            }
            user = store.userByAccount(account);
            if (user == null) {
                return Reply.fail("账号不存在");
            }
            if (user.password == null || !user.password.equals(password)) {
                return Reply.fail("密码错误");
            }
        } else {
            return Reply.fail("参数错误");
        }
        bindThirdParty(r, user, false);
        return loginAnswer(user);
    }

    /**
     * Registration by SMS code: {@code data[username]} (phone), {@code data[password]} (the one
     * the app derived; kept so its password login right after works), {@code data[code]}.
     */
    private JsonObject registerByCode(Request r) {
        String phone = r.text("data[username]");
        String password = r.param("data[password]");
        String code = r.text("data[code]");
        JsonObject bad = checkPhone(phone);
        if (bad != null) {
            return bad;
        }
        if (password == null || password.isEmpty() || "null".equals(password)) {
            return Reply.fail("请输入密码");
        }
        if (code.isEmpty()) {
            return Reply.fail("请输入验证码");
        }
        if (store.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!store.codeMatches(phone, code)) {
            return Reply.fail("验证码错误");
        }
        store.useCode(phone);
        User user = store.newUser(phone, password);
        bindThirdParty(r, user, true);
        JsonObject data = new JsonObject();
        data.addProperty("userid", String.valueOf(user.userid));
        return Reply.ok("注册成功", data);
    }

    /**
     * The "get code" of the SMS login, the phone binding and the set-password screen. The answer's
     * {@code user} is 1 when the phone has an account, 0 when the code step must register.
     */
    private JsonObject sendLoginCode(Request r) {
        String phone = r.text("phone");
        JsonObject bad = checkPhone(phone);
        if (bad != null) {
            return bad;
        }
        store.sendCode(phone);
        return Reply.with(Reply.ok("发送成功"), "user", store.userByPhone(phone) != null ? 1 : 0);
    }

    /** The "get code" of the forgotten-password screen: only for a phone that has an account. */
    private JsonObject sendResetCode(Request r) {
        String phone = r.text("phone");
        JsonObject bad = checkPhone(phone);
        if (bad != null) {
            return bad;
        }
        if (store.userByPhone(phone) == null) {
            return Reply.fail("该手机号未注册");
        }
        store.sendCode(phone);
        return Reply.ok("发送成功");
    }

    /** Checks {@code user_cord} for {@code user_phone} (multipart); the code stays valid for the reset that follows. */
    private JsonObject checkCode(Request r) {
        String code = r.text("user_cord");
        String phone = r.text("user_phone");
        if (phone.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        if (code.isEmpty()) {
            return Reply.fail("请输入验证码");
        }
        if (!store.codeMatches(phone, code)) {
            return Reply.fail("验证码错误");
        }
        return Reply.ok("验证成功");
    }

    /**
     * New password by SMS code: {@code data[phone]}, {@code data[newpasswd]}, {@code data[cord]},
     * and, from the forgotten-password screen, {@code data[again_password]}.
     */
    private JsonObject resetPassword(Request r) {
        String phone = r.text("data[phone]");
        String password = r.param("data[newpasswd]");
        String again = r.param("data[again_password]");
        String code = r.text("data[cord]");
        JsonObject bad = checkPhone(phone);
        if (bad != null) {
            return bad;
        }
        if (code.isEmpty()) {
            return Reply.fail("请输入验证码");
        }
        bad = checkNewPassword(password, again, again != null);
        if (bad != null) {
            return bad;
        }
        User user = store.userByPhone(phone);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!store.codeMatches(phone, code)) {
            return Reply.fail("验证码错误");
        }
        store.useCode(phone);
        user.password = password;
        user.no_password = 1;
        return Reply.ok("密码修改成功");
    }

    /**
     * Set or change the password of the logged-in user: {@code new_password},
     * {@code again_password}, and {@code old_password} when the user already has one of their own.
     */
    private JsonObject changePassword(Request r) {
        User user = loggedIn(r);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject bad = checkNewPassword(r.param("new_password"), r.param("again_password"), true);
        if (bad != null) {
            return bad;
        }
        if (user.no_password == 1) {
            String old = r.param("old_password");
            if (old == null || old.isEmpty()) {
                return Reply.fail("请输入原密码");
            }
            if (!old.equals(user.password)) {
                return Reply.fail("原密码错误");
            }
        }
        user.password = r.param("new_password");
        user.no_password = 1;
        return Reply.ok("修改成功");
    }

    /**
     * QQ / WeChat / Weibo sign-in ({@code login_type}, {@code uid}, ...). A bound account logs in
     * (LoginBean with an empty sessionid); an unbound one gets a sessionid, which the app sends
     * back as PHPSESSID with the code login or registration that binds it to a phone.
     */
    private JsonObject thirdPartyLogin(Request r) {
        String type = r.text("login_type");
        String uid = r.text("uid");
        if (type.isEmpty() || uid.isEmpty() || "null".equals(uid)) {
            return Reply.fail("参数错误");
        }
        Integer bound = store.bindings.get(type + ":" + uid);
        User user = bound == null ? null : store.users.get(bound);
        if (user != null) {
            return loginAnswer(user);
        }
        Store.ThirdParty tp = new Store.ThirdParty();
        tp.loginType = type;
        tp.uid = uid;
        tp.nickname = r.has("nickname") ? r.text("nickname") : null;
        tp.headimgurl = r.has("headimgurl") ? r.text("headimgurl") : null;
        tp.gender = r.text("unionGender");
        String sessionId = store.newSessionId();
        store.pendingThirdParty.put(sessionId, tp);
        JsonObject answer = Reply.ok("请绑定手机号");
        answer.addProperty("sessionid", sessionId);
        answer.addProperty("user", 0);
        return answer;
    }

    /** The user's chain account: {@code data.key.{address,pubkey,prvkey,prvkey_base64}}. */
    private JsonObject publicKey(Request r) {
        User user = loggedIn(r);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject data = new JsonObject();
        data.add("key", user.keyJson());
        return Reply.ok("", data);
    }

    /** The current app release (entity/AppSoftwareBean), from the seed's app_version. */
    private JsonObject appVersion(Request r) {
        return Reply.ok("", store.appVersion.deepCopy());
    }

    /** How long (use_time, seconds) the signed-in user used the app before it went to the background. */
    private JsonObject useTime(Request r) {
        User user = loggedIn(r);
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("userid", user.userid);
        entry.addProperty("use_time", r.intParam("use_time", 0));
        entry.addProperty("date", LocalDate.now().toString());
        store.useTimes.add(entry);
        return Reply.ok("", new JsonObject());
    }

    // ---------------------------------------------------------------- profile / own account / settings

    /**
     * A user's profile (entity/UserBean in data). With {@code self=yes} it is the logged-in user's
     * own, with phone and password state; else the user of the path, as the caller sees them.
     */
    private JsonObject userInfo(Request r) {
        User viewer = loggedIn(r);
        User target;
        if ("yes".equals(r.text("self"))) {
            if (viewer == null) {
                return notLoggedIn();
            }
            target = viewer;
        } else {
            target = userById(r.pathVar("userId"));
            if (target == null) {
                return Reply.fail("用户不存在");
            }
        }
        boolean self = viewer != null && viewer.userid == target.userid;
        return Reply.ok("", target.userBean(baseUrl.get(), viewer, self, store.followersOf(target.userid)));
    }

    /** Nickname and/or introduction of the logged-in user (each sent only when non-empty). */
    private JsonObject updateNameAndIntroduction(Request r) {
        User user = loggedIn(r);
        if (user == null) {
            return notLoggedIn();
        }
        if (!r.has("nickname") && !r.has("introduction")) {
            return Reply.fail("请输入要修改的内容");
        }
        if (r.has("nickname")) {
            user.nickname = r.text("nickname");
        }
        if (r.has("introduction")) {
            user.introduction = r.text("introduction");
        }
        return Reply.ok("修改成功");
    }

    /** Sex ("0" 男, "1" 女), birthday and/or area of the logged-in user. */
    private JsonObject updateSexBirthdayArea(Request r) {
        User user = loggedIn(r);
        if (user == null) {
            return notLoggedIn();
        }
        if (!r.has("sex") && !r.has("birthday") && !r.has("area")) {
            return Reply.fail("请输入要修改的内容");
        }
        if (r.has("sex")) {
            String sex = r.text("sex");
            if (!"0".equals(sex) && !"1".equals(sex)) {
                return Reply.fail("性别参数错误");
            }
            user.sex = Integer.parseInt(sex);
        }
        if (r.has("birthday")) {
            user.birthday = r.text("birthday");
        }
        if (r.has("area")) {
            user.area = r.text("area");
        }
        return Reply.ok("修改成功");
    }

    /**
     * The avatar of the logged-in user: {@code url} holds the image as Base64, {@code fileName}
     * its name. The image is served back and becomes the user's user_image_src / userimage.
     */
    private JsonObject uploadAvatar(Request r) {
        User user = loggedIn(r);
        if (user == null) {
            return notLoggedIn();
        }
        if (!r.has("url")) {
            return Reply.fail("请选择图片");
        }
        byte[] image = decodeBase64(r.text("url"));
        if (image == null || image.length == 0) {
            return Reply.fail("图片格式错误");
        }
        String ext = extension(r.text("fileName"), "jpg");
        String path = store.storeFile("avatars", ext, imageType(ext), image);
        user.userimage = path;
        JsonObject data = new JsonObject();
        data.addProperty("user_image_src", User.absolute(baseUrl.get(), path));
        return Reply.with(Reply.ok("上传成功", data), "path", path);
    }

    /** A user's activity list ({@code userid}, {@code page}, {@code count}): data[] of DynamiDataBean. */
    private JsonObject dynamics(Request r) {
        User user = userById(r.text("userid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok("", page(user.dynamics, r));
    }

    /** What a user bought ({@code type=purchase}) or collected ({@code type=enshrine}), as content items. */
    private JsonObject publicItemList(Request r) {
        User user = userById(r.text("userid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<String> ids;
        switch (r.text("type")) {
            case "purchase":
                ids = user.purchased;
                break;
            case "enshrine":
                ids = user.collected;
                break;
            default:
                return Reply.fail("参数错误");
        }
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject item = store.items.get(id);
            if (item != null) {
                list.add(item);
            }
        }
        return Reply.ok("", page(list, r));
    }

    /** The identities of the onboarding screen: data[]{id,name,desc}. */
    private JsonObject identities(Request r) {
        return Reply.ok("", store.identities.deepCopy());
    }

    /** Feedback: {@code opinion}, and optionally {@code phone}, {@code fileName}, {@code url} (Base64 image). */
    private JsonObject feedback(Request r) {
        if (!r.has("opinion")) {
            return Reply.fail("请输入反馈内容");
        }
        JsonObject entry = new JsonObject();
        User user = loggedIn(r);
        if (user != null) {
            entry.addProperty("userid", user.userid);
        }
        entry.addProperty("opinion", r.text("opinion"));
        if (r.has("phone")) {
            entry.addProperty("phone", r.text("phone"));
        }
        if (r.has("url")) {
            byte[] image = decodeBase64(r.text("url"));
            if (image == null || image.length == 0) {
                return Reply.fail("图片格式错误");
            }
            String ext = extension(r.text("fileName"), "jpg");
            entry.addProperty("fileName", r.text("fileName"));
            entry.addProperty("image", store.storeFile("feedback", ext, imageType(ext), image));
        }
        entry.addProperty("created_at", Instant.now().toString());
        store.feedback.add(entry);
        return Reply.ok("提交成功");
    }

    /**
     * The creator / shop application of the logged-in user. {@code guideregist_type=veder}
     * (personal: {@code name}) or {@code company} ({@code name}, {@code phone} + {@code cord} SMS
     * code, {@code contactnum}, {@code companyname}, {@code idnum}, {@code aims} = licence image
     * path); {@code type} is a JSON array of roles; {@code shopname} / {@code shopintroduction}
     * open the user's shop.
     */
    private JsonObject creatorApplication(Request r) {
        User user = loggedIn(r);
        if (user == null) {
            return notLoggedIn();
        }
        String kind = r.text("guideregist_type");
        if (!"veder".equals(kind) && !"company".equals(kind)) {
            return Reply.fail("参数错误");
        }
        JsonArray roles;
        try {
            JsonElement parsed = JsonParser.parseString(r.text("type"));
            roles = parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            roles = null;
        }
        if (roles == null || roles.size() == 0) {
            return Reply.fail("请选择申请类型");
        }
        if (!r.has("name")) {
            return Reply.fail("company".equals(kind) ? "请输入联系人姓名" : "请输入真实姓名");
        }
        JsonObject application = new JsonObject();
        application.addProperty("guideregist_type", kind);
        application.add("type", roles);
        application.addProperty("name", r.text("name"));
        if ("company".equals(kind)) {
            String phone = r.text("phone");
            JsonObject bad = checkPhone(phone);
            if (bad != null) {
                return bad;
            }
            if (!r.has("cord")) {
                return Reply.fail("请输入验证码");
            }
            if (!r.has("companyname")) {
                return Reply.fail("请输入公司名称");
            }
            if (!r.has("idnum")) {
                return Reply.fail("请输入营业执照号");
            }
            if (!r.has("aims")) {
                return Reply.fail("请上传营业执照副本");
            }
            if (!store.codeMatches(phone, r.text("cord"))) {
                return Reply.fail("验证码错误");
            }
            store.useCode(phone);
            for (String key : new String[]{"phone", "contactnum", "companyname", "idnum", "aims"}) {
                if (r.has(key)) {
                    application.addProperty(key, r.text(key));
                }
            }
        } else if (r.has("personalurl")) {
            application.addProperty("personalurl", r.text("personalurl"));
        }
        if (r.has("shopname")) {
            application.addProperty("shopname", r.text("shopname"));
            application.addProperty("shopintroduction", r.text("shopintroduction"));
            user.is_shop = 1;
            if (user.shop_id == null || user.shop_id.isEmpty()) {
                user.shop_id = String.valueOf(user.userid);
            }
            user.shopname = r.text("shopname");
            user.shop_introduction = r.text("shopintroduction");
        }
        application.addProperty("created_at", Instant.now().toString());
        user.guide = application;
        return Reply.ok("提交成功");
    }

    /** The SMS code of the company form's contact phone. */
    private JsonObject sendGuideCode(Request r) {
        String phone = r.text("phone");
        JsonObject bad = checkPhone(phone);
        if (bad != null) {
            return bad;
        }
        store.sendCode(phone);
        return Reply.ok("发送成功");
    }

    /** The business-licence picture (multipart part {@code mypic}); answers its server {@code path}. */
    private JsonObject uploadLicence(Request r) {
        Request.Upload pic = r.files.get("mypic");
        if (pic == null || pic.bytes.length == 0) {
            return Reply.fail("请选择图片");
        }
        String ext = extension(pic.fileName, "jpg");
        String type = pic.contentType != null ? pic.contentType : imageType(ext);
        String path = store.storeFile("licenses", ext, type, pic.bytes);
        return Reply.with(Reply.ok("上传成功"), "path", path);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject loginAnswer(User user) {
        String token = store.login(user);
        return user.loginBean(baseUrl.get(), token, store.sessions.get(token).expire);
    }

    /**
     * Binds the third-party account waiting under the request's PHPSESSID to the user; a new
     * account also takes its nickname, avatar and sex.
     */
    private void bindThirdParty(Request r, User user, boolean newAccount) {
        String sessionId = r.cookie("PHPSESSID");
        Store.ThirdParty tp = sessionId == null ? null : store.pendingThirdParty.remove(sessionId);
        if (tp == null) {
            return;
        }
        store.bindings.put(tp.loginType + ":" + tp.uid, user.userid);
        if (tp.headimgurl != null && (user.userimage == null || user.userimage.isEmpty())) {
            user.userimage = tp.headimgurl;
        }
        if (newAccount) {
            if (tp.nickname != null) {
                user.nickname = tp.nickname;
            }
            user.sex = "女".equals(tp.gender) ? 1 : 0;
        }
    }

    private User loggedIn(Request r) {
        return store.userByToken(r.header("Login-Token"));
    }

    private static JsonObject notLoggedIn() {
        return Reply.fail("请先登录");
    }

    private User userById(String id) {
        try {
            return store.users.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject checkPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        return null;
    }

    private static JsonObject checkNewPassword(String password, String again, boolean againRequired) {
        if (password == null || password.isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        if (password.length() < 6 || password.length() > 16) {
            return Reply.fail("请输入6-16位的密码");
        }
        if (againRequired && !password.equals(again)) {
            return Reply.fail("两次密码输入不一致");
        }
        return null;
    }

    /** One page ({@code page} from 1, {@code count}, default 10) of a list. */
    static JsonArray page(List<JsonObject> list, Request r) {
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 10));
        JsonArray out = new JsonArray();
        long from = (long) (page - 1) * count;
        for (long i = from; i < list.size() && i < from + count; i++) {
            out.add(list.get((int) i).deepCopy());
        }
        return out;
    }

    private static byte[] decodeBase64(String text) {
        String s = text.trim();
        int comma = s.indexOf(',');
        if (s.startsWith("data:") && comma > 0) {
            s = s.substring(comma + 1);
        }
        try {
            return Base64.getMimeDecoder().decode(s.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String extension(String fileName, String def) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return def;
        }
        String ext = fileName.substring(dot + 1).toLowerCase();
        return ext.matches("[a-z0-9]{1,5}") ? ext : def;
    }

    private static String imageType(String ext) {
        switch (ext) {
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            default:
                return "image/jpeg";
        }
    }
}
