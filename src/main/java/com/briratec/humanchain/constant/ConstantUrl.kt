/*
 * Collects the server addresses and request paths the app uses, as compile-time string constants
 * in one object. Most entries are relative paths with no leading slash, meant to follow a base
 * address that ends in a slash. A few are absolute addresses that are complete on their own.
 * Entries ending in '?', '=' or '/' are prefixes that need a value appended, and entries that
 * already hold a query string take further parameters after '&'. Because they are const val, the
 * strings are inlined into each caller at compile time, so callers must be recompiled when a value
 * changes.
 */
package com.briratec.humanchain.constant

object ConstantUrl {

    /**
     * Ends in a slash, so appending a relative path such as REFERSH_TOKEN gives exactly one
     * separator between host and path; a path starting with '/' would produce a double slash.
     */
    const val SERVER_URL = "https://app-site.example/" // 正式库地址

    /**
     * This and the next two entries carry their own scheme and host, so they are complete
     * addresses rather than paths to join to SERVER_URL.
     */
    const val TEST_URL = "http://m.test-site.example/"
    const val ONLINE_URL = "https://m.app-site.example/"
    const val GET_MONEY_URL = "https://m.app-site.example/qsz"
    const val REFERSH_BUTTON = "api/news/posts/follows/types.json"
    /**
     * Unlike the api/ paths, this names a page. EDITOR_XIEYI spells out SERVER_URL followed by
     * this value, so changing the host or this route needs that constant kept in step by hand.
     */
    const val LICENSES = "phonelicenses" //数据许可协议
    const val RRL_POINT_PRICE = "api/news/post/coin/arr.json" //获取上架R豆的价钱

    const val REFERSH_TOKEN = "api/user/accesses/tokens.json" // 刷新token接口
    /**
     * A full address rather than a path under SERVER_URL, so a host change must be made here
     * separately.
     */
    const val APK_DOWNLOAD_URL = "https://media1.app-site.example/app/app-release.apk" // 版本更新时apk下载地址

    /*
    * 使用时间接口
    * **/
    const val APP_USE_TIME = "api/user/apps/uses/times.json"


    //会员中心
    const val MEMBER_LEVEL = "api/user/membership/level.json" //获取用户购买的会员等级以及UID截取

    const val SHARE_HEADER = "api/user/user/distribution/income.json" //分享上部数据
    const val REVENUE_RANKING = "api/user/income/statement.json" //收入排行榜

    /**
     * Ends in '?RRL_SHOP=', so the shop value is appended directly; RESPONSE below is the same
     * path without the query.
     */
    const val SHOP_COOKIE = "api/user/user/sponsor.json?RRL_SHOP=" //店铺cookie
    const val RESPONSE = "api/user/user/sponsor.json"

    //阿里云上传
    const val GET_UPLOAD_OSS_INFO = "api/user/uploads/herds/images.json" //token获取
    const val CHECK_CODE = "api/user/verifications/codes.json" // 验证码校验是否正确
    const val PROFIT_HEADER = "api/user/user/total/income/money.json" //用户钱包总余额
    const val PROFIT_DETAILS = "api/user/user/income/detail.json"  //用户余额明细
    const val PROFIT_BOTTOM = "api/user/user/total/income.json"  //收益详情底部数据
    const val PROFIT_LIST = "api/user/user/income/list.json"  //收益详情列表数据
    /**
     * Prefix: the page number is appended as is, e.g. page 2 gives '...list.json?page=2'.
     */
    const val MESSAGE_LIST = "api/jiguang/message/list.json?page=" // 获取消息列表

    //营销计划
    const val MY_TEAM_LIST = "api/user/user/team/infos.json" //用户的直接关系数据
    const val MY_TEAM_LIST_ALL = "api/user/first/and/second/team.json" //用户的全部关系数据
    const val MY_TEAM_PROFIT_LIST = "api/user/personal/income.json" //团队收益列表

    //app获取版本更新数据
    const val VERSION_UPDATE = "api/user/user/app/version.json?app_client=android"
    const val HORSE_RACE_LAMP = "api/ecommerce/immediate/profit.json" // 即时收益跑马灯

    //上传阅读时长
    const val UPLOAD_READ_TIME = "api/productorblog/reads/times.json"
    // 删除商品
    const val DELETE_BLOG = "api/ecommerce/blogs/enableds.json"

    // 获取消息详情
    const val MESSAGE_DETAILS = "api/jiguang/message/details.json?message_id="

    //上传本地数据
    const val UPLOAD_LOCAL_DATA = "api/productorblog/reads/histories.json"

    const val RATING_STAR = "api/productorblog/stars/scorings.json" //评星

    const val ALL_BLOG_LIST = "api/ecommerce/extracted/essence.json"

    //博客书籍H5图表解析地址
    const val MIND_MAP_H5 = "mind-map?tab_category="

    // 协议
    const val USE_PRIVACY = "app-terms-of-privacy" //隐私政策
    const val USE_CLAUSE = "app-terms-of-user" //用户通用协议
    /**
     * These three agreement addresses are complete and repeat the host of SERVER_URL, so a host
     * change must touch them as well.
     */
    const val SHOP_XIEYI = "https://app-site.example/phone-shop-agreement" // 入驻协议
    const val NODE_XIEYI = "https://app-site.example/phone-node-agreement"
    const val EDITOR_XIEYI = "https://app-site.example/phonelicenses"
    // 我的赚币规则说明
    const val MY_EARN_DETAIL = "my/earn/explain"
    const val CREDIT_RULE = "login-award"

    const val REMARK = "api/productorblog/knowledge/messages.json" //知识库保存接口
    const val REMARK_NOTE_LIST = "api/productorblog/knowledge/list.json" //获取知识库列表

    const val MY_NOTE = "api/productorblog/user/knowledge/list.json" //获取我的笔记

    const val EDIT_AND_DEL_NOTE = "api/productorblog/users/edits/knowledge.json" //笔记的修改和删除

    const val CHOOSE_IDENTITY = "api/productorblog/identity.json" //选择身份

    // 获取积分记录
    const val SCORE_LIST = "api/user/user/points"
    const val GET_SCORE = "api/user/receives/fractions.json"
    const val CREDIT_DETAILS = "api/user/member/income/score/details.json"

    // 获取用户分享的接口
    const val USER_SHARE = "api/user/users/dynamics.json"
    const val SHARE_SPECIAL_AND_USER = "api/user/shares/counts.json"

    // 获取分享商品的数据
    const val SHARE_INFO = "api/ecommerce/product/share/one.json"

    //获取贝壳兑换列表
    const val USER_EXCHANGE = "api/ecommerce/user/list/home/page.json"
    const val NODE_TRANSACTION = "api/ecommerce/product/transaction.json" // 交易记录
    const val DENGJI_DATA = "api/ecommerce/product/chaindata.json" // 等级数据
    const val SCORE_DATA = "api/ecommerce/product/node/monitor.json" // 积分监控

    /**
     * Lives under api/user, while CATEGORY_CHANGE below lives under api/ecommerce; despite the
     * similar names they are different paths.
     */
    const val CHANGE_CATEGORY = "api/user/collections/categories.json" // 修改收藏分类
    const val CATEGORY_CHANGE = "api/ecommerce/product/categorychange.json"

    // 单独根据分类搜索
    const val SEARCH_LIST_BY_CATEGORY = "api/ecommerce/store/collection/product.json?"
    // 根据id搜索 更多也拉取的
    const val SEARCH_BY_ID = "api/ecommerce/category/articles/all.json?"
    // 根据id搜索 博客列表
    const val GET_BLOGLIST_BY_CATALOG = "api/ecommerce/product/search/lists.json?"
    // 根据id搜索 商品列表
    const val EDITOR_SEARCH_LIST = "api/ecommerce/product/search/lists.json?"
    /**
     * Same path as GET_BLOGLIST_BY_CATALOG and EDITOR_SEARCH_LIST but without their trailing '?',
     * so parameters here must start with '?'. The '?'-ending constants above expect 'name=value'
     * pairs appended with no leading '?'. Each string is its own constant, so editing one leaves
     * the others unchanged.
     */
    const val SEARCH = "api/ecommerce/product/search/lists.json"

    /**
     * Identical string to GET_TREE_CATALOG; both take the category id appended after
     * 'category_id='.
     */
    const val SELECT_OPTIONS = "api/ecommerce/product/category/count.json?category_id="
    const val BLOG_TOP_TAB_DATA = "api/ecommerce/category/aggregate.json?category_id="//商城顶部数据接口

    const val GET_TREE_CATALOG ="api/ecommerce/product/category/count.json?category_id=" //宝典上部分类树

    const val BLOG_HEADER_DATA = "api/user/user/study/info.json" //产品首页上部数据接口

    const val NEW_HOME_DATA = "api/ecommerce/app/home/page.json" //首页顶部新的分类
    /**
     * Fixed query string; it differs from HOME_NEW_DATA only in the category_num value, 5 here and
     * 8 there.
     */
    const val HOME_TOP_NEW_DATA = "api/ecommerce/new/app/home/page.json?edition=203&productyes=no&category_slug=newAppHomePage&banner=yes&category_num=5" //首页顶部分类数据
    const val HOME_TOP_DATA_BANNER = "api/ecommerce/new/diamond/kong.json?use_type=app&edition=203&productyes=no&category_slug=newAppHomePage&banner=yes" //轮播图数据
    /**
     * The category id goes last, e.g. id 7 gives '...&category_id=7'.
     */
    const val HOME_BOTTOM_NEW_DATA = "api/ecommerce/new/app/home/page.json?edition=203&productyes=yes&category_id=" //首页底部分类数据
    const val HOME_NEW_DATA = "api/ecommerce/new/app/home/page.json?edition=203&productyes=yes&category_slug=newAppHomePage&banner=yes&category_num=8" //首页顶部分类数据
    const val HOME_CREDIT_DATA = "api/ecommerce/home/page/fraction.json" //首页积分接口

    /**
     * Same page path as the home entries above but with banner=no and look=yes added.
     */
    const val CLASSIFICATION = "api/ecommerce/new/app/home/page.json?edition=203&productyes=no&category_slug=newAppHomePage&banner=no&category_num=&look=yes" //宝典分类标签上下切割数据
    /**
     * Used as START + id + END: id 12 gives '...category_id=12&banner=no'. END begins with '&'
     * because START has already opened the query with '?'.
     */
    const val CLASSIFICATION_CATEGORY_START = "api/ecommerce/new/app/home/page.json?edition=203&productyes=product_no&category_id="
    const val CLASSIFICATION_CATEGORY_END = "&banner=no"

    const val HOME_SEARCH_BY_TYPE = "api/ecommerce/new/product/search/lists.json" //首页分组分页商品

    const val GET_KEY ="api/user/user/block/pubkey.json" //获取区块链加密key

    const val FIND = "api/ecommerce/shop/find.json" // 发现首页接口
    /**
     * The page number is appended, as with SPECIAL_LIST below.
     */
    const val USER_DYNAMIC_LIST = "api/user/user/dynamic/list.json?page=" // 发现用户动态
    const val SPECIAL_LIST = "api/ecommerce/list/of/topics.json?page=" // 专题列表
    const val GOLD_TRANSFER = "api/goldtask/personal/tasks/transfers/accounts.json" //赚币转赠
    const val EXCHANGE_GOLD = "api/goldtask/personal/tasks/rrpoints/gold/exchanges.json"// 赚币兑换R币
    const val EXCHANGE_CREDIT = "api/goldtask/personal/tasks/rrpoints/gold/exchange/list.json"// 赚币兑换积分兑换列表
    const val EXCHANGE_TASk = "api/goldtask/personal/tasks/exchanges/gold.json"// 任务兑悦赠币
    const val SEARCH_CREDIT_BY_DATE = "api/goldtask/personal/tasks/daily/scores.json"// 动态搜索积分
    const val BANNER_CLICK = "api/ecommerce/banners/browses/volumes.json" // banner图点击量

    const val ADD_BANK = "api/user/adds/users/banks.json" // 提现
    const val WITHDRAW = "api/user/sellers/ajaxes.json"

    // 积分兑换礼品
    const val EXCHANGE_GIFT = "api/integral/integrals/exchanges/goods.json" // 积分兑换 礼品
    const val CATEGORY = "api/user/app/category/list.json" //分类列表
    const val PAY = "api/ecommerce/products/payments.json" //支付

    const val ADD_FOLLOWS = "api/news/posts/authors/follows.json" //关注与取关
    const val FANSI_ADD_GUANZHU = "api/news/posts/followlists/follows.json" //粉丝关注作者
    /**
     * This and the other entries set to 'api/news/posts/' are the same prefix ending in a slash.
     * The rest of the path is appended, so the appended part must not begin with '/'.
     */
    const val FANSI_LIST = "api/news/posts/" //粉丝列表
    const val CANCLE_ORDER = "api/ecommerce/products/cancels/orders" //取消订单
    const val GUANZHU_LIST = "api/news/posts/" // 关注列表
    const val PERSONAL_INFO = "api/news/posts/"
    const val DETAILS_WEBVIEW = "api/news/posts/"
    const val COMMENT_LIST = "api/news/posts/"
    const val SEND_POST = "api/news/posts.json"
    const val CHANGES = "api/news/posts/orgs/peers.json"
    /**
     * Ends in a slash; the category part of the path is appended after it.
     */
    const val GET_ONE_CATEGORY = "api/news/categories/"

    const val INTEGRAL_GOODS_LIST = "api/integral/integral/goods/list.json"//积分商品列表
    const val INTEGRAL_GOODS_DETAILS = "api/integral/integral/goods/details.json"//根据积分商品Id获取商品详情

    const val NEW_HOME_DATA_CHILD =  "api/productorblog/browse/articles.json"
    const val NEW_HOME_DATA_CHILD_BANNER =  "api/productorblog/dry/cargo/info.json"

    const val SCORE_INFO = "api/user/user/score/info.json" //积分信息

    /**
     * A prefix ending in a slash, completed by appending the remainder of the path.
     */
    const val WORKLIST = "api/ecommerce/news/" //关注和发现里面的列表
    const val ADD_COMMENT = "api/news/posts/" //添加评论
    const val READ_FINISH = "api/productorblog/updates/reads/blogs.json" //阅读读完商品
    const val SHORT_VIDEO = "api/ecommerce/prodoct/short/video.json" //短视频列表
    const val SHORT_VIDEO_TAB = "api/ecommerce/prodoct/short/video/category.json" //短视频分类
    const val RECOMMENDS = "api/ecommerce/product/recommends.json"

    const val REGISTER = "api/user/users.json"//注册
    const val ORDER_PRICE_INFO = "api/ecommerce/products/counts/prices.json"
    const val AUDIO_LIST = "api/ecommerce/product/play/list.json"//音频数据列表
    const val WITHDRAW_LIST = "api/user/user/cash/record.json"//充提记录
    const val AUDIO_COMMENT_LIST = "api/ecommerce/product/comment/list.json"//音频评论列表
    /**
     * Already holds two query parameters, so any more must be added with '&'.
     */
    const val AUDIO_DETAILS = "api/ecommerce/product/audio/details.json?needdetail=yes&newdetail_type=yes"//音频单条详情
    const val AUDIO_COMMENT = "api/ecommerce/products/comments/releases.json"//音频发布评论
    const val AUDIO_DOWNLOAD = "api/ecommerce/product/aliyun/tokendownload.json"//音频下载
    const val PRODUCT_TXT_INFO = "api/ecommerce/product/handout.json"
    const val WHATE_POINTS = "api/user/user/fraction/explain.json" //积分规则
    /**
     * A page route without the api/ prefix, like CREDIT_RULE and MY_EARN_DETAIL.
     */
    const val GOLD_COIN_RULE = "taskSpecification" //赚币规则说明

    /**
     * The same path as BLOG_TOP_TAB_DATA, but without its 'category_id=' query.
     */
    const val GET_TABS_BY_PARTENT_ID = "api/ecommerce/category/aggregate.json" // 获取积分商城tab

    const val PLAY_DETAILS = "api/ecommerce/product/aliyun/tokenaudiopreplay.json"
    const val CATEGORY_LIST = "api/user/material/category/list.json"
    /**
     * Differs from CATEGORY_LIST only by the 'new/' segment.
     */
    const val MATEIAL_CATEGORY_LIST = "api/user/new/material/category/list.json"
    /**
     * The type is fixed in the query here, unlike PERSONAL_DATA_LIST, where the type value is
     * appended.
     */
    const val CLOUD_CATEGORY = "api/user/user/category/list.json?type=categorywenzhang"
    const val PERSONAL_DATA_LIST = "api/ecommerce/product/user/lists/public.json?type="
    const val POINT_PAY = "api/ecommerce/products/rrpoints.json" // 全部是积分购买商品
    const val POST_ORDER = "api/ecommerce/products/orders.json" // 全部是现金购买商品

    // 检验专属商城
    const val SHOP_INFO = "api/ecommerce/store/home.json"

    // 创作中心，专属商城数据
    const val MY_PRODUCT_DELETE = "api/ecommerce/products/stops.json" // 下架

    const val MY_TASK_MINE = "api/goldtask/personal/tasks/my/task/list" //我的任务列表
    const val MY_TASK_STUDENT = "api/goldtask/personal/tasks/the/task/list.json" //学生端任务列表
    const val TASK_DETAILS = "api/goldtask/personal/tasks/my/task/details.json" //任务详情
    const val MY_ADD_ACCOUNT = "api/user/personal/bank/list.json"

    const val TEAM_COUNT =  "api/user/user/team/count.json"

    //创作列表
    const val MY_SHOP = "api/ecommerce/product/release/collection.json" //查看创作列表接口
    /**
     * The token value is appended after 'token='; this route has no api/ prefix.
     */
    const val CREATE = "blog/app/create?token="
    //个人中心任务第一个事项联网接口
    const val TASK_DATA = "api/user/task/list.json" //任务数据获取
    const val SIGN_IN = "api/user/sign/in.json" //签到

    // 用户列表 用户相关
    const val GET_LEVEL = "api/user/user/upgrade.json" // 获取会员等级
    const val UPDATE_PERSON_INFO = "api/user/edits/users/infos.json" // 编辑用户资料
    /**
     * The address to shorten is appended after 'url='. A value containing '&' or '?' must be
     * percent-encoded to stay one parameter.
     */
    const val GET_SHORT_URL = "short/url?url=" // 获取短网路
    const val GET_CODE = "api/user/users/sends/codes.json" // 获取验证码
    const val UPDATE_PWD = "api/user/updatas/passwords.json" // 根据旧密码更换
    /**
     * The same path string as UPDATE_PWD.
     */
    const val UPDATE_PWD_BY_CODE = "api/user/updatas/passwords.json" // 验证码修改密码
    const val CODE_LOGIN = "api/user/users/logins.json" // 用户验证码登陆
    /**
     * The same path string as CODE_LOGIN.
     */
    const val PWDLOGIN = "api/user/users/logins.json" // 用户手机号密码登陆
    const val THIRD_LOGIN = "api/user/thirds/bindings.json" // 三方登陆

    const val THIRD_LOGIN_SEND_CODE = "api/user/users/thirds/sends/codes.json" // 三方获取验证码

    const val BANK_LIST = "api/user/bank/list.json" // 用户银行列表
    /**
     * Differs from GET_UPLOAD_OSS_INFO only by the 'creates/' segment.
     */
    const val UPLOAD_HEAD_FILE = "api/user/creates/uploads/herds/images.json"
    const val UPDATE_PERSONAL_INFO = "api/user/checks/information.json"
    const val TRANSFERACCOUNTS = "api/user/users/remittances.json"
    const val PERSONAL = "api/ecommerce/product/user/lists.json" //个人主页商品列表
    const val COLLECT = "api/ecommerce/products/collects.json" // 收藏
    const val UPLOAD_FILE =  "api/user/updates/licenses/pictures.json"

    const val UPDATE_PWD_NEW = "api/user/resets/passwords.json"        // 修改老用户的密码

    /**
     * Ends in '?', so parameters are appended directly and joined to one another with '&'.
     */
    const val SEARCH_CLOUD_BY_CATEGORY = "api/ecommerce/shop/product/comprehensive.json?"//根据商城分类字符串搜索 + 商城id+自己的id

    const val GUIDE_SEND_CODE = "api/user/users/guides/sends/codes.json"

    const val TO_EDITER = "api/ecommerce/products/venders.json"

    const val SUGGEST = "api/feedback/opinion/adds/feeds/backs/opinions.json" // 意见反馈

    const val GUIDE_REGIST = "api/user/guideregists/rations.json"

    // h5 网址
    const val H5_SPECIAL_URL = "subjectpage?id="
    //积分商城一分钱抽奖链接
    const val ONE_DOLLER_WIN_LIST = "api/ecommerce/product/one/yuan/treasure.json"
    const val HOT_KEY_WORD_LIST = "api/ecommerce/hot/search.json"

    const val HOT_GIFT = "api/integral/hot/gifts/list.json"
    /**
     * Reuses the SPECIAL_LIST path, but with a fixed name filter in the query in place of a page
     * number.
     */
    const val GET_HOME_PIC = "api/ecommerce/list/of/topics.json?name=OperationalActivityBulletWindow"
    const val TOVIP = "api/ecommerce/vip/product/id.json"


    //获取VIP过期时间
    const val VIPEXPIREDTIME = "api/ecommerce/user/vip/expired.json"

}
