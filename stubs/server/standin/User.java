// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * One account of the stand-in backend. The field names are those of seed.json; the answers are
 * shaped as the app reads them: {@link #loginBean} as entity/LoginBean (flat login answer) and
 * {@link #userBean} as entity/UserBean (the data of the user-info call).
 */
final class User {

    /** The score block of LoginBean and UserBean (bean/ScoreInfoBean: all members non-null). */
    static final class ScoreInfo {
        String name = "青铜学员";
        int score;
        int rank = 1;
        int level_score = 100;
        int total_score;
        int level = 1;
        int score_surplus = 100;
    }

    /** The block-chain account of the user (only the address is shown). */
    static final class Key {
        String address;
        String pubkey;
        String prvkey;
        String prvkey_base64;
    }

    int userid;
    String phone;
    String email;
    /** The password the account logs in with; for an account made by SMS code it is the one the app derived. */
    String password;
    /** 1 once the user has set a password of their own, 0 for an account made by SMS code (LoginBean.no_password). */
    int no_password;
    String nickname;
    String introduction;
    /** Avatar: an absolute URL, or a path on this server such as files/avatars/1-1.jpg. */
    String userimage;
    /** 0 = 男, 1 = 女. */
    int sex;
    String birthday;
    String area;
    String registered;
    int isVip;
    String vipExpired;
    String vip_image_src;
    int isVender;
    int is_shop;
    String shop_id;
    String shopname;
    String shop_introduction;
    String shop_image_src;
    String rrpoint = "0";
    String gold = "0";
    String credits = "0";
    String creditsTitle = "";
    int daily_score;
    String user_total_history_money = "0.00";
    String parent = "";
    String read_count = "0";
    String read_time_count = "0";
    String user_read_count = "0";
    int login_continuity_day = 1;
    ScoreInfo score_info = new ScoreInfo();
    Key key;
    /** Ids of the users this one follows. */
    List<Integer> following = new ArrayList<>();
    /** Followed fields, {category_id, category_name}. */
    List<JsonObject> follow_categories = new ArrayList<>();
    /** Ids of the content items bought and collected. */
    List<String> purchased = new ArrayList<>();
    List<String> collected = new ArrayList<>();
    /** The user's activity list, items shaped as bean/DynamiDataBean. */
    List<JsonObject> dynamics = new ArrayList<>();
    /** Withdrawal accounts: {id, account_type, realname, account_number}. */
    List<JsonObject> accounts = new ArrayList<>();
    /** Withdrawals asked for: {price, account_type, account_number, realname, date_time, status}. */
    List<JsonObject> withdrawals = new ArrayList<>();
    /** The creator/shop application (guideregists/rations), null until sent. */
    JsonObject guide;

    /** Fills what a seed entry or a new account leaves out. */
    void complete() {
        if (nickname == null || nickname.isEmpty()) {
            nickname = "用户" + (phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : userid);
        }
        if (registered == null) {
            registered = LocalDate.now().toString();
        }
        if (score_info == null) {
            score_info = new ScoreInfo();
        }
        if (key == null) {
            key = newKey();
        }
        if (following == null) {
            following = new ArrayList<>();
        }
        if (follow_categories == null) {
            follow_categories = new ArrayList<>();
        }
        if (purchased == null) {
            purchased = new ArrayList<>();
        }
        if (collected == null) {
            collected = new ArrayList<>();
        }
        if (dynamics == null) {
            dynamics = new ArrayList<>();
        }
        if (accounts == null) {
            accounts = new ArrayList<>();
        }
        if (withdrawals == null) {
            withdrawals = new ArrayList<>();
        }
    }

    /** 1 while the VIP runs: a VIP whose vipExpired day has passed is a VIP no more. */
    int vipNow() {
        try {
            return isVip == 1 && !LocalDate.parse(vipExpired).isBefore(LocalDate.now()) ? 1 : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Days since the account was made, counting today. */
    int loginDay() {
        try {
            return (int) ChronoUnit.DAYS.between(LocalDate.parse(registered), LocalDate.now()) + 1;
        } catch (RuntimeException e) {
            return 1;
        }
    }

    String avatarUrl(String baseUrl) {
        return absolute(baseUrl, userimage);
    }

    /** The flat login answer (entity/LoginBean) for this user with a new token. */
    JsonObject loginBean(String baseUrl, String token, long expire) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", "登录成功");
        o.addProperty("userid", String.valueOf(userid));
        o.addProperty("username", nickname);
        o.addProperty("nickname", nickname);
        o.addProperty("user_access_token", token);
        o.addProperty("user_access_expire", String.valueOf(expire));
        o.addProperty("sessionid", "");
        o.addProperty("user", 1);
        o.addProperty("userimage", avatarUrl(baseUrl));
        o.addProperty("phone", Reply.str(phone));
        o.addProperty("isVip", vipNow());
        o.addProperty("vipExpired", Reply.str(vipExpired));
        o.addProperty("vip_image_src", absolute(baseUrl, vip_image_src));
        o.addProperty("is_shop", is_shop);
        o.addProperty("shopId", Reply.str(shop_id));
        o.addProperty("shop_image_src", absolute(baseUrl, shop_image_src));
        o.addProperty("isVender", isVender);
        o.addProperty("share_url", shareUrl(baseUrl));
        o.addProperty("shop_share_url", shopShareUrl(baseUrl));
        o.addProperty("cookie", "");
        o.addProperty("rrpoint", Reply.str(rrpoint));
        o.addProperty("gold", Reply.str(gold));
        o.addProperty("credits", Reply.str(credits));
        o.addProperty("creditsTitle", Reply.str(creditsTitle));
        o.add("score_info", scoreInfo());
        o.addProperty("no_password", no_password);
        o.addProperty("sex", sex);
        o.addProperty("birthday", Reply.str(birthday));
        o.addProperty("area", Reply.str(area));
        o.addProperty("daily_score", daily_score);
        o.addProperty("introduction", Reply.str(introduction));
        o.addProperty("user_wechat_image", "");
        o.addProperty("user_total_history_money", Reply.str(user_total_history_money));
        o.addProperty("read_count", Reply.str(read_count));
        o.addProperty("read_time_count", Reply.str(read_time_count));
        o.addProperty("user_read_count", Reply.str(user_read_count));
        o.addProperty("login_continuity_day", login_continuity_day);
        o.addProperty("login_day", String.valueOf(loginDay()));
        o.addProperty("collection_count", collected.size());
        o.addProperty("purchase_count", purchased.size());
        o.addProperty("isNewPerson", LocalDate.now().toString().equals(registered));
        JsonObject keyData = new JsonObject();
        keyData.add("key", keyJson());
        keyData.addProperty("peer", "");
        JsonObject keyBlock = new JsonObject();
        keyBlock.addProperty("code", 0);
        keyBlock.addProperty("msg", "");
        keyBlock.add("data", keyData);
        o.add("key", keyBlock);
        JsonObject logindata = new JsonObject();
        logindata.addProperty("user_id", String.valueOf(userid));
        logindata.addProperty("user_name", nickname);
        logindata.addProperty("user_access_expire", String.valueOf(expire));
        logindata.addProperty("debug", "0");
        o.add("logindata", logindata);
        return o;
    }

    /**
     * The profile (entity/UserBean) as {@code viewer} sees it; {@code self} adds the private
     * fields (phone, password state) the own-profile call copies into the saved login.
     */
    JsonObject userBean(String baseUrl, User viewer, boolean self, int followers) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", userid);
        o.addProperty("user_name", nickname);
        o.addProperty("user_image_src", avatarUrl(baseUrl));
        o.addProperty("introduction", Reply.str(introduction));
        o.addProperty("follow_type", followType(viewer));
        o.addProperty("followers_count", String.valueOf(followers));
        o.addProperty("following_count", String.valueOf(following.size()));
        o.addProperty("isVender", isVender);
        o.addProperty("is_vender", isVender);
        JsonArray cats = new JsonArray();
        for (JsonObject c : follow_categories) {
            cats.add(c.deepCopy());
        }
        o.add("user_follow_category", cats);
        o.addProperty("isVip", vipNow());
        o.addProperty("vipExpired", Reply.str(vipExpired));
        o.addProperty("vip_image_src", absolute(baseUrl, vip_image_src));
        o.addProperty("is_shop", is_shop);
        o.addProperty("shop_id", Reply.str(shop_id));
        o.addProperty("shop_image_src", absolute(baseUrl, shop_image_src));
        o.addProperty("share_url", shareUrl(baseUrl));
        o.addProperty("shop_share_url", shopShareUrl(baseUrl));
        o.addProperty("web_share_personal_center", baseUrl + "share/personal/" + userid);
        o.addProperty("read_count", Reply.str(read_count));
        o.addProperty("read_time_count", Reply.str(read_time_count));
        o.addProperty("user_read_count", Reply.str(user_read_count));
        o.addProperty("login_continuity_day", login_continuity_day);
        o.addProperty("login_day", String.valueOf(loginDay()));
        o.addProperty("collection_count", collected.size());
        o.addProperty("purchase_count", purchased.size());
        o.addProperty("credits", Reply.str(credits));
        o.addProperty("creditsTitle", Reply.str(creditsTitle));
        o.add("score_info", scoreInfo());
        o.addProperty("daily_score", daily_score);
        o.addProperty("sex", sex);
        o.addProperty("birthday", Reply.str(birthday));
        o.addProperty("area", Reply.str(area));
        if (self) {
            o.addProperty("phone", Reply.str(phone));
            o.addProperty("no_password", no_password);
            o.addProperty("rrpoint", Reply.str(rrpoint));
            o.addProperty("gold", Reply.str(gold));
            o.addProperty("user_total_history_money", Reply.str(user_total_history_money));
            o.addProperty("shopincome", "0.00");
            o.addProperty("parent", Reply.str(parent));
        }
        return o;
    }

    /** 0 = not following, 1 = following, 2 = following each other. */
    int followType(User viewer) {
        if (viewer == null || viewer.userid == userid || !viewer.following.contains(userid)) {
            return 0;
        }
        return following.contains(viewer.userid) ? 2 : 1;
    }

    JsonObject keyJson() {
        JsonObject k = new JsonObject();
        k.addProperty("address", key.address);
        k.addProperty("pubkey", key.pubkey);
        k.addProperty("prvkey", key.prvkey);
        k.addProperty("prvkey_base64", key.prvkey_base64);
        return k;
    }

    private JsonObject scoreInfo() {
        JsonObject s = new JsonObject();
        s.addProperty("name", Reply.str(score_info.name));
        s.addProperty("score", score_info.score);
        s.addProperty("rank", score_info.rank);
        s.addProperty("level_score", score_info.level_score);
        s.addProperty("total_score", score_info.total_score);
        s.addProperty("level", score_info.level);
        s.addProperty("score_surplus", score_info.score_surplus);
        return s;
    }

    /** The app appends {@code ?share_id=<uid>&shop_id=...} to these. */
    private String shareUrl(String baseUrl) {
        return baseUrl + "share";
    }

    private String shopShareUrl(String baseUrl) {
        return is_shop == 1 ? baseUrl + "share/shop" : "";
    }

    static String absolute(String baseUrl, String src) {
        if (src == null || src.isEmpty()) {
            return "";
        }
        return src.startsWith("http://") || src.startsWith("https://") ? src : baseUrl + src;
    }

    /** A fresh EC key pair; the address is derived from the public key as chain addresses are. */
    private static Key newKey() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
            gen.initialize(256);
            KeyPair pair = gen.generateKeyPair();
            byte[] pub = pair.getPublic().getEncoded();
            byte[] prv = pair.getPrivate().getEncoded();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(pub);
            Key k = new Key();
            k.pubkey = hex(pub);
            k.prvkey = hex(prv);
            k.prvkey_base64 = Base64.getEncoder().encodeToString(prv);
            k.address = "0x" + hex(digest).substring(24);
            return k;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
