/*
 * Builds the app's server requests as Observables of response text, one member per endpoint, each
 * handing a relative path and a request type to ServerAPIClient.HttpRequest or
 * ServerAPIClient.HttpRequestFile. Calls that send no field map put every argument into the query
 * string and pass null as the second argument. Calls that send fields fill a map passed as the
 * second argument with TYPE_POST, most of them ending with a caller-supplied timestamp and
 * signature that are forwarded unchanged. The third argument is an empty map in every call. The
 * object keeps no state between calls, so members can be called in any order, and parsing the
 * response is left to whoever subscribes.
 */
package com.briratec.humanchain.http.modle

import android.text.TextUtils
import com.briratec.humanchain.http.ServerAPIClient
import rx.Observable

/**
 * A Kotlin object, so there is one shared instance, and it has no backing fields. Requests that
 * need no caller input are exposed as properties whose custom getter builds a new request on every
 * read.
 */
object GoodModle {
    fun getHomeDataBanner(categoryId: String): Observable<String> {
        // The map is created empty and typed as read-only, so nothing is ever put in it; it only
        // fills the third argument, as the empty maps do in every other call here.
        val httpParams: Map<String, String> = HashMap()
        // categoryId is appended as given; for example "12" yields
        // ...page.json?category_id=12&productyes=no&edition=203. The productyes and edition values
        // are fixed and cannot be changed by callers.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/app/home/page.json?category_id=" + categoryId + "&productyes=no&edition=203",
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * page and count are Ints, so they are written in decimal with no range check; (2, 10) gives
     * ?page=2&count=10, and zero or negative values reach the request unchanged.
     */
    fun loadDryMatter(page: Int, count: Int): Observable<String> {
        val httpParams: Map<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/productorblog/browse/articles.json?page=" + page + "&count=" + count,
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * Takes no paging input: the count is fixed at 100 and no page value is sent.
     */
    fun loadDryMatterBanner(): Observable<String> {
        val httpParams: MutableMap<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/productorblog/dry/cargo/info.json?count=100", null, httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * getTabByPartentId and getBlogTab build exactly the same request, so changing the URL in one
     * does not change the other.
     */
    fun getTabByPartentId(categoryId: String): Observable<String> {
        val httpParams: Map<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/category/aggregate.json?category_id=" + categoryId, null, httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    fun getBlogTab(category: String): Observable<String> {
        val httpParams: Map<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/category/aggregate.json?category_id=" + category, null, httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * Custom getter: the body runs on every read of newHomeTopData, so each access creates a new
     * Observable rather than returning a cached one. All query values are fixed.
     */
    val newHomeTopData: Observable<String>
        get() {
            val httpParams: Map<String, String> = HashMap()
            return ServerAPIClient.HttpRequest(
                "api/ecommerce/new/diamond/kong.json?use_type=app&edition=203&productyes=no&category_slug=newAppHomePage&banner=yes",
                null,
                httpParams,
                ServerAPIClient.TYPE_GET
            )
        }

    /**
     * Only categoryId varies; productyes=yes and post_increment=yes are fixed. This differs from
     * getHomeDataBanner, which sends productyes=no.
     */
    fun getNewHomeBottomData(categoryId: String): Observable<String> {
        val httpParams: Map<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/new/app/home/page.json?edition=203&productyes=yes&category_id=" + categoryId + "&post_increment=yes",
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    fun getNewHomeListData(
        page: Int,
        size: Int,
        id: String,
        type: Int
    ): Observable<String> {
        val httpParams: Map<String, String> = HashMap()
        var strType = ""
        // Only type 1 selects appblog; every other value, including 0, 2 or negatives, falls to
        // productorblog. For example (1, 20, "7", 3) gives
        // ...page=1&count=20&category=7&type=productorblog. Both branches overwrite the initial
        // empty string, so it is never sent.
        if (type == 1) {
            strType = "appblog"
        } else {
            strType = "productorblog"
        }

        // The search/lists endpoint is shared with getNewInformationData, categoryBySearch,
        // categoryBySearchs and getBlogListByCatalog, which differ only in type, orderby and extra
        // flags.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/search/lists.json?page=" + page + "&count=" + size + "&category=" + id + "&type=" + strType + "&webtype=web&orderby=default",
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )

    }

    /**
     * Builds the same URL that getNewHomeListData builds for any type other than 1, with
     * variable=yes appended at the end.
     */
    fun getNewInformationData(page: Int, count: Int, id: String): Observable<String> {
        val httpParams: Map<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/search/lists.json?page=" + page + "&count=" + count + "&category=" + id + "&type=productorblog&webtype=web&orderby=default&variable=yes",
            null, httpParams, ServerAPIClient.TYPE_GET
        )
    }

    /**
     * The id becomes a path segment between posts/ and /comments.json, not a query value, so it is
     * inserted exactly as passed.
     */
    fun getCommentList(id: String, page: Int, count: Int): Observable<String> {
        val httpParams: MutableMap<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/news/posts/" + id + "/comments.json?page=" + page + "&count=" + count,
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * Same paging shape as getCommentList, but the id goes into the pid query value of a product
     * endpoint instead of the path.
     */
    fun getAudioCommentList(id: String, page: Int, count: Int): Observable<String> {
        val httpParams: MutableMap<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/comment/list.json?pid=" + id + "&page=" + page + "&count=" + count,
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * Only type varies; webtype=web is always appended.
     */
    fun getDengjiLists(type: String): Observable<String> {
        val httpParams: MutableMap<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/chaindata.json?type=" + type + "&webtype=web",
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * type is the only input and is appended as given, with no default when it is empty.
     */
    fun getScoreLists(type: String): Observable<String> {
        val httpParams: MutableMap<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/node/monitor.json?type=" + type,
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * Same shape as getScoreLists, with a different product endpoint.
     */
    fun categoryChangeData(type: String): Observable<String> {
        val httpParams: MutableMap<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/categorychange.json?type=" + type,
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    //点赞 -1减少  1，增加
    fun addCollect(
        audiId: String, action: String, timestamp: String,
        signature: String
    ): Observable<String> {
        // Fields go in the second argument with TYPE_POST. timestamp and signature are forwarded
        // as received; this object neither computes nor checks them.
        val params: MutableMap<String, String> = HashMap()
        params["audio_id"] = audiId
        params["collect_action"] = action
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
        "api/ecommerce/products/collects.json",
        params,
        HashMap(),
        ServerAPIClient.TYPE_POST
        )
    }

    fun addBlogCollect(
        audiId: String, action: String, timestamp: String,
        signature: String
    ): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        params["audio_id"] = audiId
        params["collect_action"] = action
        // The added type=blog field is the only difference from the request addCollect builds, so
        // it is what separates a blog collect from an audio one.
        params["type"] = "blog"
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/products/collects.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun playDetails(
        pId: String
    ): Observable<String> {

        // Only the pid is sent, as a query value; there is no timestamp or signature.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/aliyun/tokenaudiopreplay.json?pid=" + pId,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun audioList(
        pId: String,
        sort: String,
        page: Int,
        size: Int
    ): Observable<String> {

        // sort is passed as given, and page and size are sent as page and count.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/play/list.json?pid=" + pId + "&sort=" + sort + "&page=" + page + "&count=" + size,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun audioListPlay(
        pId: String,
        subId: String,
        count: String,
        direction: String,
        sort: String
    ): Observable<String> {

        // Unlike audioList, count arrives as a String and no page is sent; the list is positioned
        // relative to subId through direction_pid and direction.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/play/list.json?pid=" + pId + "&direction_pid=" + subId + "&count=" + count + "&direction=" + direction + "&sort=" + sort,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

     fun audioDownload(productId:String, orderId:String): Observable<String> {
        // Builds the same URL as fileDownload without downltype=other, and goes through
        // HttpRequest rather than HttpRequestFile.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/aliyun/tokendownload.json?pid=" + productId + "&order_id=" + orderId,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun fileDownload(productId:String, orderId:String): Observable<String> {
        // Appends downltype=other to the audioDownload URL and sends it through HttpRequestFile
        // with TYPE_GET.
        return ServerAPIClient.HttpRequestFile(
            "api/ecommerce/product/aliyun/tokendownload.json?pid=" + productId + "&order_id=" + orderId+"&downltype=other",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun audioComment(pId: String, body: String, timestamp: String, signature: String): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        params["pid"] = pId
        params["body"] = body
        // note is always "5" for comments sent through this method; callers cannot set it.
        params["note"] = "5"
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/products/comments/releases.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun getOrderInfo(
        pid: String,
        mainId: String,
        timestamp: String,
        signature: String
    ): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        // TextUtils.isEmpty is true for a zero-length string, so an empty pid or mainId leaves its
        // key out rather than sending a blank value. With both empty, only timestamp and signature
        // are sent.
        if (!TextUtils.isEmpty(pid)) {
            params["pid"] = pid
        }
        if (!TextUtils.isEmpty(mainId)) {
            params["allproductid"] = mainId
        }
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/products/counts/prices.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun postFreeOrder(
        pid: String,
        mainId: String,
        payMethod: String,
        payType: String,
        rewardPrice: String,
        is_material:String,
        timestamp: String,
        signature: String
    ): Observable<String> {
        // Builds the same fields as postOrder plus is_material, which, unlike pid, mainId and
        // rewardPrice, is added even when it is empty.
        val params: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(pid)) {
            params["pid"] = pid
        }
        if (!TextUtils.isEmpty(mainId)) {
            params["allproductid"] = mainId
        }
        params["pay"] = payMethod //对应产品页 付款类型
        params["basket_buy"] = payType //对应产品页 购买类型，如果是零元购有 按钮如果是收藏品 申购一定要有
        // An empty rewardPrice omits reward_price entirely, so a blank amount never reaches the
        // request.
        if(!TextUtils.isEmpty(rewardPrice)){
            params["reward_price"] = rewardPrice //对应产品页  打赏价格 要大于0 单位元
        }
        params["is_material"] = is_material // 是否为资料库文档
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/products/orders.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    /**
     * Paging only; page and size are sent as page and count.
     */
    fun myNote(page: Int, size: Int): Observable<String> {
        return ServerAPIClient.HttpRequest(
            "api/productorblog/user/knowledge/list.json?page=" + page + "&count=" + size,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun personalInfo(page: Int, size: Int, type: String): Observable<String> {
        // A generic user list keyed by type; myBuy uses the same endpoint with type fixed to
        // purchase_category and an added category.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/user/lists.json?page=" + page + "&count=" + size + "&type=" + type + "&webtype=web",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * Custom getter, so every read of mateialItemlist creates a new request; no input is sent.
     */
    val mateialItemlist: Observable<String>
        get() = ServerAPIClient.HttpRequest(
            "api/user/new/material/category/list.json", null, HashMap(),
            ServerAPIClient.TYPE_GET
        )

    fun categoryBySearch(page: Int, size: Int, category: String, orderby: String): Observable<String> {
        // categoryBySearch asks for type=productorblog and categoryBySearchs for type=product.
        // Otherwise the URLs match, with orderby passed as given.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/search/lists.json?page=" + page + "&count=" + size + "&type=productorblog&category=" + category + "&orderby=" + orderby + "&webtype=web",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }
    fun categoryBySearchs(page: Int, size: Int, category: String, orderby: String): Observable<String> {
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/search/lists.json?page=" + page + "&count=" + size + "&type=product&category=" + category + "&orderby=" + orderby + "&webtype=web",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun remarkNoteList(page: Int, size: Int): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        return ServerAPIClient.HttpRequest(
            "api/productorblog/knowledge/list.json?page=" + page + "&count=" + size,
            null,
            params,
            ServerAPIClient.TYPE_GET
        )
    }

    fun fansiList(page: Int, size: Int, userId: String): Observable<String> {
        // fansiList and guanzhuList differ only in the followers versus following path segment,
        // and userId is placed in the path.
        return ServerAPIClient.HttpRequest(
            "api/news/posts/" + userId + "/followers.json?page=" + page + "&count=" + size,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun guanzhuList(page: Int, size: Int, userId: String): Observable<String> {
        return ServerAPIClient.HttpRequest(
            "api/news/posts/" + userId + "/following.json?page=" + page + "&count=" + size,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun fansiAddFollows(
        type: String,
        userId: String,
        timestamp: String,
        signature: String
    ): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        // list_type is always following. The caller's type is sent as follow_type, so that value
        // alone decides which follow action is requested.
        params["list_type"] = "following"
        params["follow_type"] = type
        params["user_id"] = userId
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/news/posts/followlists/follows.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    /**
     * Custom getter; each read creates a new request to the coin endpoint with no input.
     */
    val rrlPointPrice: Observable<String>
        get() = ServerAPIClient.HttpRequest(
            "api/news/post/coin/arr.json",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )

    fun postOrder(
        pid: String, mainId: String, payMethod: String, payType: String,
        rewardPrice: String, timestamp: String,
        signature: String
    ): Observable<String> {
        // Posts to the same orders.json as postFreeOrder; the only difference is that no
        // is_material field is added here.
        val params: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(pid)) {
            params["pid"] = pid
        }
        if (!TextUtils.isEmpty(mainId)) {
            params["allproductid"] = mainId
        }
        params["pay"] = payMethod //对应产品页 付款类型
        params["basket_buy"] = payType //对应产品页 购买类型，如果是零元购有 按钮如果是收藏品 申购一定要有
        if(!TextUtils.isEmpty(rewardPrice)){
            params["reward_price"] = rewardPrice //对应产品页  打赏价格 要大于0 单位元
        }
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/products/orders.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun pay(
        orderId: String, payMethod: String, timestamp: String,
        signature: String
    ): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        params["order_id"] = orderId //对应订单创建成功返回的id
        params["pay"] = payMethod //对应产品页 付款类型
        // basket_buy is fixed here, while postOrder takes it from the caller.
        params["basket_buy"] = "app_basket_buy"

        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/products/payments.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun myBuy(page: Int, size: Int, categoryType: String): Observable<String> {
        // Same endpoint as personalInfo, with type fixed to purchase_category and categoryType
        // added as category.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/user/lists.json?page=" + page + "&count=" + size + "&type=purchase_category&webtype=web&category=" + categoryType,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun memberLevel(): Observable<String> {
        // Takes no input; the endpoint path alone selects the data.
        return ServerAPIClient.HttpRequest(
            "api/user/membership/level.json",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun toVip(): Observable<String> {
        // vip_type is fixed, so this can look up only one product id.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/vip/product/id.json?vip_type=vip_product_name_year",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun vipexpiredTime(): Observable<String> {
        // No input; each call creates a new request.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/user/vip/expired.json",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun myTeamAll(page: Int, size: Int): Observable<String> {
        // Paging only; page and size are sent as page and count.
        return ServerAPIClient.HttpRequest(
            "api/user/first/and/second/team.json?page=" + page + "&count=" + size,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    //分享赚现金头部    分享_开通
    fun shareHeaderInfo(): Observable<String> {
        // No input; this is a plain GET with an empty map.
        return ServerAPIClient.HttpRequest(
            "api/user/user/distribution/income.json",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun profitLists(page: Int, size: Int, role: String): Observable<String> {
        // subrole is fixed to seller here, whereas profitDetails takes subrole from the caller.
        return ServerAPIClient.HttpRequest(
            "api/user/user/income/list.json?page=" + page + "&count=" + size + "&role=" + role + "&subrole=seller",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun profitDetails(detail_id: String, role: String, subrole: String): Observable<String> {
        // All three inputs are query values appended as given: detail_id, role and subrole.
        return ServerAPIClient.HttpRequest(
            "api/user/user/income/detail.json?detail_id=" + detail_id + "&role=" + role + "&subrole=" + subrole,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun updatePersonInfo(
        sex: String, birthday: String, area: String, timestamp: String,
        signature: String
    ): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        // sex, birthday and area are each added only when non-empty. A caller can therefore change
        // one field by passing empty strings for the others, and an empty value can never be sent.
        if (!TextUtils.isEmpty(sex)) {
            params["sex"] = sex
        }
        if (!TextUtils.isEmpty(birthday)) {
            params["birthday"] = birthday
        }
        if (!TextUtils.isEmpty(area)) {
            params["area"] = area
        }
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/user/edits/users/infos.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    //    上传头像
    fun uploadHeadFile(
        fileName: String, url: String, timestamp: String,
        signature: String
    ): Observable<String> {
        // The map is typed String to Any, unlike the String maps elsewhere, and goes to
        // HttpRequestFile with TYPE_POST. fileName and url are put in as plain strings.
        val params: MutableMap<String, Any> = HashMap()
        params["fileName"] = fileName
        params["url"] = url
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequestFile(
            "api/user/creates/uploads/herds/images.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    // 消息
    fun messageList(page: Int, size: Int): Observable<String> {
        // messageList, messageDetails and userDynamic go through HttpRequestFile even though they
        // are GETs with null as the second argument.
        return ServerAPIClient.HttpRequestFile(
            "api/jiguang/message/list.json?page=" + page + "&count=" + size,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun messageDetails(msgId: Int): Observable<String> {
        // msgId is an Int, so it is written in decimal as message_id.
        return ServerAPIClient.HttpRequestFile(
            "api/jiguang/message/details.json?message_id=" + msgId,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun userDynamic(page: Int, size: Int, userId: String): Observable<String> {
        // userId is sent as the userid query value after the paging values.
        return ServerAPIClient.HttpRequestFile(
            "api/user/user/dynamic/list.json?page=" + page + "&count=" + size + "&userid=" + userId,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    // 积分
    val scoreInfo: Observable<String>
        get() = ServerAPIClient.HttpRequest(
            "api/user/user/score/info.json", null, HashMap(),
            ServerAPIClient.TYPE_GET
        )

    fun taskData(): Observable<String> {
        // No input; the request is a plain GET.
        return ServerAPIClient.HttpRequest(
            "api/user/task/list.json", null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun getScore(
        type: String, score: String, timestamp: String,
        signature: String
    ): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        params["type"] = type
        // value is sent only when score is non-empty, while type is always sent, even when empty.
        if (!TextUtils.isEmpty(score)) {
            params["value"] = score
        }
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/user/receives/fractions.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun signIn(): Observable<String> {
        // No input, and no timestamp or signature, even though this performs an action.
        return ServerAPIClient.HttpRequest(
            "api/user/sign/in.json", null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * Custom getter; each read of level creates a new request.
     */
    val level: Observable<String>
        get() = ServerAPIClient.HttpRequest(
            "api/user/user/upgrade.json", null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )

    fun creditDetails(
        page: Int, count: Int, status: Int,
        typeInfo: Int
    ): Observable<String> {
        // status and typeInfo are Ints written in decimal. exchangeIntegral reuses this endpoint
        // with status 2 and type_info 1.
        return ServerAPIClient.HttpRequest(
            "api/user/member/income/score/details.json?page=" + page + "&count=" + count + "&status=" + status + "&type_info=" + typeInfo,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun updatePersonalInfo(
        nickname: String, introduction: String, timestamp: String,
        signature: String
    ): Observable<String> {
        // nickname and introduction are each added only when non-empty, so an empty string leaves
        // that field out of the request.
        val params: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(nickname)) {
            params["nickname"] = nickname
        }
        if (!TextUtils.isEmpty(introduction)) {
            params["introduction"] = introduction
        }
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/user/checks/information.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun exchangeCreditList(): Observable<String> {
        // No input; this returns the exchange list for the current session.
        return ServerAPIClient.HttpRequest(
            "api/goldtask/personal/tasks/rrpoints/gold/exchange/list.json", null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun exchangeCredit(
        credit: String, timestamp: String,
        signature: String
    ): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        // The amount is forwarded as the caller's string under gold, without parsing or range
        // checks here.
        params["gold"] = credit
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/goldtask/personal/tasks/rrpoints/gold/exchanges.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    /**
     * Custom getter; each read of publicKey creates a new request to the key endpoint.
     */
    val publicKey: Observable<String>
        get() = ServerAPIClient.HttpRequest(
            "api/user/user/block/pubkey.json", null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )

    fun goldTransfer(
        otherKey: String, goldNum: String,
        timestamp: String, signature: String
    ): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        // otherKey is sent as user_receivables and goldNum as gold_num, both as unparsed strings.
        params["user_receivables"] = otherKey
        params["gold_num"] = goldNum
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/goldtask/personal/tasks/transfers/accounts.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun searchCreditByDate(date: String): Observable<String> {
        // Uses TYPE_POST, yet its only input, days, travels in the query string and the second
        // argument is null.
        return ServerAPIClient.HttpRequest(
            "api/goldtask/personal/tasks/daily/scores.json?days=" + date,
            null,
            HashMap(), ServerAPIClient.TYPE_POST
        )
    }

    fun taskDetails(taskId: String): Observable<String> {
        // Like searchCreditByDate, this is a TYPE_POST whose task_id is in the query string, not
        // in a field map.
        return ServerAPIClient.HttpRequest(
            "api/goldtask/personal/tasks/my/task/details.json?task_id=" + taskId,
            null,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun exchangeTask(
        taskId: String, timestamp: String,
        signature: String
    ): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        // The task id is sent under persontasks_id together with timestamp and signature.
        params["persontasks_id"] = taskId
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/goldtask/personal/tasks/exchanges/gold.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun taskStudent(page: Int, count: Int): Observable<String> {
        // Paging only; page and count are written in decimal.
        return ServerAPIClient.HttpRequest(
            "api/goldtask/personal/tasks/the/task/list.json?page=" + page + "&count=" + count,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun taskMine(page: Int, count: Int): Observable<String> {
        // Paging only; page and count are appended to the list path.
        return ServerAPIClient.HttpRequest(
            "api/goldtask/personal/tasks/my/task/list?page=" + page + "&count=" + count,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun getUserExchange(): Observable<String> {
        // No input; this is a plain GET with an empty map.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/user/list/home/page.json", null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun homeCreditData(): Observable<String> {
        // No input; this is a plain GET with an empty map.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/home/page/fraction.json", null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun readBlogFinish(
        pId: String, timestamp: String,
        signature: String
    ): Observable<String> {
        val params: MutableMap<String, String> = HashMap()
        // The blog id is sent under the key object.
        params["object"] = pId
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/productorblog/updates/reads/blogs.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun ratingStar(
        id: String,
        num: String,
        signature: String
    ): Observable<String> {
        // Unlike most signed writes here, no timestamp field is added. Only object_id, fraction, a
        // fixed type=blog and the signature are sent.
        val params: MutableMap<String, String> = HashMap()
        params["object_id"] = id
        params["fraction"] = num
        params["type"] = "blog"
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/productorblog/stars/scorings.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun getBlogListByCatalog(page: Int, count: Int, categoryId: String): Observable<String> {
        // Uses type=productorblog_brief and sends no orderby, unlike categoryBySearch.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/search/lists.json?page=" + page + "&count=" + count + "&category=" + categoryId + "&type=productorblog_brief&webtype=web",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun getBlogList(page: Int, size: Int, category: String): Observable<String> {
        val httpParams: Map<String, String> = HashMap()
        // Uses the new/product search path with category_id instead of category, plus the fixed
        // flags is_image_list=yes and is_parent_id=yes.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/new/product/search/lists.json?page=" + page + "&count=" + size + "&type=productorblog&category_id=" + category + "&is_image_list=yes&is_parent_id=yes",
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    fun searchById(
        page: Int,
        size: Int,
        category: String,
        orderby: String
    ): Observable<String> {
        val httpParams: Map<String, String> = HashMap()
        // orderby and category are appended as given to the category articles endpoint.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/category/articles/all.json?page=" + page + "&count=" + size + "&category_id=" + category + "&orderby=" + orderby,
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    fun getCatalog(categoryId: String): Observable<String> {
        val httpParams: Map<String, String> = HashMap()
        // categoryId is the only query value.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/product/category/count.json?category_id=" + categoryId,
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    fun getOneCategory(blogId: String, categoryId: String): Observable<String> {
        val httpParams: Map<String, String> = HashMap()
        // blogId forms a path segment between categories/ and /id.json, and categoryId is a query
        // value.
        return ServerAPIClient.HttpRequest(
            "api/news/categories/" + blogId + "/id.json?category_id=" + categoryId,
            null,
            httpParams,
            ServerAPIClient.TYPE_GET
        )
    }

    fun uploadReadTime(json: String, signature: String): Observable<String> {
        // The caller passes a ready JSON string, which is sent whole under parameter; no timestamp
        // is added here.
        val params: MutableMap<String, String> = HashMap()
        params["parameter"] = json
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/productorblog/reads/times.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun addFollows(userId: String, timestamp: String, signature: String): Observable<String> {

        // Unlike fansiAddFollows, only user_id is sent, with no follow_type or list_type.
        val params: MutableMap<String, String> = HashMap()
        params["user_id"] = userId
        params["timestamp"] = timestamp
        params["signature"] = signature

        return ServerAPIClient.HttpRequest(
            "api/news/posts/authors/follows.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun getShareShortUrl(url: String): Observable<String> {
        // The path starts with short/ rather than api/. The url is appended as given, so any
        // characters that need escaping inside a query value must already be encoded by the
        // caller.
        return ServerAPIClient.HttpRequest(
            "short/url?url=" + url,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun getDetailsWebview(proId: String): Observable<String> {
        // proId forms the path segment before .json, and read_count=yes is always appended.
        return ServerAPIClient.HttpRequest(
            "api/news/posts/" + proId + ".json?read_count=yes",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * Custom getter; each read of shortVideoTab creates a new request.
     */
    val shortVideoTab: Observable<String>
        get() = ServerAPIClient.HttpRequest(
            "api/ecommerce/prodoct/short/video/category.json", null, HashMap(),
            ServerAPIClient.TYPE_GET
        )

    fun getShortVideoList(page: Int, count: Int, categoryId: String): Observable<String> {
        // categoryId is sent as category_id after the paging values.
        return ServerAPIClient.HttpRequest(
            "api/ecommerce/prodoct/short/video.json?page=" + page + "&count=" + count + "&category_id=" + categoryId,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    /**
     * Custom getter; each read of hotGift creates a new request.
     */
    val hotGift: Observable<String>
        get() = ServerAPIClient.HttpRequest(
            "api/integral/hot/gifts/list.json", null, HashMap(),
            ServerAPIClient.TYPE_GET
        )

    fun getIntegralGoodsList(page: Int, count: Int): Observable<String> {
        // Paging only; page and count are written in decimal.
        return ServerAPIClient.HttpRequest(
            "api/integral/integral/goods/list.json?page=" + page + "&count=" + count,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun getIntegralGoodsDetails(pId: String): Observable<String> {
        // pId is sent as the id query value.
        return ServerAPIClient.HttpRequest(
            "api/integral/integral/goods/details.json?id=" + pId,
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }

    fun exchangeGift(goodsId: String, timestamp: String, signature: String): Observable<String> {
        // The gift is identified only by goods_id, along with timestamp and signature.
        val params: MutableMap<String, String> = HashMap()
        params["goods_id"] = goodsId
        params["timestamp"] = timestamp
        params["signature"] = signature
        return ServerAPIClient.HttpRequest(
            "api/integral/integrals/exchanges/goods.json",
            params,
            HashMap(),
            ServerAPIClient.TYPE_POST
        )
    }

    fun exchangeIntegral(page: Int, count: Int): Observable<String> {
        // Builds the URL creditDetails(page, count, 2, 1) would build, plus
        // type=type_exchange_product; for example (1, 10) ends with
        // ?page=1&count=10&status=2&type_info=1&type=type_exchange_product.
        return ServerAPIClient.HttpRequest(
            "api/user/member/income/score/details.json?page=" + page + "&count=" + count + "&status=2&type_info=1&type=type_exchange_product",
            null,
            HashMap(),
            ServerAPIClient.TYPE_GET
        )
    }
}
