/*
 * Wraps the user-related endpoints of UserServer in asynchronous methods. Each one builds a
 * Retrofit call, stores it in calls under an operation id, enqueues it and turns the reply into
 * one onSuccess or onError on the caller's onBaseResultListener. Replies are sorted in three
 * layers: an HTTP 2xx whose body code passes ProtocolStatus.isSuccess yields the payload; a 2xx
 * with a failing body code, or a non-2xx reply, yields onError with the server's message or a
 * fixed fallback text; a transport failure goes through HandleFailureUtils. Each asynchronous
 * callback first drops its call from calls, and onDestroy cancels whatever is still tracked. One
 * synchronous upload bypasses the map.
 */
package com.syravan.ai.industry.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.syravan.ai.industry.adapter.DateAdapter;
import com.syravan.ai.industry.bean.Advertise;
import com.syravan.ai.industry.bean.AmountRecord;
import com.syravan.ai.industry.bean.DrawRecord;
import com.syravan.ai.industry.bean.FactoryInfo;
import com.syravan.ai.industry.bean.Grade;
import com.syravan.ai.industry.bean.Message;
import com.syravan.ai.industry.bean.MyReceivedOrder;
import com.syravan.ai.industry.bean.Phone;
import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.bean.User;
import com.syravan.ai.industry.bean.response.FileResp;
import com.syravan.ai.industry.net.UserServer;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.wxpay.ReqPay;
import com.ixririo.libs.httpclient.ErrorUtils;
import com.ixririo.libs.httpclient.HttpClient;
import com.ixririo.libs.httpclient.HttpStringClient;
import com.ixririo.libs.httpclient.data.BaseData;
import com.ixririo.libs.httpclient.data.BaseListData;
import com.ixririo.libs.httpclient.data.BaseListPageData;
import com.ixririo.libs.httpclient.data.Result;
import com.ixririo.libs.httpclient.data.net.ProtocolStatus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户相关
 */

public class UserModelImpl implements BaseModel {
    /**
     * Calls still in flight, keyed by the operation ids below. An entry lives from just before
     * enqueue until that call's onResponse or onFailure, and onDestroy cancels whatever remains.
     * Since put replaces by key, a second request of the same kind started before the first has
     * finished takes over the slot, and only the newer call can then be cancelled from here.
     */
    private SparseArray<Call> calls;
    /**
     * Each id below is taken from EventUtils.generateId when an instance is built, in declaration
     * order, and is used only as a key into calls. Two operations are tracked side by side only
     * when their ids differ; sharing an id makes the later put replace the earlier call.
     */
    public final int REGISTER = EventUtils.generateId();//注册
    public final int LOGIN = EventUtils.generateId();//登录
    public final int LOGOUT = EventUtils.generateId();//退出登录
    public final int CHECK_CODE = EventUtils.generateId();//校验验证码
    public final int GET_USER_INFO = EventUtils.generateId();//获取用户信息
    public final int SET_PASSWORD = EventUtils.generateId();//重置密码
    public final int MESSAGE_CODE = EventUtils.generateId();//获取验证码
    public final int MODIFY_USER = EventUtils.generateId();//修改用户资料
    public final int GET_REWARD_INVITE = EventUtils.generateId();//通过邀请码获取奖励
    /**
     * Shared by both getMyRepairOrderList overloads. Their callbacks compare the stored call with
     * their own before removing it, so a newer page request keeps its slot.
     */
    public final int GET_MY_RELEASE = EventUtils.generateId();//获取我的发布列表
    /**
     * Shared by both getMyReceivedOrderList overloads, with the same identity check before removal
     * as the release list.
     */
    public final int GET_MY_RECEIVE = EventUtils.generateId();//获取我的接单列表
    public final int UPDATE_JPUSH_ID = EventUtils.generateId();//更新JPush
    public final int GET_HOME_ADVERTISE = EventUtils.generateId();//获取APP首页广告列表
    public final int GET_START_ADVERTISE = EventUtils.generateId();//获取APP启动页广告列表
    public final int UPLOAD_FILE = EventUtils.generateId();//上传文件
    public final int TO_SIGNE = EventUtils.generateId();//签到
    /**
     * Used by getAmountRecordList for both its paged form and its page -1 form, so those two forms
     * replace each other in calls.
     */
    public final int GET_AMOUNT_LIST = EventUtils.generateId();//获取金额变更记录
    public final int GET_DRAW_LIST = EventUtils.generateId();//获取提现记录
    public final int LOGIN_WX_CODE = EventUtils.generateId();//根据微信code登陆
    public final int COMMENT_ARTICLE = EventUtils.generateId();//评论攻略资讯
    public final int REPORT_ORDER = EventUtils.generateId();//举报模块
    public final int DRAW = EventUtils.generateId();//金额提现
    /**
     * Used by both payWXOrder and payOrder, so those two cannot be tracked at once: whichever
     * started last holds the slot in calls.
     */
    public final int PAYOrder = EventUtils.generateId();//获取支付订单
    public final int GET_GRADE = EventUtils.generateId();//获取等级信息
    public final int GET_SYSTEM_PHONE = EventUtils.generateId();//获取系统电话
    public final int POST_FACTORY = EventUtils.generateId();//上传工厂信息
    public final int GET_FACTORY_INFO = EventUtils.generateId();//获取工厂信息
    public final int GET_MESSAGE_LIST = EventUtils.generateId();//获取消息列表
    /**
     * Service instance from HttpClient. Every method except payOrder sends its request through
     * this one.
     */
    private UserServer server;
    /**
     * The same UserServer interface, created through HttpStringClient. Only payOrder uses it, and
     * that call is typed Call<String>, so its reply reaches the caller as a raw string rather than
     * a parsed BaseData.
     */
    private UserServer serverString;

    /**
     * Each model gets its own empty call map. Both service objects come from the library
     * singletons' creatServer, so the HTTP clients behind them are shared with anything else that
     * uses those singletons.
     */
    public UserModelImpl() {
        calls = new SparseArray<>();
        server = HttpClient.getInstance().creatServer(UserServer.class);
        serverString = HttpStringClient.getInstance().creatServer(UserServer.class);
    }

    /**
     * Cancels every tracked call that is not yet cancelled, then empties the map. A cancelled
     * enqueued Retrofit call still reports through onFailure, so a listener can receive one
     * onError after this. Those onFailure handlers then find the key already gone, and remove does
     * nothing.
     */
    @Override
    public void onDestroy() {
        for (int i = 0, size = calls.size(); i < size; i++) {
            Call call = calls.valueAt(i);
            // Null entries and calls that are already cancelled are skipped, so each call is
            // cancelled at most once from this loop.
            if (null != call && !call.isCanceled()) call.cancel();
        }
        calls.clear();
    }

    /**
     * Registers with phone, verification code and password, and hands the User from the body's
     * data to the listener. The reply handling here is the pattern most methods below repeat: drop
     * the tracked call, then go by HTTP status, then by the body code.
     */
    public void reigster(String phone, String code, String pwd, final onBaseResultListener<User> callback) {
        Call<BaseData<User>> call = server.register(phone, code, pwd);
        calls.put(REGISTER, call);
        call.enqueue(new Callback<BaseData<User>>() {

            @Override
            public void onResponse(Call<BaseData<User>> call, Response<BaseData<User>> response) {
                // Runs before the listener check, so the map is cleared of finished calls even
                // when no listener was given.
                calls.remove(REGISTER);
                // A null listener is allowed. The request still runs and its outcome is simply
                // dropped.
                if (null != callback) {
                    // isSuccessful means an HTTP status in 200..299. Only then does body hold the
                    // converted BaseData; for other statuses the error body is read instead.
                    if (response.isSuccessful()) {
                        BaseData<User> result = response.body();
                        // An HTTP 2xx can still carry a failed operation. The decision rests on
                        // the code field inside the body, judged by ProtocolStatus.isSuccess.
                        if (ProtocolStatus.isSuccess(result.code)) {
                            // data is passed on unchanged, so a successful reply without data
                            // reaches onSuccess as null.
                            callback.onSuccess(result.data);
                        } else {
                            String msg = result.message;
                            // An empty or missing server message is replaced by the fixed text, so
                            // the listener always gets some message. The body code, not the HTTP
                            // status, becomes the error code. For example, HTTP 200 with a failing
                            // code and message "" gives onError(result.code, "操作失败").
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        // A non-2xx reply has no converted body, so its error body is parsed by
                        // ErrorUtils. A null parse result or an empty message falls back to the
                        // fixed text, and the HTTP status, e.g. 500, is reported as the code.
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            // Reached on network errors, on response conversion errors and when the call is
            // cancelled. HandleFailureUtils derives both the code and the message from the
            // throwable, and the key is dropped just as in onResponse.
            @Override
            public void onFailure(Call<BaseData<User>> call, Throwable t) {
                calls.remove(REGISTER);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Password login with phone and pwd. It has the same outcome mapping as reigster and differs
     * only in endpoint and tracking key.
     */
    public void login(String phone, String pwd, final onBaseResultListener<User> callback) {
        Call<BaseData<User>> call = server.login(phone, pwd);
        calls.put(LOGIN, call);
        call.enqueue(new Callback<BaseData<User>>() {

            @Override
            public void onResponse(Call<BaseData<User>> call, Response<BaseData<User>> response) {
                calls.remove(LOGIN);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<User> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(result.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<User>> call, Throwable t) {
                calls.remove(LOGIN);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Overload that logs in with a single code through loginByWxCode. It is tracked under
     * LOGIN_WX_CODE rather than LOGIN, so this login and the password login can be in flight
     * together without replacing each other in calls.
     */
    public void login(String code, final onBaseResultListener<User> callback) {
        Call<BaseData<User>> call = server.loginByWxCode(code);
        calls.put(LOGIN_WX_CODE, call);
        call.enqueue(new Callback<BaseData<User>>() {

            @Override
            public void onResponse(Call<BaseData<User>> call, Response<BaseData<User>> response) {
                calls.remove(LOGIN_WX_CODE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<User> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(result.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<User>> call, Throwable t) {
                calls.remove(LOGIN_WX_CODE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * The reply body is a plain Result with no payload, so success is reported as the constant
     * true. Failures map exactly as in the methods that return data.
     */
    public void logout(final onBaseResultListener<Boolean> callback) {
        Call<Result> call = server.logout();
        calls.put(LOGOUT, call);
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(LOGOUT);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            // true is the only value ever passed to onSuccess here. A failed
                            // logout always arrives through onError, never as false.
                            callback.onSuccess(true);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(LOGOUT);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Fetches the current user without arguments; nothing passed here identifies the user. The
     * returned User, or null when the body has no data, goes to onSuccess.
     */
    public void getUserInfo(final onBaseResultListener<User> callback) {
        Call<BaseData<User>> call = server.getUserInfo();
        calls.put(GET_USER_INFO, call);
        call.enqueue(new Callback<BaseData<User>>() {

            @Override
            public void onResponse(Call<BaseData<User>> call, Response<BaseData<User>> response) {
                calls.remove(GET_USER_INFO);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<User> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(result.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<User>> call, Throwable t) {
                calls.remove(GET_USER_INFO);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Checks phone and code against the reset-password endpoint and reports true when the body
     * code passes. Nothing in this class links it to resetPassword, which sends no code, so any
     * check-then-reset ordering is left to the caller.
     */
    public void checkCodeByResetPassword(String phone, String code, final onBaseResultListener<Boolean> callback) {
        Call<Result> call = server.resetPasswordCheckByCode(phone, code);
        calls.put(CHECK_CODE, call);
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(CHECK_CODE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(true);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(CHECK_CODE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    public void resetPassword(String phone, String pwd, final onBaseResultListener<Boolean> callback) {
        // The same pwd is passed as both of the last two arguments of resetPassword, so this
        // method cannot send two different values there.
        Call<Result> call = server.resetPassword(phone, pwd, pwd);
        calls.put(SET_PASSWORD, call);
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(SET_PASSWORD);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(true);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(SET_PASSWORD);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * type and phone are sent as given, with no check of type's allowed values on this side.
     * Success carries no payload and is reported as true.
     */
    public void sendMsgCode(String type, String phone, final onBaseResultListener<Boolean> callback) {
        Call<Result> call = server.sendMsgCode(type, phone);
        calls.put(MESSAGE_CODE, call);
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(MESSAGE_CODE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(true);
                        } else {
                            String msg = result.message;
                            // The two fallback texts in this method end in 1 and 2, so a listener
                            // can tell a failing body code from a non-2xx reply when the server
                            // sends no message. The other methods use one shared text for both
                            // cases.
                            if (TextUtils.isEmpty(msg)) msg = "操作失败1";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败2";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(MESSAGE_CODE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * The four profile fields are sent as given, with no check here. On a passing body code, the
     * User returned in the body's data goes to onSuccess.
     */
    public void modifyUserInfo(String name, String mobile, String avatar, String sex, final onBaseResultListener<User> callback) {
        Call<BaseData<User>> call = server.modifyUserInfo(name, mobile, avatar, sex);
        calls.put(MODIFY_USER, call);
        call.enqueue(new Callback<BaseData<User>>() {

            @Override
            public void onResponse(Call<BaseData<User>> call, Response<BaseData<User>> response) {
                calls.remove(MODIFY_USER);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<User> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(result.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<User>> call, Throwable t) {
                calls.remove(MODIFY_USER);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Sends the invite code and reports true on a passing body code. Any reward amount the server
     * returns is not read, since the reply is parsed only as a Result.
     */
    public void getRewardByInvite(String inviteCode, final onBaseResultListener<Boolean> callback) {
        Call<Result> call = server.getRewardByInvite(inviteCode);
        calls.put(GET_REWARD_INVITE, call);
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(GET_REWARD_INVITE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(true);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(GET_REWARD_INVITE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Paged list of repair orders for the given type. The page size is fixed at 15 and sent under
     * "limits" beside the page number, both as strings; page 2 gives the map {page=2, limits=15}.
     */
    public void getMyRepairOrderList(int type, int page, final onBaseResultListener<List<RepairOrder>> callback) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        maps.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<RepairOrder>>> call = server.getMyRepairOrderList(type, maps);
        // Shares GET_MY_RELEASE with the no-argument overload, so starting either one replaces
        // whichever call of the two was tracked before.
        calls.put(GET_MY_RELEASE, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<RepairOrder>>>() {

            @Override
            public void onResponse(Call<BaseData<BaseListPageData<RepairOrder>>> call, Response<BaseData<BaseListPageData<RepairOrder>>> response) {
                // Removes the entry only if it still holds this very call. If a caller starts page
                // 3 before page 2 returns, page 2's reply finds page 3's call in the slot and
                // leaves it, so onDestroy can still cancel page 3.
                if (calls.get(GET_MY_RELEASE) == call) calls.remove(GET_MY_RELEASE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<RepairOrder>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            // Only the inner list reaches the listener; any other part of the
                            // paged wrapper is dropped. A missing outer data gives null rather
                            // than an empty list, so both are possible on success.
                            callback.onSuccess(null == result.data ? null : result.data.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<RepairOrder>>> call, Throwable t) {
                // Same identity check on failure. A cancelled older page therefore cannot untrack
                // the request that replaced it.
                if (calls.get(GET_MY_RELEASE) == call) calls.remove(GET_MY_RELEASE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Overload that sends neither type nor page, so the server's defaults decide what comes back.
     * It shares the paged version's key and identity-checked removal.
     */
    public void getMyRepairOrderList(final onBaseResultListener<List<RepairOrder>> callback) {
        Call<BaseData<BaseListPageData<RepairOrder>>> call = server.getMyRepairOrderList();
        calls.put(GET_MY_RELEASE, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<RepairOrder>>>() {

            @Override
            public void onResponse(Call<BaseData<BaseListPageData<RepairOrder>>> call, Response<BaseData<BaseListPageData<RepairOrder>>> response) {
                if (calls.get(GET_MY_RELEASE) == call) calls.remove(GET_MY_RELEASE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<RepairOrder>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            // As in the paged version, the inner list or null goes to onSuccess.
                            callback.onSuccess(null == result.data ? null : result.data.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<RepairOrder>>> call, Throwable t) {
                if (calls.get(GET_MY_RELEASE) == call) calls.remove(GET_MY_RELEASE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Paged list of received orders for the given type, with the same fixed page size of 15 sent
     * as "limits". Page 1 gives {page=1, limits=15}.
     */
    public void getMyReceivedOrderList(int type, int page, final onBaseResultListener<List<MyReceivedOrder>> callback) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        maps.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<MyReceivedOrder>>> call = server.getMyReceivedOrderList(type, maps);
        calls.put(GET_MY_RECEIVE, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<MyReceivedOrder>>>() {

            @Override
            public void onResponse(Call<BaseData<BaseListPageData<MyReceivedOrder>>> call, Response<BaseData<BaseListPageData<MyReceivedOrder>>> response) {
                // Only the call that still owns GET_MY_RECEIVE removes it, so a later request for
                // another page or type stays cancellable.
                if (calls.get(GET_MY_RECEIVE) == call) calls.remove(GET_MY_RECEIVE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<MyReceivedOrder>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            // The inner list or null goes to onSuccess, never the paged wrapper.
                            callback.onSuccess(null == result.data ? null : result.data.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<MyReceivedOrder>>> call, Throwable t) {
                if (calls.get(GET_MY_RECEIVE) == call) calls.remove(GET_MY_RECEIVE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Overload with no type or page. It competes for GET_MY_RECEIVE with the paged version, and
     * whichever started last holds the slot.
     */
    public void getMyReceivedOrderList(final onBaseResultListener<List<MyReceivedOrder>> callback) {
        Call<BaseData<BaseListPageData<MyReceivedOrder>>> call = server.getMyReceivedOrderList();
        calls.put(GET_MY_RECEIVE, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<MyReceivedOrder>>>() {

            @Override
            public void onResponse(Call<BaseData<BaseListPageData<MyReceivedOrder>>> call, Response<BaseData<BaseListPageData<MyReceivedOrder>>> response) {
                if (calls.get(GET_MY_RECEIVE) == call) calls.remove(GET_MY_RECEIVE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<MyReceivedOrder>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(null == result.data ? null : result.data.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<MyReceivedOrder>>> call, Throwable t) {
                if (calls.get(GET_MY_RECEIVE) == call) calls.remove(GET_MY_RECEIVE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Sends jpushId as given and reports true on a passing body code. Nothing is stored on this
     * side.
     */
    public void updateJpushId(String jpushId, final onBaseResultListener<Boolean> callback) {
        Call<Result> call = server.updateJpushId(jpushId);
        calls.put(UPDATE_JPUSH_ID, call);
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(UPDATE_JPUSH_ID);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(true);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(UPDATE_JPUSH_ID);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * The reply uses BaseListData rather than the paged BaseListPageData, and no paging parameters
     * are sent. The whole list from the server's inner data, or null, goes to onSuccess.
     */
    public void getHomeAdvertise(final onBaseResultListener<List<Advertise>> callback) {
        Call<BaseData<BaseListData<Advertise>>> call = server.getHomeAdvertise();
        calls.put(GET_HOME_ADVERTISE, call);
        call.enqueue(new Callback<BaseData<BaseListData<Advertise>>>() {

            @Override
            public void onResponse(Call<BaseData<BaseListData<Advertise>>> call, Response<BaseData<BaseListData<Advertise>>> response) {
                // Removed without an identity check, unlike the paged lists. A second home request
                // replaces the first in calls.
                calls.remove(GET_HOME_ADVERTISE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<BaseListData<Advertise>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(null == result.data ? null : result.data.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListData<Advertise>>> call, Throwable t) {
                calls.remove(GET_HOME_ADVERTISE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Uses its own key, so a start-page request and a home-page request can be tracked at the same
     * time. The handling is otherwise identical to getHomeAdvertise.
     */
    public void getStartAdvertise(final onBaseResultListener<List<Advertise>> callback) {
        Call<BaseData<BaseListData<Advertise>>> call = server.getStartAdvertise();
        calls.put(GET_START_ADVERTISE, call);
        call.enqueue(new Callback<BaseData<BaseListData<Advertise>>>() {

            @Override
            public void onResponse(Call<BaseData<BaseListData<Advertise>>> call, Response<BaseData<BaseListData<Advertise>>> response) {
                calls.remove(GET_START_ADVERTISE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<BaseListData<Advertise>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(null == result.data ? null : result.data.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListData<Advertise>>> call, Throwable t) {
                calls.remove(GET_START_ADVERTISE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * page -1 is a sentinel for one large request: it is sent as page 1 with limits 500. Any other
     * value is sent as given with limits 15, so page 3 gives {page=3, limits=15}. The -1 form
     * never fetches records beyond the first 500, and no other negative value is special.
     */
    public void getAmountRecordList(int page, final onBaseResultListener<List<AmountRecord>> callback) {
        HashMap<String, String> maps = new HashMap<>();
        if (-1 == page) {
            maps.put("page", String.valueOf(1));
            maps.put("limits", String.valueOf(500));
        } else {
            maps.put("page", String.valueOf(page));
            maps.put("limits", String.valueOf(15));
        }
        Call<BaseData<BaseListPageData<AmountRecord>>> call = server.getAmountRecordList(maps);
        calls.put(GET_AMOUNT_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<AmountRecord>>>() {

            @Override
            public void onResponse(Call<BaseData<BaseListPageData<AmountRecord>>> call, Response<BaseData<BaseListPageData<AmountRecord>>> response) {
                // Identity check as in the other paged lists, so the -1 request and a normal page
                // request do not untrack each other's newer call.
                if (calls.get(GET_AMOUNT_LIST) == call) calls.remove(GET_AMOUNT_LIST);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<AmountRecord>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            // Inner list or null to the listener, whichever form of page was used.
                            callback.onSuccess(null == result.data ? null : result.data.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<AmountRecord>>> call, Throwable t) {
                if (calls.get(GET_AMOUNT_LIST) == call) calls.remove(GET_AMOUNT_LIST);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Paged list of payout records, 15 per page, sent as {page, limits}. Page 1 gives {page=1,
     * limits=15}, and there is no page -1 form here.
     */
    public void getDrawRecordList(int page, final onBaseResultListener<List<DrawRecord>> callback) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        maps.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<DrawRecord>>> call = server.getDrawRecordList(maps);
        calls.put(GET_DRAW_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<DrawRecord>>>() {

            @Override
            public void onResponse(Call<BaseData<BaseListPageData<DrawRecord>>> call, Response<BaseData<BaseListPageData<DrawRecord>>> response) {
                // Only the call still stored under GET_DRAW_LIST removes it.
                if (calls.get(GET_DRAW_LIST) == call) calls.remove(GET_DRAW_LIST);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<DrawRecord>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(null == result.data ? null : result.data.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<DrawRecord>>> call, Throwable t) {
                if (calls.get(GET_DRAW_LIST) == call) calls.remove(GET_DRAW_LIST);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Builds a multipart form with a "folder" text part followed by a "file" part. That part
     * carries the file's content and name, with a media type looked up from its path by
     * DateAdapter.getFileMediaType. file must be non-null, since getPath is called on it before
     * any request exists.
     */
    public void uploadFile(File file, String folder, final onBaseResultListener<FileResp> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String fileType = DateAdapter.getFileMediaType(file.getPath());
        builder.addFormDataPart("folder", folder);
        // The part's file name is only the last path element from getName, not the full path used
        // for the media-type lookup.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(fileType), file));
        MultipartBody multipartBody = builder.build();
        Call<BaseData<FileResp>> call = server.uploadFile(multipartBody);
        calls.put(UPLOAD_FILE, call);
        call.enqueue(new Callback<BaseData<FileResp>>() {

            @Override
            public void onResponse(Call<BaseData<FileResp>> call, Response<BaseData<FileResp>> response) {
                calls.remove(UPLOAD_FILE);
                if (null == callback) return;
                // Read before the status check. For a non-2xx reply it is null and is not used in
                // that branch.
                BaseData<FileResp> result = response.body();
                // Unlike most methods, no body code is checked. On HTTP 2xx, success means only
                // that the body and its data are both non-null.
                if (response.isSuccessful()) {
                    if (null != result && null != result.data) {
                        callback.onSuccess(result.data);
                    } else {
                        // A 2xx reply with no body or no data is reported as code -1 with the
                        // upload-failed text, since there is no server code to pass on.
                        callback.onError(-1, "上传失败，请重试");
                    }
                } else {
                    Result errResult = ErrorUtils.parseError(response);
                    // For a non-2xx reply, the parsed server message is preferred, and the
                    // upload-failed text is used when there is none.
                    String msg = (null != errResult && !TextUtils.isEmpty(errResult.message)) ? errResult.message : "上传失败，请重试";
                    callback.onError(response.code(), msg);
                }
            }

            @Override
            public void onFailure(Call<BaseData<FileResp>> call, Throwable t) {
                calls.remove(UPLOAD_FILE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * 同步上传文件
     */
    public FileResp uploadFile(File file, String folder) throws IOException {
        // Builds the same form as the asynchronous upload, but execute blocks the calling thread
        // until the reply arrives, so it cannot run on the Android main thread. Network errors
        // come out as the thrown IOException. The call is never put in calls, so onDestroy cannot
        // cancel it.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String fileType = DateAdapter.getFileMediaType(file.getPath());
        builder.addFormDataPart("folder", folder);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(fileType), file));
        MultipartBody multipartBody = builder.build();
        Call<BaseData<FileResp>> call = server.uploadFile(multipartBody);
        Response<BaseData<FileResp>> response = call.execute();
        // A non-2xx reply returns null with no error detail.
        if (null == response) return null;
        if (!response.isSuccessful()) return null;
        // On 2xx, the body's data is returned without checking the body code, so a failed upload
        // that still carries a 2xx status returns whatever data the body holds.
        return response.body().data;
    }

    /**
     * Sign-in action with no arguments. On a failing body code it ignores the server's code and
     * message and always reports -1 with the fixed text; non-2xx replies and transport failures
     * are handled as elsewhere.
     */
    public void toSign(final onBaseResultListener<Boolean> callback) {
        Call<Result> call = server.toSign();
        calls.put(TO_SIGNE, call);
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(TO_SIGNE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(true);
                        } else {
                            callback.onError(-1, "操作失败");
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(TO_SIGNE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Paged message list, 15 per page. Page 4 gives {page=4, limits=15}, and the inner list or
     * null comes back.
     */
    public void getMessageList(int page, final onBaseResultListener<List<Message>> callback) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        maps.put("limits", String.valueOf(15));
        Call<BaseData<BaseListPageData<Message>>> call = server.getMessageList(maps);
        calls.put(GET_MESSAGE_LIST, call);
        call.enqueue(new Callback<BaseData<BaseListPageData<Message>>>() {

            @Override
            public void onResponse(Call<BaseData<BaseListPageData<Message>>> call, Response<BaseData<BaseListPageData<Message>>> response) {
                // Identity check before removal, so a quicker request for another page keeps its
                // slot.
                if (calls.get(GET_MESSAGE_LIST) == call) calls.remove(GET_MESSAGE_LIST);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<BaseListPageData<Message>> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(null == result.data ? null : result.data.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<BaseListPageData<Message>>> call, Throwable t) {
                if (calls.get(GET_MESSAGE_LIST) == call) calls.remove(GET_MESSAGE_LIST);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * articleId is converted with String.valueOf before sending, so 42 is sent as "42". The
     * content is sent unchanged, and success is the constant true.
     */
    public void commentArticle(int articleId, String content, final onBaseResultListener<Boolean> callback) {
        Call<Result> call = server.commentArticle(String.valueOf(articleId), content);
        calls.put(COMMENT_ARTICLE, call);
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                // Removed without an identity check. Two comments posted in quick succession share
                // COMMENT_ARTICLE, and only the later one stays cancellable.
                calls.remove(COMMENT_ARTICLE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(true);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(COMMENT_ARTICLE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * orderId becomes its decimal string, e.g. 7 gives "7", and reason is sent as given. Success
     * is the constant true.
     */
    public void reportOrder(int orderId, String reason, final onBaseResultListener<Boolean> callback) {
        Call<Result> call = server.reportOrder(String.valueOf(orderId), reason);
        calls.put(REPORT_ORDER, call);
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(REPORT_ORDER);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(true);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(REPORT_ORDER);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * The way, the money and the account fields are sent exactly as given, with no formatting or
     * range check on this side.
     */
    public void drawMoney(String way, String money, String payAccount,String payName, final onBaseResultListener<Boolean> callback) {
        // Tracked under DRAW. The reply is parsed only as a Result, so no new balance or record
        // comes back; success is just true.
        Call<Result> call = server.drawMoney(way, money, payAccount,payName);
        calls.put(DRAW, call);
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(DRAW);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        // Only a passing body code counts as success. An HTTP 2xx with a failing
                        // code reaches onError with the server's message or the fixed text.
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(true);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(DRAW);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * 微信支付
     */
    public void payWXOrder(String orderId, final onBaseResultListener<ReqPay> callback) {
        // The reply is converted straight into ReqPay rather than BaseData, so there is no body
        // code to check. Any HTTP 2xx counts as success, and the body is handed over as is, null
        // included.
        Call<ReqPay> call = server.payWXOrder(orderId);
        calls.put(PAYOrder, call);
        call.enqueue(new Callback<ReqPay>() {

            @Override
            public void onResponse(Call<ReqPay> call, Response<ReqPay> response) {
                calls.remove(PAYOrder);
                if (null == callback) return;
                if (response.isSuccessful()) {
                    ReqPay result = response.body();
                    callback.onSuccess(result);
                } else {
                    // Only non-2xx replies are treated as errors here, with the parsed message or
                    // the fixed text and the HTTP status as code.
                    Result result = ErrorUtils.parseError(response);
                    String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                    callback.onError(response.code(), msg);
                }
            }

            @Override
            public void onFailure(Call<ReqPay> call, Throwable t) {
                calls.remove(PAYOrder);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Sent through serverString, so the 2xx body arrives as an unparsed String and is passed to
     * onSuccess unchanged. Reading its content is left to the caller.
     */
    public void payOrder(String orderId, final onBaseResultListener<String> callback) {
        Call<String> call = serverString.payOrder(orderId);
        // Same PAYOrder key as payWXOrder, so starting this replaces a tracked payWXOrder call in
        // calls, and the reverse.
        calls.put(PAYOrder, call);
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                calls.remove(PAYOrder);
                if (null == callback) return;
                if (response.isSuccessful()) {
                    String result = response.body();
                    callback.onSuccess(result);
                } else {
                    Result result = ErrorUtils.parseError(response);
                    String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                    callback.onError(response.code(), msg);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                calls.remove(PAYOrder);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Fetches the grade info with no arguments. The Grade from the body's data, or null, goes to
     * onSuccess after a passing body code.
     */
    public void getGradeInfo(final onBaseResultListener<Grade> callback) {
        Call<BaseData<Grade>> call = server.getGradeInfo();
        calls.put(GET_GRADE, call);
        call.enqueue(new Callback<BaseData<Grade>>() {

            @Override
            public void onResponse(Call<BaseData<Grade>> call, Response<BaseData<Grade>> response) {
                calls.remove(GET_GRADE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<Grade> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(result.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<Grade>> call, Throwable t) {
                calls.remove(GET_GRADE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Fetches the phone info with no arguments, and hands the Phone from data, or null, to the
     * listener on a passing body code.
     */
    public void getSystemPhone(final onBaseResultListener<Phone> callback) {
        Call<BaseData<Phone>> call = server.getSystemPhone();
        calls.put(GET_SYSTEM_PHONE, call);
        call.enqueue(new Callback<BaseData<Phone>>() {

            @Override
            public void onResponse(Call<BaseData<Phone>> call, Response<BaseData<Phone>> response) {
                calls.remove(GET_SYSTEM_PHONE);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<Phone> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(result.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<Phone>> call, Throwable t) {
                calls.remove(GET_SYSTEM_PHONE);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * The four fields are sent as given, in this order.
     */
    public void sendFactory(String name, String address, String contact, String phone, final onBaseResultListener<Boolean> callback) {
        // Success is reported only as true. Its stored values can be read back with
        // getFactoryInfo, whose separate key lets the two run at the same time.
        Call<Result> call = server.sendFactory(name, address, contact, phone);
        calls.put(POST_FACTORY, call);
        call.enqueue(new Callback<Result>() {

            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                calls.remove(POST_FACTORY);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        Result result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(true);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                calls.remove(POST_FACTORY);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }

    /**
     * Fetches the FactoryInfo with no arguments. A passing body code with no data reaches
     * onSuccess as null rather than as an error.
     */
    public void getFactoryInfo(final onBaseResultListener<FactoryInfo> callback) {
        Call<BaseData<FactoryInfo>> call = server.getFactoryInfo();
        calls.put(GET_FACTORY_INFO, call);
        call.enqueue(new Callback<BaseData<FactoryInfo>>() {

            @Override
            public void onResponse(Call<BaseData<FactoryInfo>> call, Response<BaseData<FactoryInfo>> response) {
                calls.remove(GET_FACTORY_INFO);
                if (null != callback) {
                    if (response.isSuccessful()) {
                        BaseData<FactoryInfo> result = response.body();
                        if (ProtocolStatus.isSuccess(result.code)) {
                            callback.onSuccess(result.data);
                        } else {
                            String msg = result.message;
                            if (TextUtils.isEmpty(msg)) msg = "操作失败";
                            callback.onError(result.code, msg);
                        }
                    } else {
                        Result result = ErrorUtils.parseError(response);
                        String msg = null != result && !TextUtils.isEmpty(result.message) ? result.message : "操作失败";
                        callback.onError(response.code(), msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<FactoryInfo>> call, Throwable t) {
                // Dropped on failure as on response, so a failed or cancelled request leaves no
                // entry behind for onDestroy.
                calls.remove(GET_FACTORY_INFO);
                if (null != callback) {
                    callback.onError(HandleFailureUtils.getCode(t), HandleFailureUtils.getMessage(t));
                }
            }
        });
    }
}
