/*
 * Groups constants into nested interfaces, whose fields are implicitly public static final. They
 * cover upload file kinds, verification-code kinds, repair-order statuses, received-order statuses
 * and message kinds.
 */
package com.syravan.ai.industry.net;

public class ServerConfig {

    public interface UploadFileType {
        String AVATAR = "avatar";

        String REPAIR = "repair";

        String PAGE = "page";
        String ARTICLE = "article";

        /**
         * The constant name and the sent text differ: ADVERTISE carries "slide", and SHOP_IMAGE
         * carries "shop_images".
         */
        String ADVERTISE = "slide";
        String SHOP_LOGO = "shop_logo";
        String SHOP_IMAGE = "shop_images";

        String ADMIN_AVATAR = "admin_avatar";
        String USER_AVATAR = "user_avatar";
    }

    public interface MessageCodeType {
        String REG = "reg";
        String PASSWORD = "resetpassword";
    }

    /**
     * -1 sits outside the ascending run 0 to 3 that the other statuses follow.
     */
    public interface RepairOrderStatus {
        int CANCEL = -1;
        /**
         * 待接单
         */
        int WAIT_RECEIVE = 0;
        /**
         * 已接单
         */
        int RECEIVED = 1;
        /**
         * 待评价
         */
        int WAIT_EVALUATE = 2;
        /**
         * 已完成
         */
        int FINISHED = 3;
    }

    /**
     * Shares the values 1 to 3 with RepairOrderStatus but gives -1 and 0 different meanings, so a
     * raw status int must be read against the right set.
     */
    public interface ReceivedOrderStatus {

        /**
         * 拒绝
         */
        int REFUSE = -1;
        /**
         * 待选择
         */
        int WAIT_PICKETING = 0;
        /**
         * 已接单
         */
        int RECEIVED = 1;
        /**
         * 待评价
         */
        int WAIT_EVALUATE = 2;
        /**
         * 已完成
         */
        int FINISHED = 3;
    }

    public interface MESSAGE_TYPE {
        String money = "money";
        String repair = "repair";
    }

}
