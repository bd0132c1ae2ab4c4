/*
 * Builds the parameter maps, headers and relative paths for user, account, social, income, team,
 * message and upload requests, and hands each one to ServerAPIClient, which returns the reply as
 * an RxJava Observable of String. Each method is static and keeps no state, so the methods can be
 * called in any order. Callers that send a signature must compute it and pass it in together with
 * the timestamp it covers. Request bodies go in a string map, or an object map when a File may be
 * sent. Lookups put their values straight into the path or query string. The final int flag is 0
 * wherever parameters travel only in the URL and 1 wherever a filled parameter map is sent.
 */
package com.briratec.humanchain.http.modle;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.briratec.humanchain.http.ServerAPIClient;
import com.briratec.humanchain.utils.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * A stateless holder of static request builders; nothing is cached between calls, so each call
 * builds fresh maps and starts a new Observable from ServerAPIClient.
 */
public class UserModel {
    /**
     * 验证码登录
     *
     * @return
     */
    public static Observable<String> login(String mobile, String code, String timestamp,
                                           String signature, String cookies) {
        // Sends a code-based login to the same logins.json endpoint as pwdLogin; the two differ
        // only in the data[act] value and in carrying data[cord] instead of data[password].
        Map<String, String> params = new HashMap<>();
        params.put("data[user_name]", mobile);
        params.put("data[cord]", code);
        params.put("data[act]", "login_corde");
        params.put("data[secret_key]", "no");
        params.put("data[timestamp]", timestamp);
        params.put("signature", signature);
        Map<String, String> headers = new HashMap<>();
        // A Cookie header is added only when cookies is neither null nor empty, so a first login
        // with no session goes out with an empty header map. The cookies string is treated as a
        // bare session id and wrapped as PHPSESSID=<cookies>.
        if (!TextUtils.isEmpty(cookies)) {
            headers.put("Cookie",
                    "PHPSESSID=" + cookies);
        }
        return ServerAPIClient.HttpRequest("api/user/users/logins.json", params, headers, 1);
    }

    /**
     * 密码登录
     *
     * @return
     */
    public static Observable<String> pwdLogin(String mobile, String password,
                                              String timestamp, String signature, String cookies) {
        // Password login, using bracketed data[...] keys like login. The signature is passed in
        // already computed, so it has to match the same timestamp value placed in data[timestamp].
        Map<String, String> params = new HashMap<>();
        params.put("data[user_name]", mobile);
        params.put("data[password]", password);
        params.put("data[act]", "login");
        params.put("data[timestamp]", timestamp);
        params.put("signature", signature);
        params.put("data[secret_key]", "no");
        Map<String, String> headers = new HashMap<>();
        // Same session-cookie rule as login: an empty or null cookies value sends no Cookie header
        // at all, and anything else becomes PHPSESSID=<value>.
        if (!TextUtils.isEmpty(cookies)) {
            headers.put("Cookie",
                    "PHPSESSID=" + cookies);
        }
        return ServerAPIClient.HttpRequest("api/user/users/logins.json", params, headers, 1);
    }

    /**
     * 登录验证码
     *
     * @return
     */
    public static Observable<String> getCode(String mobile, String timestamp,
                                             String signature) {
        // Requests a login code from sends/codes.json, sending the mobile number under the flat
        // key phone rather than a bracketed data[...] key.
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("timestamp", timestamp);
        params.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/user/users/sends/codes.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 注册验证码
     *
     * @return
     */
    public static Observable<String> getRegCode(String mobile, String timestamp,
                                                String signature) {
        // Hits the same sends/codes.json endpoint as getCode, but the mobile number goes under the
        // key data instead of phone; that key difference is the only thing that separates the two
        // requests.
        Map<String, String> params = new HashMap<>();
        params.put("data", mobile);
        params.put("timestamp", timestamp);
        params.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/user/users/sends/codes.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 注册
     *
     * @return
     */
    public static Observable<String> regist(String mobile, String password,
                                            String code, String timestamp, String source,
                                            String signature, String cookies) {
        // Registration with a password and a received code; data[client] is always the fixed
        // string android, whatever the caller passes.
        Map<String, String> params = new HashMap<>();
        params.put("data[username]", mobile);
        params.put("data[password]", password);
        params.put("data[act]", "phone");
        params.put("data[code]", code);
        params.put("data[timestamp]", timestamp);
        params.put("data[client]", "android");
        // activity_source is added only when source is non-empty, so registrations without a
        // referral source simply omit the key.
        if (!TextUtils.isEmpty(source))
            params.put("data[activity_source]", source);
        params.put("signature", signature);

        Map<String, String> headers = new HashMap<>();
        // Unlike login, the cookies argument becomes the whole Cookie header value as given, with
        // no PHPSESSID= prefix and no empty check. The caller therefore passes a complete cookie
        // string here.
        headers.put("Cookie",
                cookies);
        return ServerAPIClient.HttpRequest("api/user/users.json",
                params, headers, 1);
    }

    /**
     * 验证码注册
     *
     * @return
     */
    public static Observable<String> registByCode(String mobile, String password,
                                                  String cord, String timestamp,
                                                  String signature, String source,
                                                  String cookies) {
        // Registration by code to the same users.json endpoint as regist. Here source goes into
        // data[not_type] unconditionally rather than into data[activity_source] behind an empty
        // check.
        Map<String, String> params = new HashMap<>();
        params.put("data[username]", mobile);
        params.put("data[password]", password);
        params.put("data[act]", "phone");
        params.put("data[code]", cord);
        params.put("data[timestamp]", timestamp);
        params.put("data[client]", "android");
        params.put("data[not_type]", source);
        params.put("signature", signature);

        Map<String, String> headers = new HashMap<>();
        // the password is left out of the logged parameters
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("data[password]");
        // The log line is built from a copy of the map, so removing data[password] from
        // loggedParams leaves params intact for the request. Gson renders the map as a JSON object
        // of string pairs.
        Logger.show("response", "验证码注册新用户：" + new Gson().toJson(loggedParams));
        // The cookie rule here follows login: the header is only set for a non-empty session id,
        // and the id is prefixed with PHPSESSID=.
        if (!TextUtils.isEmpty(cookies)) {
            headers.put("Cookie",
                    "PHPSESSID=" + cookies);
        }
        return ServerAPIClient.HttpRequest("api/user/users.json",
                params, headers, 1);
    }

    /**
     * 获取跳转圈子的cookie
     *
     * @return
     */
    public static Observable<String> response() {
        // Fetches from sponsor.json with empty params and headers and flag 0; shopCookie and
        // friendCookie reach the same path with an RRL_SHOP query added.
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/user/user/sponsor.json",
                params, headers, 0);
    }

    /**
     * 修改密码
     *
     * @return
     */
    public static Observable<String> updatePwd(String phone, String password, String rePassword, String code, String timestamp,
                                               String signature) {
        // Resets the password through updatas/passwords.json. It sends both the new password and
        // its repeat, plus data[act]=login. updatePwdByCode uses the same path but leaves out
        // again_password and act.
        Map<String, String> params = new HashMap<>();
        params.put("data[phone]", phone);
        params.put("data[newpasswd]", password);
        params.put("data[again_password]", rePassword);
        params.put("data[act]", "login");
        params.put("data[cord]", code);
        params.put("data[timestamp]", timestamp);
        params.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/user/updatas/passwords.json",
                params, new HashMap<>(), 1);
    }

    public static Observable<String> updatePwds(String origin, String newpasswd, String passwd,
                                                String timestamp, String signature) {
        // old_password is included only when origin is non-empty. The same call can therefore set
        // a first password with no old one, or change an existing password.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(origin))
            params.put("old_password", origin);
        params.put("new_password", newpasswd);
        params.put("again_password", passwd);
        params.put("timestamp", timestamp);
        params.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/user/resets/passwords.json",
                params, new HashMap<>(), 1);
    }

    /**
     * Builds the following-list path with the user id in it and paging in the query. For example,
     * userId 42, page 1 and count 20 give api/news/posts/42/following.json?page=1&count=20. Params
     * are null because everything is in the URL.
     */
    public static Observable<String> guanzhuList(int page, int count, String userId) {
        return ServerAPIClient.HttpRequest("api/news/posts/" + userId + "/following.json?page=" + page + "&count=" + count,
                null, new HashMap<>(), 0);
    }

    /**
     * Same layout as guanzhuList, but ends in followers.json. Values are concatenated as-is, so
     * userId must already be a valid path segment.
     */
    public static Observable<String> fansiList(int page, int count, String userId) {
        return ServerAPIClient.HttpRequest("api/news/posts/" + userId + "/followers.json?page=" + page + "&count=" + count,
                null, new HashMap<>(), 0);
    }

    /**
     * 个人信息修改
     */
    public static Observable<String> updatePersonalInfo(String nickname, String introduction,
                                                        String timestamp, String signature) {
        // Each profile field is sent only when non-empty, so a caller can update one field alone.
        // If both are empty, only timestamp and signature are posted.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(nickname))
            params.put("nickname", nickname);
        if (!TextUtils.isEmpty(introduction))
            params.put("introduction", introduction);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/user/checks/information.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 个人信息获取
     */
    public static Observable<String> getPersonalInfo(String userId) {
        // Own-profile lookup: the same info.json path as getUserInfo, with ?self=yes appended.
        return ServerAPIClient.HttpRequest("api/news/posts/" + userId + "/user/info.json?self=yes",
                null, new HashMap<>(), 0);
    }

    /**
     * 获取uid的个人信息
     */
    public static Observable<String> getUserInfo(String userId) {
        // Profile of any user id, built without the self flag; otherwise identical to
        // getPersonalInfo.
        return ServerAPIClient.HttpRequest("api/news/posts/"
                + userId + "/user/info.json", null, new HashMap<>(), 0);
    }

    /**
     * 加关注
     */
    public static Observable<String> addFollows(String userId, String timestamp,
                                                String signature) {
        // Follows an author by id. The timestamp and signature are posted next to user_id and must
        // be computed over the same values.
        Map<String, String> params = new HashMap<>();

        params.put("user_id", userId);
        params.put("timestamp", timestamp);
        params.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/news/posts/authors/follows.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 粉丝和关注加关注
     */
    public static Observable<String> fansiAddFollows(String follow_type, String user_id,
                                                     String timestamp, String signature) {
        // Follow or unfollow from the fan and following lists. list_type is fixed to following,
        // and follow_type comes from the caller.
        Map<String, String> params = new HashMap<>();
        params.put("list_type", "following");
        params.put("follow_type", follow_type);
        params.put("user_id", user_id);
        params.put("timestamp", timestamp);
        params.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/news/posts/followlists/follows.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 发表评论
     *
     * @return
     */
    public static Observable<String> addComment(String post_id, String message,
                                                String timestamp, String signature) {
        // The post id goes into the path, and only the message, timestamp and signature form the
        // body. For example, post_id 7 targets api/news/posts/7/comments.json.
        Map<String, String> params = new HashMap<>();
        params.put("message", message);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/news/posts/" + post_id + "/comments.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 刷新token
     */
    public static Observable<String> refershToken(String userAccessExpire,
                                                  String timestamp, String signature) {
        // Posts the caller-supplied user_access_expire value to tokens.json to refresh the access
        // token.
        Map<String, String> params = new HashMap<>();
        params.put("user_access_expire", userAccessExpire);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/user/accesses/tokens.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 顾问发帖
     */
    public static Observable<String> sendPost(String content_sig, String tags_sig, String media_id,
                                              String title_sig, String categorys_sig,
                                              String timestamp, String signature) {
        // Creates a post from caller-prepared values under the *_sig keys plus media_id. Each
        // value is put unchanged, so any processing must happen before this call.
        Map<String, String> params = new HashMap<>();
        params.put("content_sig", content_sig);
        params.put("tags_sig", tags_sig);
        params.put("media_id", media_id);
        params.put("title_sig", title_sig);
        params.put("categorys_sig", categorys_sig);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/news/posts.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 获取关注按钮状态
     */
    public static Observable<String> refershButton(String userId,
                                                   String timestamp, String signature) {
        // Asks follows/types.json for the follow state between the current user and userId,
        // posting the same three fields as addFollows.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        return ServerAPIClient.HttpRequest("api/news/posts/follows/types.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 申请卖家
     *
     * @param real_name
     * @param shopname
     * @param timestamp
     * @param signature
     * @return
     */
    public static Observable<String> toEditer(String real_name, String shopname, String timestamp, String signature) {
        // Seller application: real_name and shopname are posted to venders.json, each put even
        // when null or empty.
        Map<String, String> params = new HashMap<>();
        params.put("real_name", real_name);
        params.put("shopname", shopname);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/ecommerce/products/venders.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 个人信息
     *
     * @param page
     * @param count
     * @return
     */
    public static Observable<String> personalInfo(int page, int count, String type) {


        // The type value selects the list on user/lists.json, and webtype=web is always appended.
        // For example, page 2, count 10 and type sell give
        // ...lists.json?page=2&count=10&type=sell&webtype=web.
        return ServerAPIClient.HttpRequest("api/ecommerce/product/user/lists.json?page=" + page + "&count=" + count
                        + "&type=" + type + "&webtype=web",
                null, new HashMap<>(), 0);
    }

    /**
     * 我买到的
     *
     * @param page
     * @param count
     * @return
     */
    public static Observable<String> myBuy(int page, int count, String categorys) {
        // Uses the same user/lists.json path as personalInfo, with type fixed to purchase_category
        // and the category taken from categorys.
        return ServerAPIClient.HttpRequest("api/ecommerce/product/user/lists.json?page=" + page + "&count=" + count
                        + "&type=purchase_category&webtype=web&category=" + categorys,
                null, new HashMap<>(), 0);
    }

    /**
     * 转账
     *
     * @param remitter
     * @param remittee
     * @param points
     * @param timestamp
     * @return
     */
    public static Observable<String> transferAccounts(String remitter, String remittee, String points, String timestamp) {
        // Transfer of points between two users. operation and terminal are fixed string values
        // added to every request, and no signature entry is put in the map.
        Map<String, String> params = new HashMap<>();
        params.put("remitter", remitter);
        params.put("remittee", remittee);
        params.put("operation", "2");
        params.put("points", points);
        params.put("terminal", "1");
        params.put("timestamp", timestamp);
        return ServerAPIClient.HttpRequest("api/user/users/remittances.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 成为会员
     *
     * @return
     */
    public static Observable<String> toVip() {

        // Requests the product id for the yearly VIP product; the vip_type is hard-coded in the
        // query.
        return ServerAPIClient.HttpRequest("api/ecommerce/vip/product/id.json?vip_type=vip_product_name_year",
                new HashMap<>(), new HashMap<>(), 0);
    }

    /**
     * 佣金列表
     *
     * @param page
     * @param count
     * @param role
     * @param subrole
     * @return
     */
    public static Observable<String> profitList(String page, String count, String role, String subrole) {

        // Paging values arrive here as Strings, not ints, and are concatenated unchanged, so a
        // caller can pass them through from text.
        return ServerAPIClient.HttpRequest("api/user/user/income/list.json?page=" + page + "&count=" + count
                        + "&role=" + role + "&subrole=" + subrole,
                null, new HashMap<>(), 0);
    }

    /**
     * 分享管理的对应的收益列表
     *
     * @param page
     * @param count
     * @param role
     * @return
     */
    public static Observable<String> profitLists(int page, int count, String role) {

        // Same income list as profitList, but page and count are ints and subrole is fixed to
        // seller.
        return ServerAPIClient.HttpRequest("api/user/user/income/list.json?page=" + page + "&count=" + count
                        + "&role=" + role + "&subrole=seller",
                null, new HashMap<>(), 0);
    }

    /**
     * 我的团队 团队列表
     *
     * @param pager
     * @param count
     * @param uid
     * @return
     */
    public static Observable<String> myTeamProfitLists(int pager, int count, String uid, String role) {

        // Per-member income for the team screen. The member's id is sent as user_id together with
        // role and the paging values.
        return ServerAPIClient.HttpRequest("api/user/personal/income.json?page=" + pager + "&count=" + count
                        + "&user_id=" + uid + "&role=" + role,
                null, new HashMap<>(), 0);
    }

    /**
     * 获取佣金明细标头信息
     *
     * @return
     */
    public static Observable<String> profitHeaderInfo() {

        // Takes no arguments; the summary figures for the commission header come from
        // total/income/money.json.
        return ServerAPIClient.HttpRequest("api/user/user/total/income/money.json",
                null, new HashMap<>(), 0);
    }

    /**
     * 获取分享管理标头信息
     *
     * @return
     */
    public static Observable<String> shareHeaderInfo() {

        // Header figures for the share-management screen, read from distribution/income.json.
        return ServerAPIClient.HttpRequest("api/user/user/distribution/income.json",
                null, new HashMap<>(), 0);
    }

    /**
     * 累计收益底部信息获取
     *
     * @return
     */
    public static Observable<String> profitBottomInfo() {

        // Total-income figures from total/income.json; this differs from profitHeaderInfo only by
        // the path.
        return ServerAPIClient.HttpRequest("api/user/user/total/income.json",
                null, new HashMap<>(), 0);
    }

    /**
     * 第三方登录
     *
     * @param login_type
     * @param uid
     * @param openid
     * @param nickname
     * @param headimgurl
     * @param unionGender
     * @param timestamp
     * @param signature
     * @return
     */
    public static Observable<String> thirdLogin(String login_type, String uid, String openid,
                                                String nickname, String headimgurl,
                                                String unionGender, String timestamp, String signature) {
        // openid and headimgurl are optional and omitted when empty. uid, nickname and unionGender
        // are always put, even when null.
        Map<String, String> params = new HashMap<>();
        params.put("login_type", login_type);
        params.put("uid", uid);
        if (!TextUtils.isEmpty(openid))
            params.put("openid", openid);
        params.put("nickname", nickname);
        if (!TextUtils.isEmpty(headimgurl))
            params.put("headimgurl", headimgurl);
        params.put("unionGender", unionGender);
        params.put("secret_key", "no");
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        // Logs the full request map as JSON before the call; this is the map exactly as it is
        // sent.
        Logger.show("response", "第三方登录请求参数：" + new Gson().toJson(params));
        return ServerAPIClient.HttpRequest("api/user/thirds/bindings.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 第三方登录绑定手机号
     *
     * @param phone
     * @param timestamp
     * @param signature
     * @return
     */
    public static Observable<String> thirdLoginSendCode(String phone,
                                                        String timestamp,
                                                        String signature) {
        // Sends a code for binding a phone number to a third-party login, using its own
        // thirds/sends/codes.json path rather than the login code path.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("timestamp", timestamp);
        params.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/user/users/thirds/sends/codes.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 佣金详情
     *
     * @param detail_id
     * @param role
     * @param subrole
     * @return
     */
    public static Observable<String> profitDetails(String detail_id, String role, String subrole) {
        // Looks up a single income record by detail_id, with role and subrole in the same query
        // string.
        return ServerAPIClient.HttpRequest("api/user/user/income/detail.json?detail_id=" + detail_id + "&role=" + role
                        + "&subrole=" + subrole,
                null, new HashMap<>(), 0);
    }

    /**
     * 我的作品列表
     *
     * @param page
     * @param count
     * @param status
     * @return
     */
    public static Observable<String> myWorkList(String page, String count, String categorys, String status) {
        // Seller's own works from user/lists.json, with type fixed to sellproduct and filtered by
        // category and status. Page and count are Strings here.
        return ServerAPIClient.HttpRequest("api/ecommerce/product/user/lists.json?page=" + page + "&count=" + count
                        + "&type=sellproduct&webtype=web&category=" + categorys + "&status=" + status,
                null, new HashMap<>(), 0);
    }

    /**
     * 交易节点
     *
     * @return
     */
    public static Observable<String> nodeTransaction(int pager, int count) {
        // Paged transaction list. For example, pager 1 and count 15 give
        // transaction.json?page=1&count=15.
        return ServerAPIClient.HttpRequest("api/ecommerce/product/transaction.json?page=" + pager + "&count=" + count,
                null, new HashMap<>(), 0);
    }

    /**
     * 取消订单
     *
     * @param oid
     * @param timestamp
     * @return
     */
    public static Observable<String> cancleOrder(String oid, String timestamp) {
        // Posts order_id and timestamp to cancels/orders. This path has no .json suffix, unlike
        // the other paths here.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", oid);
        params.put("timestamp", timestamp);
        return ServerAPIClient.HttpRequest("api/ecommerce/products/cancels/orders",
                params, new HashMap<>(), 1);
    }

    /**
     * 顾问个人注册
     *
     * @param types            类型
     * @param name             姓名
     * @param personalurl      领域
     * @param shopName
     * @param shopintroduction
     * @param timestamp
     * @return
     */
    public static Observable<String> guideRegistPersonal(List<String> types,
                                                         String name,
                                                         String personalurl,
                                                         String shopName,
                                                         String shopintroduction,
                                                         String timestamp) {
        // Personal advisor registration, which shares rations.json with guideRegist;
        // guideregist_type is what separates the two kinds.
        Map<String, String> params = new HashMap<>();
        // The whole list travels as one JSON string. For example, a list of a and b becomes the
        // value ["a","b"] under type.
        params.put("type", new Gson().toJson(types));
        params.put("guideregist_type", "veder");
        params.put("name", name);
        // personalurl, shopname and shopintroduction are each optional and dropped when empty,
        // while name is always put.
        if (!TextUtils.isEmpty(personalurl))
            params.put("personalurl", personalurl);
        if (!TextUtils.isEmpty(shopName))
            params.put("shopname", shopName);
        if (!TextUtils.isEmpty(shopintroduction))
            params.put("shopintroduction", shopintroduction);
        params.put("timestamp", timestamp);
        return ServerAPIClient.HttpRequest("api/user/guideregists/rations.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 顾问企业
     *
     * @param types            类型
     * @param name
     * @param phone
     * @param cord
     * @param contactnum
     * @param companyname
     * @param idnum
     * @param aims
     * @param shopName
     * @param shopintroduction
     * @param timestamp
     * @return
     */
    public static Observable<String> guideRegist(List<String> types,
                                                 String name,
                                                 String phone,
                                                 String cord,
                                                 String contactnum,
                                                 String companyname,
                                                 String idnum,
                                                 String aims,
                                                 String shopName,
                                                 String shopintroduction,
                                                 String timestamp) {
        // Company advisor registration. The phone, code, contact number, company name, id number
        // and aims are all required slots, and only the shop fields are optional.
        Map<String, String> params = new HashMap<>();
        params.put("type", new Gson().toJson(types));
        params.put("guideregist_type", "company");
        params.put("name", name);
        params.put("phone", phone);
        params.put("cord", cord);
        params.put("contactnum", contactnum);
        params.put("companyname", companyname);
        params.put("idnum", idnum);
        params.put("aims", aims);
        if (!TextUtils.isEmpty(shopName))
            params.put("shopname", shopName);
        if (!TextUtils.isEmpty(shopintroduction))
            params.put("shopintroduction", shopintroduction);
        params.put("timestamp", timestamp);
        return ServerAPIClient.HttpRequest("api/user/guideregists/rations.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 图片上传
     *
     * @param file
     * @param timestamp
     * @return
     */
    public static Observable<String> uploadFile(File file, String timestamp) {
        // The map holds Objects so that a File can sit next to string values; it is handed to
        // HttpRequestFile instead of HttpRequest.
        Map<String, Object> params = new HashMap<>();
        params.put("mypic", file);
        params.put("timestamp", timestamp);
        return ServerAPIClient.HttpRequestFile("api/user/updates/licenses/pictures.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 获取验证码(顾问)
     *
     * @return
     */
    public static Observable<String> guideSendCode(String phone, String timestamp,
                                                   String signature) {
        // Advisor verification code from guides/sends/codes.json, with the same phone, timestamp
        // and signature fields as getCode.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("timestamp", timestamp);
        params.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/user/users/guides/sends/codes.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 获取店铺的cookie
     *
     * @param RRL_SHOP
     * @return
     */
    public static Observable<String> shopCookie(String RRL_SHOP) {
        // Shop cookie request: RRL_SHOP is appended raw to the sponsor.json query, and the empty
        // params map goes with flag 0.
        Map<String, String> params = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/user/user/sponsor.json?RRL_SHOP=" + RRL_SHOP,
                params, new HashMap<>(), 0);
    }

    /**
     * 获取朋友圈的cookie
     *
     * @return
     */
    public static Observable<String> friendCookie() {
        // Equivalent to shopCookie called with an empty RRL_SHOP, since the query ends right after
        // the equals sign.
        return ServerAPIClient.HttpRequest("api/user/user/sponsor.json?RRL_SHOP=",
                new HashMap<>(), new HashMap<>(), 0);
    }

    /**
     * 获取版本更新信息
     *
     * @return
     */
    public static Observable<String> versionUpdate() {
        // Version check for this client; app_client=android is fixed in the query, so no
        // parameters are needed.
        return ServerAPIClient.HttpRequest("api/user/user/app/version.json?app_client=android",
                new HashMap<>(), new HashMap<>(), 0);
    }

    /**
     * 获取公钥
     *
     * @return
     */
    public static Observable<String> getPublicKey() {
        // Fetches the public key with no parameters and a null params map.
        return ServerAPIClient.HttpRequest("api/user/user/block/pubkey.json",
                null, new HashMap<>(), 0);
    }

    /**
     * 我的文章
     *
     * @param page
     * @param count
     * @return
     */
    public static Observable<String> myNote(int page, int count) {
        // Paged list of the user's own articles from the productorblog path, following the page
        // and count pattern used elsewhere.
        return ServerAPIClient.HttpRequest("api/productorblog/user/knowledge/list.json?page=" + page + "&count=" + count,
                null, new HashMap<>(), 0);
    }

    /**
     * 上传图片获取
     *
     * @param timestamp
     * @param signature
     * @return
     */
    public static Observable<String> getUploadOssInfo(String timestamp,
                                                      String signature) {
        // Requests upload information for one image; num is always 1 for this call.
        Map<String, String> params = new HashMap<>();
        params.put("num", "1");
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/user/uploads/herds/images.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 上传文件
     *
     * @param fileName
     * @param imageBase64
     * @param timestamp
     * @param signature
     * @return
     */
    public static Observable<String> uploadHeadFile(String fileName, String imageBase64,
                                                    final String timestamp,
                                                    final String signature) {
        // Sends an image already encoded as Base64 under the key url, together with its fileName,
        // through HttpRequestFile.
        Map<String, Object> params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("url", imageBase64);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        return ServerAPIClient.HttpRequestFile("api/user/creates/uploads/herds/images.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 团队
     *
     * @param pager
     * @param count
     * @param level
     * @return
     */
    public static Observable<String> myTeam(int pager, int count, String level) {
        // Team list filtered by level, which is sent as the type query value. For example, level 1
        // with pager 1 and count 10 gives ...infos.json?page=1&count=10&type=1.
        return ServerAPIClient.HttpRequest("api/user/user/team/infos.json?page=" + pager + "&count=" + count + "&type=" + level,
                null, new HashMap<>(), 0);
    }

    /**
     * 一二级团队
     *
     * @param pager
     * @param count
     * @return
     */
    public static Observable<String> myTeamAll(int pager, int count) {
        // Combined first- and second-level team list; it takes only paging and has no level
        // filter.
        return ServerAPIClient.HttpRequest("api/user/first/and/second/team.json?page=" + pager + "&count=" + count,
                null, new HashMap<>(), 0);
    }

    /**
     * 团队部分
     *
     * @return
     */
    public static Observable<String> teamCount() {
        // Team counts are fetched through HttpRequestFile with null params and flag 0, in the same
        // way as the dynamic and message lists below.
        return ServerAPIClient.HttpRequestFile("api/user/user/team/count.json",
                null, new HashMap<>(), 0);
    }

    /**
     * 验证原始手机号是否正确
     *
     * @param user_cord
     * @param second
     * @param timestamp
     * @param signature
     * @return
     */
    public static Observable<String> checkCode(String user_cord,
                                               final String second,
                                               final String timestamp,
                                               final String signature) {
        // Checks a code against the original phone number. The argument named second is sent as
        // user_phone, and user_cord carries the code.
        Map<String, Object> params = new HashMap<>();
        params.put("user_cord", user_cord);
        params.put("user_phone", second);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        return ServerAPIClient.HttpRequestFile("api/user/verifications/codes.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 用户分享
     *
     * @param id
     * @param audio_id_type
     * @param signature
     * @return
     */
    public static Observable<String> userShare(String id, String audio_id_type, String signature) {
        // Records a share of object_id with type fixed to 2. audio_id_type is sent only when
        // non-empty, and the body carries a signature but no timestamp.
        Map<String, Object> params = new HashMap<>();
        params.put("object_id", id);
        params.put("type", "2");
        if (!TextUtils.isEmpty(audio_id_type)) {
            params.put("audio_id_type", audio_id_type);
        }
        params.put("signature", signature);
        return ServerAPIClient.HttpRequestFile("api/user/users/dynamics.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 用户动态
     *
     * @param pager
     * @param count
     * @param uid
     * @return
     */
    public static Observable<String> userDynamic(int pager, int count, String uid) {
        // A user's activity feed. The id is sent under the query key userid, without an
        // underscore, unlike user_id in myTeamProfitLists.
        return ServerAPIClient.HttpRequestFile("api/user/user/dynamic/list.json?page=" + pager + "&count=" + count
                        + "&userid=" + uid,
                null, new HashMap<>(), 0);
    }

    /**
     * 消息列表
     *
     * @param pager
     * @param count
     * @return
     */
    public static Observable<String> messageList(int pager, int count) {
        // Paged message list from the jiguang/message path, using the same page and count query
        // pattern.
        return ServerAPIClient.HttpRequestFile("api/jiguang/message/list.json?page=" + pager + "&count=" + count,
                null, new HashMap<>(), 0);
    }

    /**
     * 消息详情
     *
     * @param message_id
     * @return
     */
    public static Observable<String> messageDetails(int message_id) {
        // The message id is an int and is concatenated into the query. For example, 12 gives
        // details.json?message_id=12.
        return ServerAPIClient.HttpRequestFile("api/jiguang/message/details.json?message_id=" + message_id,
                null, new HashMap<>(), 0);
    }

    /**
     * 修改密码(验证码验证)
     *
     * @return
     */
    public static Observable<String> updatePwdByCode(String phone, String password, String code, String timestamp,
                                                     String signature) {
        // Code-verified password change. It uses the same path and bracketed keys as updatePwd,
        // without a repeated password or an act value.
        Map<String, String> params = new HashMap<>();
        params.put("data[phone]", phone);
        params.put("data[newpasswd]", password);
        params.put("data[cord]", code);
        params.put("data[timestamp]", timestamp);
        params.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/user/updatas/passwords.json",
                params, new HashMap<>(), 1);
    }

    /**
     * 用户反馈提交
     */
    public static Observable<String> submitSuggest(String opinion, String phone, String fileName,
                                                   String imageBase64, final String timestamp,
                                                   final String signature) {
        // Feedback submission: opinion is always sent, while phone, fileName and the Base64 image
        // under url are each added only when non-empty. A text-only report therefore carries just
        // opinion, timestamp and signature.
        Map<String, String> params = new HashMap<>();
        params.put("opinion", opinion);
        if (!TextUtils.isEmpty(fileName)) {
            params.put("fileName", fileName);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextUtils.isEmpty(imageBase64)) {
            params.put("url", imageBase64);
        }
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/feedback/opinion/adds/feeds/backs/opinions.json",
                params, new HashMap<>(), 1);
    }
}
