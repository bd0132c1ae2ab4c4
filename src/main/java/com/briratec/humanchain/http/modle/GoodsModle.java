/*
 * Builds the app's server requests as static methods. The requests cover home page, knowledge,
 * shop, search, orders and payments, bank accounts, points, tasks and usage statistics. Each
 * method hands a relative path to ServerAPIClient.HttpRequest and returns its Observable<String>
 * without reading the response. No state is kept between calls, so methods can be called in any
 * order, and each call builds its own fresh maps. Read-style methods put every value into the
 * query string, pass a null or empty parameter map and use 0 as the last argument; write-style
 * methods collect values in a parameter map, often with a caller-supplied timestamp and signature,
 * and use 1. Optional values are added only when TextUtils.isEmpty is false, which treats null and
 * "" alike.
 */
package com.briratec.humanchain.http.modle;

import android.text.TextUtils;

import com.briratec.humanchain.http.ServerAPIClient;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/******************************************************************************************
 * 服务器代码接口
 *****************************************************************************************/

public class GoodsModle {
    /**
     * 添加广告数据
     * @param category_id  0
     * @return
     */


    public static Observable<String> getHomeDataBanner(String category_id) {
        // The header map stays empty and category_id is concatenated as given.
        // getHomeDataBanner("0") requests
        // "api/ecommerce/app/home/page.json?category_id=0&productyes=no&edition=203"; a null
        // argument becomes the text "null" in the URL, as Java string concatenation does.
        HashMap<String, String> hashMapHeader = new HashMap<>();
        // Parameters are passed as null here rather than as an empty map. productyes=no differs
        // from getNewHomeAllData, which asks with productyes=yes on the "new" home path.
        return ServerAPIClient.HttpRequest("api/ecommerce/app/home/page.json?category_id="+category_id+"&productyes=no&edition=203", null, hashMapHeader, 0);
    }

    /**
     * 加载干货
     * @param page
     * @param count
     * @return
     */

    public static Observable<String> loadDryMatter(int page, int count) {
        // Page and count go straight into the query, so loadDryMatter(2, 20) yields
        // "api/productorblog/browse/articles.json?page=2&count=20". The map named params is passed
        // in the header position, after a null parameter map.
        HashMap<String, String> params = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/productorblog/browse/articles.json?page=" + page + "&count=" + count, null, params, 0);
    }

    /**
     * 干货广告条
     * @return
     */

    public static Observable<String> loadDryMatterBanner() {
        HashMap<String, String> params = new HashMap<>();
        // Every call sends count=100 and there is no page argument, so this banner list cannot be
        // paged by the caller.
        return ServerAPIClient.HttpRequest("api/productorblog/dry/cargo/info.json?count=100", null, params, 0);
    }

    /**
     * header banner数据
     * @return
     */

    public static Observable<String> getNewHomeAllData() {
        // The home flags are all fixed here: productyes=yes, banner=yes, category_num=8 and
        // category_slug=newAppHomePage, with nothing taken from the caller.
        HashMap<String, String> header = new HashMap<>();

        // "edition=" + "203" concatenates to the same edition=203 used in getHomeDataBanner and
        // the TAB methods. Each of those hard-codes its own copy, so changing one does not change
        // the others.
        return ServerAPIClient.HttpRequest("api/ecommerce/new/app/home/page.json?edition=" + "203" + "&productyes=yes&category_slug=newAppHomePage&banner=yes&category_num=8", null, header, 0);
    }

    /**
     * 首页其他数据
     * @param category
     * @return
     */
    public static Observable<String> getNewHomeData(String category) {
        // This uses the same path as getHomeDataBanner but sends only category_id, with no
        // productyes or edition values in the query.
        HashMap<String, String> hashMapHeader = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/app/home/page.json?category_id=" + category, null, hashMapHeader, 0);
    }

    /**
     * singleCode becomes a path segment with ".json?read_count=yes" appended after it, so "abc"
     * gives "api/news/posts/abc.json?read_count=yes".
     */
    public static Observable<String> getDetailsWebview(String singleCode) {
        HashMap<String, String> hashMapHeader = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/news/posts/" + singleCode + ".json?read_count=yes", null, hashMapHeader, 0);
    }

    /**
     * 推荐列表
     * @param page
     * @param count
     * @return
     */
    public static Observable<String> recommend(int page, int count) {
        // Two empty maps are passed, parameters then header. Page and count ride in the query
        // string, as in loadDryMatter.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/product/recommends.json?page=" + page + "&count=" + count, params, header, 0);
    }

    /**
     * 添加 知识 收藏接口
     * @param audio_id
     * @param collect_action  collect
     * @param timestamp
     * @param signature
     * @return
     */

    public static Observable<String> addBlogCollect(String audio_id, String collect_action, String timestamp, String signature) {
        // Five keys go into the body map. "type" is fixed at "blog" whatever the arguments, while
        // collect_action comes from the caller, with collect as the documented value.
        Map<String, String> parametres = new HashMap<>();
        parametres.put("audio_id", audio_id);
        parametres.put("collect_action", collect_action);
        parametres.put("timestamp", timestamp);
        parametres.put("type", "blog");
        parametres.put("signature", signature);
        HashMap<String, String> header = new HashMap<>();

        // The last argument 1 puts this call in the map-sending group; the header map stays empty.
        return ServerAPIClient.HttpRequest("api/ecommerce/products/collects.json", parametres, header, 1);
    }

    /**
     * 提交订单  API
     * @param pid    商品ID
     * @param all_product_id 多个商品ID
     * @param pay  购买方式
     * @param basket_buy
     * @param reward_price
     * @param timestamp
     * @param signature
     * @return
     */
    public static Observable<String> postOrder(String pid, String all_product_id, String pay, String basket_buy,String reward_price, String timestamp, String signature) {
        // Two postOrder overloads exist. This seven-argument one takes pay and reward_price from
        // the caller, while the six-argument one further down fixes pay and adds gold_pay.
        Map<String, String> parametres = new HashMap<>();
        // pid and allproductid are each optional. pid "12" with all_product_id "" sends pid=12 and
        // no allproductid key; both empty or null sends neither.
        if (!TextUtils.isEmpty(pid)) {
            parametres.put("pid", pid);
        }
        if (!TextUtils.isEmpty(all_product_id)) {
            parametres.put("allproductid", all_product_id);
        }
        // pay and basket_buy are put unconditionally, so null arguments still become map entries
        // whose value is null.
        parametres.put("pay", pay);
        parametres.put("basket_buy", basket_buy);
        // reward_price is included only when non-empty, so a plain purchase can pass null or "".
        if (!TextUtils.isEmpty(reward_price)) {
            parametres.put("reward_price", reward_price);
        }
        // HashMap keeps no insertion order, so the order of these put calls does not decide the
        // order in which the values are read back out.
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);
        HashMap<String, String> header = new HashMap<>();

        // Both postOrder overloads send to this same orders path, so a change to the path must be
        // made in both.
        return ServerAPIClient.HttpRequest("api/ecommerce/products/orders.json", parametres, header, 1);
    }

    /**
     * 视币支付
     * @param order_id 订单ID
     * @param timestamp
     * @param signature
     * @return
     */

    public static Observable<String> pointPay(String order_id, String timestamp, String signature) {
        // pointPay and rrPointPay build the same three keys and post to the same rrpoints path, so
        // the two produce identical requests for identical arguments.
        Map<String, String> parametres = new HashMap<>();
        parametres.put("order_id", order_id);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);
        HashMap<String, String> header = new HashMap<>();

        return ServerAPIClient.HttpRequest("api/ecommerce/products/rrpoints.json", parametres, header, 1);
    }

    /**
     * 订单支付
     * @param order_id 订单ID
     * @param pay  支付方式
     * @param timestamp
     * @param signature
     * @return
     */

    public static Observable<String> pay(String order_id, String pay, String timestamp, String signature) {
        // basket_buy is fixed to "app_basket_buy" here, whereas the seven-argument postOrder takes
        // it from the caller.
        Map<String, String> parametres = new HashMap<>();
        parametres.put("order_id", order_id);
        parametres.put("pay", pay);
        parametres.put("basket_buy", "app_basket_buy");
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);
        HashMap<String, String> header = new HashMap<>();

        return ServerAPIClient.HttpRequest("api/ecommerce/products/payments.json", parametres, header, 1);
    }



    /**
     * 搜索知识
     * @param kw
     * @return
     */

    public static Observable<String> search(String kw) {
        // This one-argument search fixes type=appall, webtype=web and count=2 and sends no page. A
        // keyword "tea" gives
        // "api/ecommerce/product/search/lists.json?search=tea&type=appall&webtype=web&count=2".
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/product/search/lists.json?search=" + kw + "&type=appall&webtype=web&count=2", params, header, 0);
    }

    /**
     * 搜索知识
     *
     * @param kw
     * @return
     */

    public static Observable<String> search(int page, int count, String kw, String searchType, String category) {
        // The category filter is appended only when TextUtils.isEmpty(category) is false.
        // search(1, 10, "tea", "product", "7") ends with "&webtype=web&category=7", while a null
        // or "" category leaves the URL ending at "&webtype=web".
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(category)) {
            // Both branches create their empty header map inline; the parameter map is the shared
            // empty params.
            return ServerAPIClient.HttpRequest("api/ecommerce/product/search/lists.json?page=" + page + "&count=" + count + "&search=" + kw + "&type=" + searchType + "&webtype=web&category=" + category, params, new HashMap<>(), 0);
        }

        return ServerAPIClient.HttpRequest("api/ecommerce/product/search/lists.json?page=" + page + "&count=" + count + "&search=" + kw + "&type=" + searchType + "&webtype=web", params, new HashMap<>(), 0);
    }

    /**
     * 我的 店铺
     *
     * @param page
     * @param count
     * @return
     */
    public static Observable<String> myShop(int page, int count, String userId, String type) {
        // userId and type are concatenated as given. myShop(1, 10, "42", "x") produces
        // "api/ecommerce/product/release/collection.json?user_id=42&count=10&page=1&type=x&webtype=web".
        HashMap<String, String> params = new HashMap<>();

        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/product/release/collection.json?user_id=" + userId + "&count=" + count + "&page=" + page + "&type=" + type + "&webtype=web", params, header, 0);
    }

    /**
     * 我的 作品
     * @param page
     * @param count
     * @param userId
     * @return
     */
    public static Observable<String> worklist(int page, int count, String userId) {
        // userId forms a path segment rather than a query value. "42" gives
        // "api/ecommerce/news/42/personal/works.json?count=..&page=..", with count placed before
        // page.
        HashMap<String, String> params = new HashMap<>();

        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/news/" + userId + "/personal/works.json?count=" + count + "&page=" + page,
                params, header, 0);
    }

    /**
     * 作者收藏的
     * @param page
     * @param count
     * @param type
     * @return
     */

    public static Observable<String> editorList(int page, int count, String type, String userId) {
        // editorList shares the search lists path with search and the category methods. It is set
        // apart by user_id and a fixed orderby=default.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/product/search/lists.json?type=" + type + "&count=" + count + "&page=" + page + "&user_id=" + userId + "&webtype=web&orderby=default", params, header, 0);
    }

    /**
     * 我的积分
     *
     * @param page
     * @param count
     * @return
     */
    public static Observable<String> getScoreList(int page, int count, String type) {
        // The type argument is passed through as given alongside page and count on the user points
        // path.
        HashMap<String, String> params = new HashMap<>();

        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/user/user/points?page=" + page + "&count=" + count + "&type=" + type, params, header, 0);
    }

    /**
     * 积分规则
     *
     * @return
     */
    public static Observable<String> whatPoints() {
        // Only whatPoints, categoryList and cloudCategory add the X-Requested-With: XMLHttpRequest
        // header; every other method here passes an empty header map.
        HashMap<String, String> params = new HashMap<>();
        Map<String, String> header = new HashMap<>();
        header.put("X-Requested-With", "XMLHttpRequest");
        return ServerAPIClient.HttpRequest("api/user/user/fraction/explain.json", params, header, 0);
    }

    /**
     * 获取 服务 接口 时间
     *
     * @return
     */
    public static Observable<String> vipexpiredTime() {
        // Both maps are created inline and no query values are sent, so the request carries only
        // the path.
        return ServerAPIClient.HttpRequest("api/ecommerce/user/vip/expired.json", new HashMap<String, String>(), new HashMap<String, String>(), 0);
    }

    /**
     * 知识 详情页
     *
     * @param pid
     * @param shop_id
     * @return
     */
    public static Observable<String> fmDetails(String pid, String shop_id) {
        // pid and shop_id both go in the query after the fixed needdetail=yes and
        // newdetail_type=yes. fmDetails("5", "9") asks for
        // "...audio/details.json?needdetail=yes&newdetail_type=yes&pid=5&shop_id=9".
        HashMap<String, String> params = new HashMap<>();

        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/product/audio/details.json?needdetail=yes&newdetail_type=yes&pid=" + pid + "&shop_id=" + shop_id, params, header, 0);

    }

    /**
     * 商品 上架、下架、删除
     *
     * @param productid
     * @param type      1 上架，0 下架，2 删除
     * @param timestamp
     * @param signature
     */

    public static Observable<String> proDelete(String productid, String type, String timestamp, String signature) {
        // type is passed through unchanged as a string, so the caller must supply one of the
        // documented codes; this method does not check it.
        Map<String, String> parametres = new HashMap<>();
        parametres.put("productid", productid);
        parametres.put("type", type);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);
        HashMap<String, String> header = new HashMap<>();

        return ServerAPIClient.HttpRequest("api/ecommerce/products/stops.json", parametres, header, 1);

    }

    /**
     * 删除知识
     *
     * @param blog_id
     * @param timestamp
     * @param signature
     */

    public static Observable<String> blogDelete(String blog_id, String timestamp, String signature) {
        // blog_id, timestamp and signature are the only body values; the signature arrives
        // ready-made from the caller.
        Map<String, String> parametres = new HashMap<>();
        parametres.put("blog_id", blog_id);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);
        HashMap<String, String> header = new HashMap<>();

        return ServerAPIClient.HttpRequest("api/ecommerce/blogs/enableds.json", parametres, header, 1);

    }

    /**
     * 获取店铺 信息
     *
     * @param shop_id
     * @return
     */
    public static Observable<String> shopInfo(String shop_id) {
        // shop_id is the only query value.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/store/home.json?shop_id=" + shop_id, params, header, 0);
    }

    /**
     * 根据店铺分类 获取商品
     *
     * @param shop_id
     * @return
     */
    public static Observable<String> searchByCategory(String shop_id, String sc_id, int page, int count) {
        // view=app is appended after paging. searchByCategory("3", "8", 1, 20) gives
        // "...store/collection/product.json?shop_id=3&sc_id=8&page=1&count=20&view=app".
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/store/collection/product.json?shop_id=" + shop_id + "&sc_id=" + sc_id + "&page=" + page + "&count=" + count + "&view=app", params, header, 0);
    }

    /**
     * 默认 获取云货源分类
     *
     * @param category
     * @param searchtype
     * @param page
     * @param count
     * @return
     */
    public static Observable<String> cloudByCategory(String category, String searchtype, int page, int count) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        // searchtype is added only when non-empty. cloudByCategory("4", "", 2, 10) sends
        // "...comprehensive.json?type=comprehensive&category=4&page=2&count=10"; with searchtype
        // "hot", the pair searchtype=hot sits between category and page.
        if (!TextUtils.isEmpty(searchtype)) {
            return ServerAPIClient.HttpRequest("api/ecommerce/shop/product/comprehensive.json?type=comprehensive&category=" + category + "&searchtype=" + searchtype + "&page=" + page + "&count=" + count, params, header, 0);
        }
        return ServerAPIClient.HttpRequest("api/ecommerce/shop/product/comprehensive.json?type=comprehensive&category=" + category + "&page=" + page + "&count=" + count, params, header, 0);
    }


    /**
     * 账号管理
     *
     * @return
     */

    public static Observable<String> myBankAccount() {
        // null parameters with an inline empty header follow the read-style pattern; no account id
        // is sent, so the list depends on the path alone.
        return ServerAPIClient.HttpRequest("api/user/personal/bank/list.json", null, new HashMap<String, String>(), 0);
    }

    /**
     * 银行列表
     *
     * @return
     */

    public static Observable<String> bankList() {
        // bankList differs from myBankAccount only in its path: the general bank list rather than
        // the personal one.
        return ServerAPIClient.HttpRequest("api/user/bank/list.json", null, new HashMap<String, String>(), 0);
    }

    /**
     * 更新我的银行卡
     *
     * @param id the account to change, or "" to add one
     * @param account_type
     * @param realname
     * @param account_number
     * @param timestamp
     * @param signature
     * @return
     */

    public static Observable<String> updateBankCard(String id, String account_type, String realname, String account_number, String timestamp, String signature) {
        // The five values after id are always put, so null or empty strings are sent as they are.
        Map<String, String> parametres = new HashMap<>();
        // TextUtils.isEmpty treats null the same as "", so a null id also leaves out the id key.
        if (!TextUtils.isEmpty(id)) {
            parametres.put("id", id);
        }
        parametres.put("account_type", account_type);
        parametres.put("realname", realname);
        parametres.put("account_number", account_number);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/user/adds/users/banks.json", parametres, new HashMap<String, String>(), 1);


    }

    /**
     * 提现接口
     *
     * @param account_type
     * @param price
     * @param passwd
     * @param realname
     * @param account_number
     * @return
     */

    public static Observable<String> withdraw(String account_type, String price, String passwd, String realname, String account_number, String timestamp, String signature) {

        // All seven values, including passwd, are put unconditionally. The two-int withdraw
        // overload further down is a different request, reading cash records.
        Map<String, String> parametres = new HashMap<>();
        parametres.put("account_type", account_type);
        parametres.put("price", price);
        parametres.put("passwd", passwd);
        parametres.put("realname", realname);
        parametres.put("account_number", account_number);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/user/sellers/ajaxes.json", parametres, new HashMap<String, String>(), 1);
    }

    /**
     * 获取云货分类
     *
     * @return
     */

    public static Observable<String> categoryList() {
        // categoryList uses the same header pattern as whatPoints and sends no query values.
        HashMap<String, String> params = new HashMap<>();
        Map<String, String> header = new HashMap<>();
        header.put("X-Requested-With", "XMLHttpRequest");
        return ServerAPIClient.HttpRequest("api/user/app/category/list.json", params, header, 0);
    }

    /**
     * 获取论坛版块
     *
     * @return
     */

    public static Observable<String> cloudCategory() {
        // type=categorywenzhang is fixed in the query, so the caller has no way to pick a
        // different list type here.
        HashMap<String, String> params = new HashMap<>();
        Map<String, String> header = new HashMap<>();
        header.put("X-Requested-With", "XMLHttpRequest");
        return ServerAPIClient.HttpRequest("api/user/user/category/list.json?type=categorywenzhang", params, header, 0);
    }


    /**
     * 根据分类查找 商品 不带分页
     *
     * @param page
     * @param count
     * @param category
     * @param orderby
     * @return
     */
    public static Observable<String> categoryBySearchs(int page, int count, String category, String orderby) {
        // categoryBySearchs and categoryBySearch differ by one letter in the name and by the type
        // value. This one sends type=product, categoryBySearch sends type=productorblog, and
        // categoryByBlogSearch sends type=appblog, all on the same path.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/product/search/lists.json?page=" + page + "&count=" + count + "&type=product&category=" + category + "&orderby=" + orderby + "&webtype=web",
                params, header, 0);
    }

    /**
     * 根据分类查找 商品
     *
     * @param page
     * @param count
     * @param category
     * @param orderby
     * @return
     */
    public static Observable<String> categoryBySearch(int page, int count, String category, String orderby) {
        // Apart from type=productorblog, the query is the same as categoryBySearchs: page, count,
        // category, orderby, then webtype=web.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/product/search/lists.json?page=" + page + "&count=" + count + "&type=productorblog&category=" + category + "&orderby=" + orderby + "&webtype=web",
                params, header, 0);
    }

    /**
     * 相关知识
     *
     * @param page
     * @param count
     * @param category
     * @return
     */
    public static Observable<String> categoryByBlogSearch(int page, int count, String category, String orderby) {
        // With type=appblog, only the type value separates this from the two category searches
        // above; orderby is still caller-chosen.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/product/search/lists.json?page=" + page + "&count=" + count + "&type=appblog&category=" + category + "&orderby=" + orderby + "&webtype=web",
                params, header, 0);
    }

    /**
     * 首页推荐
     *
     * @param page
     * @param count
     * @return
     */

    public static Observable<String> homeKnowledge(int page, int count, String category) {
        // category comes before type and orderby is fixed to default, so the caller cannot choose
        // an ordering, unlike categoryBySearch.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/product/search/lists.json?page=" + page + "&count=" + count + "&category=" + category + "&type=appblog&webtype=web&orderby=default", params, header, 0);
    }

    /**
     * 大转盘中奖
     *
     * @param page
     * @param count
     * @return
     */

    public static Observable<String> oneDollerWinList(int page, int count) {
        // Paging is the only variable part; webtype=web is the single fixed filter.
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        return ServerAPIClient.HttpRequest("api/ecommerce/product/one/yuan/treasure.json?page=" + page + "&count=" + count + "&webtype=web", params, header, 0);
    }


    /**
     * 获取短连接
     *
     * @param longUrl
     * @return
     */

    public static Observable<String> getShareShortUrl(String longUrl) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        // This path has no "api/" prefix, unlike every other path in this class.
        // getShareShortUrl("x") requests "short/url?url=x".
        return ServerAPIClient.HttpRequest("short/url?url=" + longUrl, params, header, 0);
    }


    /**********************************以下是动态 板块********************************************/
    /**
     * 提交文字评论
     * <p>
     * object:计数
     * type:mechanism_news
     * note:
     * abstracts:
     */

    public static Observable<String> remark(String object, String note, String type, String abstracts, String signature) {
        // note and type are always put, and abstracts is omitted when null or "". Only a signature
        // is sent, with no timestamp key.
        Map<String, String> parametres = new HashMap<>();
        parametres.put("object", object);
        parametres.put("type", type);
        parametres.put("note", note);
        if (!TextUtils.isEmpty(abstracts)) {
            parametres.put("abstracts", abstracts);
        }
        parametres.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/productorblog/knowledge/messages.json", parametres, new HashMap<String, String>(), 1);
    }

    /**
     * 编辑或删除动态
     *
     * @param noteId(必填)
     * @param note(非必填)
     * @param type(必填)
     * @param signature(必填)
     * @return
     */
    public static Observable<String> editeAndDelNote(String noteId, String note, String type, String signature) {
        // When note is null or "", the body holds only note_id, type and signature; no timestamp
        // key is sent.
        Map<String, String> parametres = new HashMap<>();
        parametres.put("note_id", noteId);
        if (!TextUtils.isEmpty(note)) {
            parametres.put("note", note);
        }
        parametres.put("type", type);
        parametres.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/productorblog/users/edits/knowledge.json", parametres, new HashMap<String, String>(), 1);
    }

    /**
     * 获取 动态列表
     *
     * @param count
     * @return
     */
    public static Observable<String> remarkNoteList(int page, int count) {
        HashMap<String, String> params = new HashMap<>();
        // Page and count ride in the query, with an empty parameter map and an inline empty
        // header.
        return ServerAPIClient.HttpRequest("api/productorblog/knowledge/list.json?page=" + page + "&count=" + count, params, new HashMap<String, String>(), 0);
    }

    /**********************************以下是知识 板块********************************************/
    /**
     * 获取知识 分类
     *
     * @return
     */
    public static Observable<String> getBlogTab(String category_id) {
        HashMap<String, String> params = new HashMap<>();
        // null is passed as the parameters, and the map named params goes in the header position;
        // category_id is the only query value.
        return ServerAPIClient.HttpRequest("api/ecommerce/category/aggregate.json?category_id=" + category_id, null, params, 0);
    }


    /**
     * 获取知识 列表
     *
     * @param page
     * @param count
     * @return
     */


    public static Observable<String> getBlogList(int page, int count, String category) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();

        // getBlogList and getHomeCategoryList both use the "new" search path. This one adds
        // is_image_list=yes and sends type=productorblog without orderby.
        return ServerAPIClient.HttpRequest("api/ecommerce/new/product/search/lists.json?page=" + page + "&count=" + count + "&type=productorblog&category=" + category + "&is_image_list=yes", params, header, 0);
    }

    /**
     * 知识分类 条目
     *
     * @param categoryId
     * @return
     */
    public static Observable<String> getOptions(String categoryId) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        // child=no is fixed here, while getCatalog calls the same count path without any child
        // value.
        return ServerAPIClient.HttpRequest("api/ecommerce/product/category/count.json?category_id=" + categoryId + "&child=no", params, header, 0);
    }

    /**
     * 首页知识列表
     *
     * @param page
     * @param count
     * @param category
     * @return
     */

    public static Observable<String> getHomeCategoryList(int page, int count, String category) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        // Compared with getBlogList, this sends orderby=default and no is_image_list. The separate
        // "&category=" piece concatenates to the same query form.
        return ServerAPIClient.HttpRequest("api/ecommerce/new/product/search/lists.json?page=" + page + "&count=" + count + "&orderby=default&type=productorblog" + "&category=" + category, params, header, 0);
    }

    /**
     * 根据variable 获取商品的 服务协议
     *
     * @param variable
     * @return
     */

    public static Observable<String> getProTxtInfo(String variable) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        // variable is the only query value, sent as given.
        return ServerAPIClient.HttpRequest("api/ecommerce/product/handout.json?variable=" + variable, params, header, 0);
    }


    /**********************************以下是铺货 板块********************************************/

    /**
     * 获取素材分类列表
     *
     * @return
     */
    public static Observable<String> getCategoryItemList() {
        // getCategoryItemList and getMateialItemList differ only by the "new" segment in the path;
        // both pass two fresh empty maps.
        return ServerAPIClient.HttpRequest("api/user/material/category/list.json", new HashMap<String, String>(), new HashMap<String, String>(), 0);
    }

    /**
     * 获取新素材分类列表
     *
     * @return
     */
    public static Observable<String> getMateialItemList() {
        return ServerAPIClient.HttpRequest("api/user/new/material/category/list.json", new HashMap<String, String>(), new HashMap<String, String>(), 0);
    }




    /**
     * 根据分享的产品 或者 知识ID、分类 获取 新的路由
     *
     * @param id
     * @param category
     * @return
     */
    public static Observable<String> getShareInfo(String id, String category) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        // id and category are sent as given. getShareInfo("10", "blog") asks
        // "api/ecommerce/product/share/one.json?id=10&category=blog".
        return ServerAPIClient.HttpRequest("api/ecommerce/product/share/one.json?id=" + id + "&category=" + category, params, header, 0);
    }

    /**
     * 获取收入排行榜
     *
     * @return
     */
    public static Observable<String> getRevenueRanking() {
        // No values are sent; the path alone selects the statement.
        return ServerAPIClient.HttpRequest("api/user/income/statement.json", new HashMap<String, String>(), new HashMap<String, String>(), 0);
    }


    /**
     * 跑马灯
     *
     * @return
     */
    public static Observable<String> horseRaceLamp() {
        return ServerAPIClient.HttpRequest("api/ecommerce/immediate/profit.json", new HashMap<String, String>(), new HashMap<String, String>(), 0);
    }

    /***************以下是TAB 版块*******************/
    /**************************************************/

    /**
     * 获取TAB分类 名称
     *
     * @return
     */
    public static Observable<String> getClassification() {
        // category_num is sent with an empty value along with banner=no and look=yes.
        // getNewHomeAllData, on the same path, sends category_num=8 and banner=yes instead.
        return ServerAPIClient.HttpRequest("api/ecommerce/new/app/home/page.json?edition=203&productyes=no&category_slug=newAppHomePage&banner=no&category_num=&look=yes",
                new HashMap<String, String>(), new HashMap<String, String>(), 0);
    }

    /**
     * 根据TAB分类 ，获取不同的商品
     *
     * @return
     */
    public static Observable<String> getClassificationCategory(String category_id) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        // productyes=product_no is a fixed literal and category_id picks the tab; banner=no
        // matches getClassification.
        return ServerAPIClient.HttpRequest("api/ecommerce/new/app/home/page.json?edition=203&productyes=product_no&category_id=" + category_id + "&banner=no", params, header, 0);
    }
    /**************************************************/
    /***************以上是TAB 版块*******************/

    /**********************************以下是搜索 板块********************************************/

    /**
     * 获取 首页搜索 热字
     *
     * @return
     */
    public static Observable<String> getHotKeyWord() {
        return ServerAPIClient.HttpRequest("api/ecommerce/hot/search.json", new HashMap<String, String>(), new HashMap<String, String>(), 0);
    }

    /**
     * 获取 单条目知识列表*
     *
     * @param category_id
     * @return
     */
    public static Observable<String> getCatalog(String category_id) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        // Mirrors getOptions on the same count path but without child=no.
        return ServerAPIClient.HttpRequest("api/ecommerce/product/category/count.json?category_id=" + category_id, params, header, 0);
    }


    /**
     * 获取 分类信息 接口
     *
     * @param type
     * @param category_id
     * @return
     */
    public static Observable<String> getOneCategory(String type, String category_id) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        // type becomes a path segment before "/id.json", so getOneCategory("blog", "3") requests
        // "api/news/categories/blog/id.json?category_id=3".
        return ServerAPIClient.HttpRequest("api/news/categories/" + type + "/id.json?category_id=" + category_id, params, header, 0);
    }

    /**
     * 获取 分类的内容 知识部分
     *
     * @param page
     * @param count
     * @param category
     * @return
     */
    public static Observable<String> getBlogListByCatalog(int page, int count, String category) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        // type=productorblog_brief sets this listing apart from the productorblog lists on the
        // same search path.
        return ServerAPIClient.HttpRequest("api/ecommerce/product/search/lists.json?page=" + page + "&count=" + count + "&category=" + category + "&type=productorblog_brief&webtype=web",
                params, header, 0);
    }

    /**
     * 上传本地的观看记录数据
     *
     * @param object
     * @param signature
     * @return
     */
    public static Observable<String> uploadLocalData(String object, String signature) {

        // The viewing data travels as the single string object, put as given. Only a signature
        // accompanies it, with no timestamp key.
        Map<String, String> parametres = new HashMap<>();
        parametres.put("object", object);
        parametres.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/productorblog/reads/histories.json", parametres, new HashMap<String, String>(), 1);

    }

    /**
     * banner图  统计接口
     *
     * @param id
     * @param type
     * @return
     */
    public static Observable<String> bannerClick(String id, String type, String timestamp, String signature) {

        Map<String, String> parametres = new HashMap<>();
        parametres.put("id", id);
        // The key "type" is fixed to "media", and the argument named type is sent under "name"
        // instead. bannerClick("5", "top", t, s) posts id=5, type=media, name=top, timestamp=t,
        // signature=s.
        parametres.put("type", "media");
        parametres.put("name", type);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/ecommerce/banners/browses/volumes.json", parametres, new HashMap<String, String>(), 1);

    }


    /**
     * 上传  观看知识时长
     *
     * @param parameter
     * @param signature
     * @return
     */
    public static Observable<String> uploadReadTime(String parameter, String signature) {
        Map<String, String> parametres = new HashMap<>();
        // The duration data is sent under the key "parameter" with only a signature beside it.
        parametres.put("parameter", parameter);
        parametres.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/productorblog/reads/times.json", parametres, new HashMap<String, String>(), 1);

    }


    /**
     * 提交 评分
     *
     * @param object_id
     * @param fraction
     * @param signature
     * @return
     */

    public static Observable<String> ratingStar(String object_id, String fraction, String signature) {
        Map<String, String> parametres = new HashMap<>();
        parametres.put("object_id", object_id);
        parametres.put("fraction", fraction);
        // type is fixed to "blog" as in addBlogCollect, and fraction is the score string passed
        // through as given.
        parametres.put("type", "blog");
        parametres.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/productorblog/stars/scorings.json", parametres, new HashMap<String, String>(), 1);

    }

    /**
     * 获取 运营专题数据
     *
     * @return
     */

    public static Observable<String> specialList(int page, int count) {
        HashMap<String, String> params = new HashMap<>();
        // null parameters with the map in the header position, as in getBlogTab; only paging
        // varies.
        return ServerAPIClient.HttpRequest("api/ecommerce/list/of/topics.json?page=" + page + "&count=" + count, null, params, 0);
    }


    /**
     * 获取 个人公开数据
     *
     * @param page
     * @param count
     * @param type
     * @param userId
     * @return
     */

    public static Observable<String> personalDataList(int page, int count, String type, String userId) {
        HashMap<String, String> params = new HashMap<>();
        // The query key is "userid" with no underscore, while myShop and editorList send
        // "user_id".
        return ServerAPIClient.HttpRequest("api/ecommerce/product/user/lists/public.json?type=" + type + "&userid=" + userId + "&page=" + page + "&count=" + count, null, params, 0);
    }

    /**
     * 单条目知识列表
     *
     * @param page
     * @param count
     * @param category_id
     * @param orderby
     * @return
     */
    public static Observable<String> searchById(int page, int count, String category_id, String orderby) {

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();

        // category_id and orderby go on the category articles path, after page and count.
        return ServerAPIClient.HttpRequest("api/ecommerce/category/articles/all.json?page=" + page + "&count=" + count + "&category_id=" + category_id + "&orderby=" + orderby,
                params, header, 0);
    }

    /**
     * 收藏夹改名
     *
     * @param category_id
     * @param category_name
     * @param signature
     * @return
     */


    public static Observable<String> changeCategory(String category_id, String category_name, String signature) {

        // Three values are posted; no timestamp key is included in this body.
        Map<String, String> parametres = new HashMap<>();
        parametres.put("cateogry_id", category_id);
        parametres.put("category_name", category_name);
        parametres.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/user/collections/categories.json", parametres, new HashMap<String, String>(), 1);

    }

    /**
     * 加载个人身份的类型
     *
     * @return
     */

    public static Observable<String> chooseIdentity() {
        // chooseIdentity sends no values and uses the read-style null parameters with 0.
        return ServerAPIClient.HttpRequest("api/productorblog/identity.json", null, new HashMap<String, String>(), 0);
    }


    /**
     * 用户签到
     *
     * @return
     */

    public static Observable<String> signIn() {
        // signIn likewise sends no values of its own and uses the 0 form like the read calls.
        return ServerAPIClient.HttpRequest("api/user/sign/in.json", null, new HashMap<String, String>(), 0);
    }

    /**
     * @param type
     * @param timestamp
     * @param signature
     * @return 分享运用的 专题和个人信息，type选择special或user，不传为全部
     */

    public static Observable<String> shareSpecialAndUser(String type, String timestamp, String signature) {

        HashMap<String, String> parametres = new HashMap<>();
        // type is put as given, including when it is null or "".
        parametres.put("type", type);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/user/shares/counts.json", parametres, new HashMap<String, String>(), 1);

    }

    /**
     * 任务中心数据
     *
     * @return
     */


    public static Observable<String> taskData() {
        return ServerAPIClient.HttpRequest("api/user/task/list.json", null, new HashMap<String, String>(), 0);
    }


    /**
     * 会员等级接口
     *
     * @return
     */

    public static Observable<String> memberLevel() {
        return ServerAPIClient.HttpRequest("api/user/membership/level.json", null, new HashMap<String, String>(), 0);
    }

    /**
     * 查询信用明细数据
     *
     * @param page
     * @param count
     * @param status  1全部 2待入账 3已入账 4已使用 5冻结
     * @param typeInfo 1全部 2彩虹糖明细 3奖励积分明细 4惩罚明细 5转账明细 6推荐惩罚明细 7升级明细 8提现明细
     * @return
     */
    public static Observable<String> creditDetails(int page, int count, int status, int typeInfo) {

        // status and typeInfo are ints concatenated as numbers, so creditDetails(1, 20, 2, 3)
        // yields "...score/details.json?page=1&count=20&status=2&type_info=3". No range check is
        // made against the documented 1–5 and 1–8 values.
        return ServerAPIClient.HttpRequest("api/user/member/income/score/details.json?page=" + page + "&count=" + count + "&status=" + status + "&type_info=" + typeInfo, null, new HashMap<String, String>(), 0);
    }


    /**
     * 获取会员升级条件
     *
     * @return
     */
    public static Observable<String> getLevel() {
        return ServerAPIClient.HttpRequest("api/user/user/upgrade.json", null, new HashMap<String, String>(), 0);

    }

    /**
     * 获取积分兑换的商品列表*
     *
     * @return
     */
    public static Observable<String> getUserExchange() {
        return ServerAPIClient.HttpRequest("api/ecommerce/user/list/home/page.json", null, new HashMap<String, String>(), 0);

    }


    /**
     * 获取积分信息
     *
     * @return
     */
    public static Observable<String> getScoreInfo() {
        return ServerAPIClient.HttpRequest("api/user/user/score/info.json", null, new HashMap<String, String>(), 0);

    }




    /**
     * 获取视币兑换比例
     *
     * @return
     */
    public static Observable<String> getRrlPointPrice() {

        return ServerAPIClient.HttpRequest("api/news/post/coin/arr.json", null, new HashMap<String, String>(), 0);

    }

    /**
     * 会员任务列表
     *
     * @return
     */

    public static Observable<String> taskStudent(int page, int count) {

        // Page and count are appended to the task list path; the parameter map is null.
        return ServerAPIClient.HttpRequest("api/goldtask/personal/tasks/the/task/list.json?page=" + page + "&count=" + count, null, new HashMap<String, String>(), 0);

    }

    /**
     * 我的任务列表
     *
     * @return
     */

    public static Observable<String> taskMine(int page, int count) {
        // Same paging form as taskStudent, on the path for the caller's own task list.
        return ServerAPIClient.HttpRequest("api/goldtask/personal/tasks/my/task/list?page=" + page + "&count=" + count, null, new HashMap<String, String>(), 0);
    }

    /**
     * 兑换彩虹糖
     *
     * @param persontasks_id
     * @param timestamp
     * @param signature
     * @return
     */


    public static Observable<String> exchangeTask(String persontasks_id, String timestamp, String signature) {

        HashMap<String, String> parametres = new HashMap<>();
        // persontasks_id, timestamp and signature are the whole body; the map is declared as
        // HashMap here rather than Map, with the same behaviour.
        parametres.put("persontasks_id", persontasks_id);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/goldtask/personal/tasks/exchanges/gold.json", parametres, new HashMap<String, String>(), 1);

    }

    /**
     * 我的任务详情
     *
     * @return
     */

    public static Observable<String> taskDetails(String taskId) {
        // taskId is sent as the task_id query value, as given.
        return ServerAPIClient.HttpRequest("api/goldtask/personal/tasks/my/task/details.json?task_id=" + taskId, null, new HashMap<String, String>(), 0);
    }

    /**
     * 获取彩虹糖兑换的列表
     *
     * @return
     */

    public static Observable<String> exchangeCreditList() {
        return ServerAPIClient.HttpRequest("api/goldtask/personal/tasks/rrpoints/gold/exchange/list.json", null, new HashMap<String, String>(), 0);
    }

    /**
     * 兑换视币
     *
     * @param gold
     * @param timestamp
     * @param signature
     * @return
     */
    public static Observable<String> exchangeCredit(String gold, String timestamp, String signature) {

        HashMap<String, String> parametres = new HashMap<>();
        // gold is passed as a string; the amount is neither parsed nor checked here.
        parametres.put("gold", gold);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/goldtask/personal/tasks/rrpoints/gold/exchanges.json", parametres, new HashMap<String, String>(), 1);
    }


    /**
     * 彩虹糖转账他人
     *
     * @param user_receivables
     * @param gold_num
     * @param timestamp
     * @param signature
     * @return
     */
    public static Observable<String> goldTransfer(String user_receivables, String gold_num, String timestamp, String signature) {

        HashMap<String, String> parametres = new HashMap<>();
        // user_receivables and gold_num are both strings passed through unchanged, together with
        // timestamp and signature.
        parametres.put("user_receivables", user_receivables);
        parametres.put("gold_num", gold_num);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);

        return ServerAPIClient.HttpRequest("api/goldtask/personal/tasks/transfers/accounts.json", parametres, new HashMap<String, String>(), 1);

    }

    /**
     * 提交订单  API
     * @param pid    商品ID
     * @param all_product_id 多个商品ID
     * @param goldPay 彩虹糖付款的个数
     * @param basket_buy
     * @param timestamp
     * @param signature
     * @return
     */
    public static Observable<String> postOrder(String pid, String all_product_id, String goldPay, String basket_buy, String timestamp, String signature) {
        // Java picks this overload when six arguments are given. pay is fixed to "Iospay" instead
        // of coming from the caller, and there is no reward_price.
        Map<String, String> parametres = new HashMap<>();
        if (!TextUtils.isEmpty(pid)) {
            parametres.put("pid", pid);
        }
        if (!TextUtils.isEmpty(all_product_id)) {
            parametres.put("allproductid", all_product_id);
        }
        parametres.put("pay", "Iospay");
        // gold_pay is sent only when non-empty, so postOrder("1", "", "", "b", t, s) posts pid=1,
        // pay=Iospay, basket_buy=b, timestamp and signature.
        if(!TextUtils.isEmpty(goldPay)) {
            parametres.put("gold_pay", goldPay);
        }

        // basket_buy is put even when null, unlike the optional keys above it.
        parametres.put("basket_buy", basket_buy);

        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);
        HashMap<String, String> header = new HashMap<>();

        return ServerAPIClient.HttpRequest("api/ecommerce/products/orders.json", parametres, header, 1);
    }

    /**
     * 视币支付
     * @param order_id 订单ID
     * @param timestamp
     * @param signature
     * @return
     */

    public static Observable<String> rrPointPay(String order_id, String timestamp, String signature) {
        // Same path and same three keys as pointPay, so the two methods build identical requests.
        Map<String, String> parametres = new HashMap<>();
        parametres.put("order_id", order_id);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);
        HashMap<String, String> header = new HashMap<>();

        return ServerAPIClient.HttpRequest("api/ecommerce/products/rrpoints.json", parametres, header, 1);
    }


    /**
     * 阅读知识获取头部的 数据
     *
     * @return
     */

    public static Observable<String> blogHeaderData() {
        // No values are sent; only the path selects the study info.
        return ServerAPIClient.HttpRequest("api/user/user/study/info.json", null, new HashMap<String, String>(), 0);
    }


    /**
     * 更新修改的 用户信息
     *
     * @param sex
     * @param birthday
     * @param area
     * @param timstamp
     * @return
     */

    public static Observable<String> updatePersonInfo(String sex, String birthday, String area, String timstamp, String signature) {

        Map<String, String> parametres = new HashMap<>();
        // Each profile field is sent only when non-empty. updatePersonInfo("1", "", null, t, s)
        // posts just sex, timestamp and signature.
        if (!TextUtils.isEmpty(sex)) {
            parametres.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            parametres.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(area)) {
            parametres.put("area", area);
        }

        // The argument timstamp is stored under the key "timestamp", matching the other signed
        // requests.
        parametres.put("timestamp", timstamp);
        parametres.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/user/edits/users/infos.json", parametres, new HashMap<String, String>(), 1);

    }

    /**
     * 提现记录
     *
     * @param page
     * @param count
     * @return
     */
    public static Observable<String> withdraw(int page, int count) {
        // This withdraw takes two ints and reads cash records with page and count in the query.
        // Java chooses it over the seven-string withdraw by argument count and types.
        return ServerAPIClient.HttpRequest("api/user/user/cash/record.json?page=" + page + "&count=" + count, null, new HashMap<String, String>(), 0);
    }


    /**
     * 阅读知识完成
     *
     * @param object
     * @param timestamp
     * @param signature
     * @return
     */

    public static Observable<String> readBlogFinish(String object, String timestamp, String signature) {

        Map<String, String> parametres = new HashMap<>();
        // object is posted with timestamp and signature to the reads/blogs update path.
        parametres.put("object", object);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/productorblog/updates/reads/blogs.json", parametres, new HashMap<String, String>(), 1);

    }

    /**
     * 运营弹框图片*
     *
     * @return
     */

    public static Observable<String> getHomePic() {
        // Reuses the topics path of specialList, with a fixed name value in place of paging.
        return ServerAPIClient.HttpRequest("api/ecommerce/list/of/topics.json?name=OperationalActivityBulletWindow", null, new HashMap<String, String>(), 0);
    }


    /**
     * APP使用时间统计
     *
     * @param use_time
     * @param timestamp
     * @param signature
     * @return
     */

    public static Observable<String> appUseTime(String use_time, String timestamp, String signature) {
        Map<String, String> parametres = new HashMap<>();
        // use_time is a string posted as given, with timestamp and signature.
        parametres.put("use_time", use_time);
        parametres.put("timestamp", timestamp);
        parametres.put("signature", signature);
        return ServerAPIClient.HttpRequest("api/user/apps/uses/times.json", parametres, new HashMap<String, String>(), 1);
    }


}
