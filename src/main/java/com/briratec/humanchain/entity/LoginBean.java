/*
 * Holds one login response as plain data: status code and message, account fields, counters,
 * flags, profile values and several token and expiry strings, plus nested KeyBeanX and
 * LogindataBean objects. KeyBeanX carries its own code and msg and a DataBean holding peer and a
 * KeyBean of four Strings; LogindataBean repeats user_id, user_name and user_access_expire. Every
 * getter returns the stored field and every setter overwrites it, with no validation or parsing.
 * Only userid starts non-null; every other reference field is null and every int 0 until set.
 */
package com.briratec.humanchain.entity;

import com.briratec.humanchain.bean.ScoreInfoBean;

public class LoginBean {

    private String creditsTitle;
    private String credits;
    /**
     * Initialized to an empty string, so getUserid returns non-null until null is set. Code
     * checking whether an id is present must test isEmpty as well as null.
     */
    private String userid = "";
    private String username;
    private String sessionid;
    /**
     * A nested result with its own code and msg, separate from this object's code and msg: the
     * outer code can report success while key is null or key.getCode() holds a different value.
     */
    private KeyBeanX key;
    private String shopCookie;
    /**
     * msg and code describe the response as a whole. code is an int defaulting to 0, so a response
     * lacking a code cannot be told apart from one whose code is 0.
     */
    private String msg;
    private int code;
    /**
     * isVip, is_shop, isVender, no_password and sex are ints, not booleans; this class defines no
     * meaning for their values, so compare them with the values the data source uses.
     */
    private int isVip;
    /**
     * vipExpired, login_day, user_time_login, user_access_expire and birthday are raw Strings; no
     * format is parsed or checked, so callers must handle null and text they cannot parse.
     */
    private String vipExpired;
    private int is_shop;
    private String shopId;
    private String cookie;
    private int no_password;
    private String login_day;
    /**
     * Counters are mixed: collection_count, purchase_count and login_continuity_day are ints,
     * while read_count, read_time_count, user_read_count, fansiCount and guanzhuCount are Strings.
     * Comparing the String ones as text misorders them, for example "90" sorts after "100", so
     * parse them first.
     */
    private int collection_count;
    private String read_count;
    private int purchase_count;
    private int login_continuity_day;
    private String read_time_count;
    private String user_read_count;
    /**
     * A separate copy of user id, name and expiry. Setting userid, username or user_access_expire
     * on this object does not change it, nor the reverse, so the two can disagree.
     */
    private LogindataBean logindata;
    private ScoreInfoBean score_info;
    private String vip_image_src;
    private String rrpoint;
    /**
     * rrpoint, gold, credits and user_total_history_money are Strings, so any arithmetic on them
     * needs parsing; converting user_total_history_money with BigDecimal rather than double keeps
     * its decimals exact.
     */
    private String gold;
    /**
     * Its getter is isNewPerson() and its setter setNewPerson(), so tools following JavaBeans
     * naming see a property named newPerson, while tools reading fields directly see isNewPerson.
     */
    private boolean isNewPerson;
    private String user_total_history_money;
    private String shop_image_src;
    private int sex;
    private String birthday;
    private String area;
    private int daily_score;

    private String phone;

    private String nickname;

    private String fansiCount;

    private String guanzhuCount;

    private String introduction;

    private String userimage;

    private String wechatImage;

    private int isVender;

    private String share_url;

    private String shop_share_url;

    private String user_wechat_image;

    private String user_time_login;

    private String user_access_token;

    private String user_access_expire;

    /**
     * A plain int with no constants defined here, separate from the String userid and from
     * LogindataBean's user_id.
     */
    private int user;

    private String realName;

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getShopCookie() {
        return shopCookie;
    }

    public void setShopCookie(String shopCookie) {
        this.shopCookie = shopCookie;
    }

    public String getShop_image_src() {
        return shop_image_src;
    }

    public void setShop_image_src(String shop_image_src) {
        this.shop_image_src = shop_image_src;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public int getIsVender() {
        return isVender;
    }

    public void setIsVender(int isVender) {
        this.isVender = isVender;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFansiCount() {
        return fansiCount;
    }

    public void setFansiCount(String fansiCount) {
        this.fansiCount = fansiCount;
    }

    public String getGuanzhuCount() {
        return guanzhuCount;
    }

    public void setGuanzhuCount(String guanzhuCount) {
        this.guanzhuCount = guanzhuCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getWechatImage() {
        return wechatImage;
    }

    public void setWechatImage(String wechatImage) {
        this.wechatImage = wechatImage;
    }

    public KeyBeanX getKey() {
        return key;
    }

    public void setKey(KeyBeanX key) {
        this.key = key;
    }

    public String getUser_wechat_image() {
        return user_wechat_image;
    }

    public void setUser_wechat_image(String user_wechat_image) {
        this.user_wechat_image = user_wechat_image;
    }

    public String getUser_time_login() {
        return user_time_login;
    }

    public void setUser_time_login(String user_time_login) {
        this.user_time_login = user_time_login;
    }

    public String getShop_share_url() {
        return shop_share_url;
    }

    public void setShop_share_url(String shop_share_url) {
        this.shop_share_url = shop_share_url;
    }

    public String getUser_access_token() {
        return user_access_token;
    }

    public void setUser_access_token(String user_access_token) {
        this.user_access_token = user_access_token;
    }

    public String getUser_access_expire() {
        return user_access_expire;
    }

    public void setUser_access_expire(String user_access_expire) {
        this.user_access_expire = user_access_expire;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public LogindataBean getLogindata() {
        return logindata;
    }

    public void setLogindata(LogindataBean logindata) {
        this.logindata = logindata;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCreditsTitle() {
        return creditsTitle;
    }

    public void setCreditsTitle(String creditsTitle) {
        this.creditsTitle = creditsTitle;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipExpired() {
        return vipExpired;
    }

    public void setVipExpired(String vipExpired) {
        this.vipExpired = vipExpired;
    }

    public int getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(int is_shop) {
        this.is_shop = is_shop;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getNo_password() {
        return no_password;
    }

    public void setNo_password(int no_password) {
        this.no_password = no_password;
    }

    public String getLogin_day() {
        return login_day;
    }

    public void setLogin_day(String login_day) {
        this.login_day = login_day;
    }

    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(String read_count) {
        this.read_count = read_count;
    }

    public int getPurchase_count() {
        return purchase_count;
    }

    public void setPurchase_count(int purchase_count) {
        this.purchase_count = purchase_count;
    }

    public int getLogin_continuity_day() {
        return login_continuity_day;
    }

    public void setLogin_continuity_day(int login_continuity_day) {
        this.login_continuity_day = login_continuity_day;
    }

    public String getRead_time_count() {
        return read_time_count;
    }

    public void setRead_time_count(String read_time_count) {
        this.read_time_count = read_time_count;
    }

    public String getUser_read_count() {
        return user_read_count;
    }

    public void setUser_read_count(String user_read_count) {
        this.user_read_count = user_read_count;
    }

    public ScoreInfoBean getScore_info() {
        return score_info;
    }

    public void setScore_info(ScoreInfoBean score_info) {
        this.score_info = score_info;
    }

    public String getVip_image_src() {
        return vip_image_src;
    }

    public void setVip_image_src(String vip_image_src) {
        this.vip_image_src = vip_image_src;
    }

    public String getRrpoint() {
        return rrpoint;
    }

    public void setRrpoint(String rrpoint) {
        this.rrpoint = rrpoint;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public boolean isNewPerson() {
        return isNewPerson;
    }

    public void setNewPerson(boolean newPerson) {
        isNewPerson = newPerson;
    }

    public String getUser_total_history_money() {
        return user_total_history_money;
    }

    public void setUser_total_history_money(String user_total_history_money) {
        this.user_total_history_money = user_total_history_money;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getDaily_score() {
        return daily_score;
    }

    public void setDaily_score(int daily_score) {
        this.daily_score = daily_score;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * A wrapper with its own code, msg and data. Reading the key strings needs three null checks
     * in turn, getKey(), then getData(), then getKey() again, since any level may be null.
     */
    public static class KeyBeanX {

        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Pairs peer with a KeyBean; both are null until set.
         */
        public static class DataBean {

            private KeyBean key;
            private String peer;

            public String getPeer() {
                return peer;
            }

            public void setPeer(String peer) {
                this.peer = peer;
            }

            public KeyBean getKey() {
                return key;
            }

            public void setKey(KeyBean key) {
                this.key = key;
            }

            /**
             * Four independent Strings stored and returned unchanged; no encoding, decoding or
             * consistency check happens here.
             */
            public static class KeyBean {

                private String address;
                private String prvkey;
                private String pubkey;

                private String prvkey_base64;

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getPrvkey() {
                    return prvkey;
                }

                public void setPrvkey(String prvkey) {
                    this.prvkey = prvkey;
                }

                public String getPubkey() {
                    return pubkey;
                }

                public void setPubkey(String pubkey) {
                    this.pubkey = pubkey;
                }

                public String getPrvkey_base64() {
                    return prvkey_base64;
                }

                public void setPrvkey_base64(String prvkey_base64) {
                    this.prvkey_base64 = prvkey_base64;
                }
            }
        }
    }

    /**
     * Its fields overlap the outer user fields under different names, such as user_id against
     * userid and user_name against username; debug is just another String.
     */
    public static class LogindataBean {

        private String user_id;
        private String user_name;
        private String user_access_expire;
        private String debug;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_access_expire() {
            return user_access_expire;
        }

        public void setUser_access_expire(String user_access_expire) {
            this.user_access_expire = user_access_expire;
        }

        public String getDebug() {
            return debug;
        }

        public void setDebug(String debug) {
            this.debug = debug;
        }
    }
}
