/*
 * Response shape of one page of followers or followed users. Both lists share FollowersBean rows,
 * so a row looks the same whichever list it came from. FansiBean itself is not Serializable; only
 * its rows and their UserBean are.
 */
package com.briratec.humanchain.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a user's fans (followers) or of the users they follow (following).
 */
public class FansiBean {
    private List<FollowersBean> followers;
    private List<FollowersBean> following;

    public List<FollowersBean> getFollowers() {
        return followers;
    }

    public List<FollowersBean> getFollowing() {
        return following;
    }

    /**
     * One row: the user and the follow relation. Serializable because it is passed in intents.
     */
    public static class FollowersBean implements Serializable {
        /**
         * Follow relation with the row's user.
         */
        private int type;
        /**
         * The other user of the row; together with type, this is all a row holds.
         */
        private UserBean user;

        public int getType() {
            return type;
        }

        /**
         * type has a setter, so a screen can update the relation on its own row.
         */
        public void setType(int type) {
            this.type = type;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Also Serializable, since serializing a FollowersBean for an intent serializes the
         * UserBean it holds as well.
         */
        public static class UserBean implements Serializable {
            private int user_id;
            private String user_name;
            private String user_image_src;
            private String introduction;

            public int getUser_id() {
                return user_id;
            }

            /**
             * Every user field has a setter, so a row can be built or edited without a server
             * response.
             */
            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_image_src() {
                return user_image_src;
            }

            public void setUser_image_src(String user_image_src) {
                this.user_image_src = user_image_src;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }
        }
    }
}
