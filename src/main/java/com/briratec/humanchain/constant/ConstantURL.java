/*
 * Holds the app's server base addresses and endpoint paths as string constants. Because this is an
 * interface, every field is implicitly public, static and final. The base addresses ONLINE_URL,
 * TEST_URL and SERVER_URL end in a slash, and the endpoint paths carry no leading slash, so a base
 * plus a path joins with exactly one separator, as GET_MONEY_URL shows. Paths that end in '?', '='
 * or '/' expect the caller to append parameters, values or further segments. All fields except
 * APK_DOWNLOAD_URL are compile-time constants, so their values are inlined into the classes that
 * use them, and those classes must be rebuilt when a value here changes.
 */
package com.briratec.humanchain.constant;

/**
 * 存储用到的所有的URL
 */
public interface ConstantURL {


    /**
     * In this interface, only GET_MONEY_URL is built from this base. Editing it here therefore
     * also moves that link.
     */
    String ONLINE_URL = "https://m.app-host.example/";  //手机端用户线上

    /**
     * Has the same trailing slash as ONLINE_URL, so any path below can be appended to either base.
     */
    String TEST_URL = "http://m.test-host.example/"; //手机端用户测试

    //服务协议
    String LICENSES = "phonelicenses";

    //用户服务协议
    String USE_CLAUSE = "app-terms-of-user";

    //隐私协议
    String USE_PRIVACY = "app-terms-of-privacy";

    //编辑服务页面
    String EDITOR_XIEYI = "https://app-host.example/phonelicenses";

    //节点服务协议
    String NODE_XIEYI = "https://app-host.example/phone-node-agreement";

    //店铺服务协议
    String SHOP_XIEYI = "https://app-host.example/phone-shop-agreement";

    /**
     * EDITOR_XIEYI above is written out as a literal equal to SERVER_URL + LICENSES. Changing this
     * base does not move that link or the other full agreement links.
     */
    String SERVER_URL = "https://app-host.example/";           //微信支付/支付宝支付

    /**
     * Joining two constants with + is still a compile-time constant. The result is the online
     * mobile base followed directly by the segment 'qsz'.
     */
    String GET_MONEY_URL = ONLINE_URL + "qsz";   //资金明细连接
    /**
     * 登录/注册
     */
    String GUIDE_SEND_CODE = "api/user/users/guides/sends/codes.json";//游客创建发送验证码

    String GUIDE_REGIST = "api/user/guideregists/rations.json";//游客账号注册

    String UPDATE_PWD = "api/user/updatas/passwords.json";//修改密码

    String GET_KEY = "api/user/user/block/pubkey.json";//获取RSA的公钥

    String GET_CODE = "api/user/users/sends/codes.json"; //获取验证码

    String CHECK_CODE = "api/user/verifications/codes.json"; //验证验证码

    String REGISTER = "api/user/users.json"; //注册

    String PWDLOGIN = "api/user/users/logins.json"; //密码登录

    /**
     * Same path string as PWDLOGIN. They are separate constants, so editing one leaves the other
     * unchanged.
     */
    String CODE_LOGIN = "api/user/users/logins.json"; //验证码登录

    String UPDATE_PWD_NEW = "api/user/resets/passwords.json"; //修改密码

    String SHOP_INFO = "api/ecommerce/store/home.json";//店铺详情

    String FIND = "api/ecommerce/shop/find.json";

    /**
     * Differs from HOME_NEW_DATA only in productyes=no instead of yes. The query is already
     * started, so any extra parameter must be added with '&', not '?'.
     */
    String HOME_TOP_NEW_DATA = "api/ecommerce/new/app/home/page.json?edition=203&productyes=no&category_slug=newAppHomePage&banner=yes&category_num=8";//编辑推荐头部banner

    /**
     * Ends in 'category_id=', so a category id must be appended directly, for example this + "5".
     * Without it, the request carries an empty category_id.
     */
    String HOME_BOTTOM_NEW_DATA = "api/ecommerce/new/app/home/page.json?edition=203&productyes=yes&category_id=";//编辑推荐底部

    String HOME_SEARCH_BY_TYPE = "api/ecommerce/new/product/search/lists.json";//编辑推荐

    String HOME_NEW_DATA = "api/ecommerce/new/app/home/page.json?edition=203&productyes=yes&category_slug=newAppHomePage&banner=yes&category_num=8";//云文章中间部分

    /**
     * The shop value is appended right after 'RRL_SHOP='. RESPONSE below is the same path without
     * this query.
     */
    String SHOP_COOKIE = "api/user/user/sponsor.json?RRL_SHOP=";

    String NEW_HOME_DATA = "api/ecommerce/app/home/page.json"; //新版本首页数据

    String NEW_HOME_DATA_CHILD = "api/productorblog/browse/articles.json"; //新版本首页子页面数据

    String NEW_HOME_DATA_CHILD_BANNER = "api/productorblog/dry/cargo/info.json"; //新版本首页子页面Banner

    String UPLOAD_LOCAL_DATA = "api/productorblog/reads/histories.json"; //提交浏览数据


    //-----------------客户端配置接口--------------
    String VERSION_UPDATE = "api/user/user/app/version.json?app_client=android"; //版本更新接口

    String HOT_KEY_WORD_LIST = "api/ecommerce/hot/search.json";

    //---------------自媒体----------------
    String CANCLE_ORDER = "api/ecommerce/products/cancels/orders"; // 取消订单


    /**
     * 其他页面
     */
    String BANNER_CLICK = "api/ecommerce/banners/browses/volumes.json"; //banner的点击事件

    String REFERSH_TOKEN = "api/user/accesses/tokens.json"; //刷新凭证

    String SCORE_LIST = "api/user/user/points"; //活跃度列表

    String SCORE_DATA = "api/ecommerce/product/node/monitor.json";//活跃度

    String NODE_TRANSACTION = "api/ecommerce/product/transaction.json";//活动交易量，30天内

    String DENGJI_DATA = "api/ecommerce/product/chaindata.json";//节点登记数据

    String WHATE_POINTS = "api/user/user/fraction/explain.json"; //如何获得

    String HORSE_RACE_LAMP = "api/ecommerce/immediate/profit.json"; //跑马灯

    String VIPEXPIREDTIME = "api/ecommerce/user/vip/expired.json"; //VIP到期时间


    //编辑分享
    String SEND_POST = "api/news/posts.json";

    /**
     * COMMENT_LIST, ADD_COMMENT, FANSI_LIST, PERSONAL_INFO, DETAILS_WEBVIEW and GUANZHU_LIST all
     * hold the bare prefix 'api/news/posts/'. Each caller appends its own remaining segments, so
     * the constant alone does not pick an endpoint.
     */
    String COMMENT_LIST = "api/news/posts/"; // 文章感情列表（动态列表）

    String ADD_COMMENT = "api/news/posts/"; // 评论

    String REFERSH_BUTTON = "api/news/posts/follows/types.json"; // 点击发送按钮刷新页面

    String FANSI_LIST = "api/news/posts/"; // 粉丝列表

    String PERSONAL_INFO = "api/news/posts/";  // 个人信息

    String PERSONAL = "api/ecommerce/product/user/lists.json";  // 我的分享

    String DETAILS_WEBVIEW = "api/news/posts/";  // 获取webview详情

    String ADD_FOLLOWS = "api/news/posts/authors/follows.json";  // 添加、取消关注

    String ONE_DOLLER_WIN_LIST = "api/ecommerce/product/one/yuan/treasure.json";  // 一元夺宝列表接口

    String GUANZHU_LIST = "api/news/posts/";  // 关注列表

    String FANSI_ADD_GUANZHU = "api/news/posts/followlists/follows.json";  // 粉丝关注操作

    String CHANGES = "api/news/posts/orgs/peers.json";  // 动态切换

    /**
     * Ends in '/', so the caller appends a further path segment.
     */
    String GET_ONE_CATEGORY = "api/news/categories/";  // 可编辑的文章的分类名称

//    --------------------个人中心---------------------

    String PROFIT_HEADER = "api/user/user/total/income/money.json";  // 获取累计收益,余额,本月收益
    String PROFIT_BOTTOM = "api/user/user/total/income.json";  // 获取工资收入
    String PROFIT_DETAILS = "api/user/user/income/detail.json";  // 详情

    String PROFIT_LIST = "api/user/user/income/list.json";  // 获取工资收益列表
    String TRANSFERACCOUNTS = "api/user/users/remittances.json";  // 获取转账原价
    String WITHDRAW = "api/user/sellers/ajaxes.json";  // 提现
    String BANK_LIST = "api/user/bank/list.json";  // 获取提现可用的银行卡列表
    String MY_ADD_ACCOUNT = "api/user/personal/bank/list.json";  // 获取个人商家设置里的可用的账号列表
    String REMARK_NOTE_LIST = "api/productorblog/knowledge/list.json";  // 备注笔记列表
    String REMARK = "api/productorblog/knowledge/messages.json";  // 备注
    String RESPONSE = "api/user/user/sponsor.json";  // 账号自动判定
    String THIRD_LOGIN_SEND_CODE = "api/user/users/thirds/sends/codes.json";  // 第三方登录发送验证码
    String GET_UPLOAD_OSS_INFO = "api/user/uploads/herds/images.json";  // 获取上传凭证
    String UPLOAD_FILE = "api/user/updates/licenses/pictures.json";  // 上传证件照
    String UPLOAD_HEAD_FILE = "api/user/creates/uploads/herds/images.json";  // 上传头像
    String UPDATE_PERSONAL_INFO = "api/user/checks/information.json";  // 更新个人信息
    String THIRD_LOGIN = "api/user/thirds/bindings.json";  // 第三方登录接口
    String REVENUE_RANKING = "api/user/income/statement.json";  // 收益排行榜
    String MY_TEAM_PROFIT_LIST = "api/user/personal/income.json";  // 个人收益数据
    String MY_TEAM_LIST = "api/user/user/team/infos.json";  // 我的团队数据
    String TEAM_COUNT = "api/user/user/team/count.json";  // 我的团队人数

// ----------------------文章部分------------------

    String CATEGORY = "api/user/app/category/list.json";  // top tab title

    String CATEGORY_LIST = "api/user/material/category/list.json";  // news tab title

    /**
     * Already carries a fixed type query, so any additional parameter must be joined with '&'.
     */
    String CLOUD_CATEGORY = "api/user/user/category/list.json?type=categorywenzhang"; // 云文章的分类

    /**
     * The target URL is appended after 'url='. A target holding its own '&' or '#' would be split
     * into extra parameters or cut off unless it is percent-encoded first.
     */
    String GET_SHORT_URL = "short/url?url=";  // get short url(分享)
//-----------------商城接口-----------------

    String RECOMMENDS = "api/ecommerce/product/recommends.json";  // 首页推荐标签
    String CATEGORY_CHANGE = "api/ecommerce/product/categorychange.json";  // metral页面三部分数据

    String AUDIO_LIST = "api/ecommerce/product/play/list.json";
    /**
     * Two flags are already in the query, so further parameters need '&'.
     */
    String AUDIO_DETAILS = "api/ecommerce/product/audio/details.json?needdetail=yes&newdetail_type=yes";
    String AUDIO_COMMENT_LIST = "api/ecommerce/product/comment/list.json";
    String AUDIO_COMMENT = "api/ecommerce/products/comments/releases.json";
    String AUDIO_DOWNLOAD = "api/ecommerce/product/aliyun/tokendownload.json";
    String PLAY_DETAILS = "api/ecommerce/product/aliyun/tokenaudiopreplay.json";


    //------------------作品集部分------------------

    String MY_NOTE = "api/productorblog/user/knowledge/list.json";  //左手边-》备注笔记

    //--------------首页----------------------
    String CLASSIFICATION = "api/ecommerce/new/app/home/page.json?edition=203&productyes=no&category_slug=newAppHomePage&banner=no&category_num=&look=yes"; // CLASSIFICATION_CATEGORY_START + category_id +  CLASSIFICATION_CATEGORY_END需要拼接

    //--------------------商城---------------------

    String SEARCH_LIST_BY_CATEGORY = "api/ecommerce/store/collection/product.json?";

    /**
     * Same path as EDITOR_SEARCH_LIST and GET_BLOGLIST_BY_CATALOG, but without their trailing '?'.
     * Callers of this one must supply the '?' themselves if they add a query.
     */
    String SEARCH = "api/ecommerce/product/search/lists.json";

    //---------------编辑器-------------------
    String SEARCH_CLOUD_BY_CATEGORY = "api/ecommerce/shop/product/comprehensive.json?";

    /**
     * Used as START + id + END. For id 12, the result ends in 'category_id=12&banner=no'. Here
     * productyes is product_no, not the no/yes used by the home-page constants above.
     */
    String CLASSIFICATION_CATEGORY_START = "api/ecommerce/new/app/home/page.json?edition=203&productyes=product_no&category_id=";
    String CLASSIFICATION_CATEGORY_END = "&banner=no";

    String ORDER_PRICE_INFO = "api/ecommerce/products/counts/prices.json"; // 获取价格
    String MY_SHOP = "api/ecommerce/product/release/collection.json";   // 我的店铺

    String MY_PRODUCT_DELETE = "api/ecommerce/products/stops.json";  // 暂停上架商品
    String TO_EDITER = "api/ecommerce/products/venders.json";  // 打开编辑
    /**
     * Ends in '?', so the first parameter follows directly, for example this + "page=1", and later
     * ones need '&'.
     */
    String EDITOR_SEARCH_LIST = "api/ecommerce/product/search/lists.json?";  // 编辑中 商品列表页面


    /**
     * 编辑器内容存储类
     */

    String GET_TREE_CATALOG = "api/ecommerce/product/category/count.json?category_id=";

    String GET_BLOGLIST_BY_CATALOG = "api/ecommerce/product/search/lists.json?";

    String GET_TABS_BY_PARTENT_ID = "api/ecommerce/category/aggregate.json";

    /**
     * The token is appended after 'token='. Unlike most entries, this path has no 'api/' prefix.
     */
    String CREATE = "blog/app/create?token=";

    String POST_ORDER = "api/ecommerce/products/orders.json";  // 购买的接口

    /**
     * The caller completes the value after 'tab_category='. There is no 'api/' prefix here either.
     */
    String MIND_MAP_H5 = "mind-map?tab_category="; // 打开本地新版本编辑的H5界面

    String DELETE_BLOG = "api/ecommerce/blogs/enableds.json";

    String COLLECT = "api/ecommerce/products/collects.json";  // 作品收藏

    String PAY = "api/ecommerce/products/payments.json";
    String POINT_PAY = "api/ecommerce/products/rrpoints.json";
    String ADD_BANK = "api/user/adds/users/banks.json";
    String SHARE_INFO = "api/ecommerce/product/share/one.json";
    // 下载的apk地址: the shipped one, unless the system property humanchain.apk names another (as humanchain.api)
    String APK_DOWNLOAD_URL = System.getProperty("humanchain.apk", "https://media1.app-host.example/app/app-release.apk");

    /**
     * Ends in '/', so the caller appends the next segment.
     */
    String WORKLIST = "api/ecommerce/news/";



    String TOVIP = "api/ecommerce/vip/product/id";//成为和取消VIP

    String PRODUCT_TXT_INFO = "api/ecommerce/product/handout.json";

}
