/*
 * Turns each callback-based call on the Api network layer into a call on an
 * ActionCallbackListener, so callers never handle ApiCallBack or ApiResponse themselves. A public
 * method builds a fresh anonymous ApiCallBack and passes it to the matching Api method together
 * with its arguments. When the Api replies, the callback sends the result to one of three private
 * helpers. successHandler unwraps the ApiResponse payload, successNullHandler reports a
 * payload-free success, and failedHandler reports an error code and message. Each helper posts the
 * listener call to mHandler, so listeners run on the thread that built this object and never
 * inside the public method's own call. A few methods first check their input locally and report
 * rejections through the same asynchronous failure path with the code -13000.
 */
package com.yx.zhulongdinggou.core;

import android.content.Context;
import android.os.Handler;

import com.yx.zhulongdinggou.bean.ActivityBean;
import com.yx.zhulongdinggou.bean.AddressBean;
import com.yx.zhulongdinggou.bean.BankListBean;
import com.yx.zhulongdinggou.bean.BindCardBean;
import com.yx.zhulongdinggou.bean.CalendarBean;
import com.yx.zhulongdinggou.bean.CalendarDetail;
import com.yx.zhulongdinggou.bean.CreateOrderResultBean;
import com.yx.zhulongdinggou.bean.CreateShopProductBean;
import com.yx.zhulongdinggou.bean.CredentialBean;
import com.yx.zhulongdinggou.bean.EXPRecordBean;
import com.yx.zhulongdinggou.bean.FollowGreatPeopleInfo;
import com.yx.zhulongdinggou.bean.FollowListBean;
import com.yx.zhulongdinggou.bean.FollowOrderBean;
import com.yx.zhulongdinggou.bean.FollowUserBean;
import com.yx.zhulongdinggou.bean.FreshListBean;
import com.yx.zhulongdinggou.bean.GifBean;
import com.yx.zhulongdinggou.bean.GoodsTicketInfoBean;
import com.yx.zhulongdinggou.bean.HeaderSelectBean;
import com.yx.zhulongdinggou.bean.HomeData;
import com.yx.zhulongdinggou.bean.HomeHotBean;
import com.yx.zhulongdinggou.bean.ImageItemBean;
import com.yx.zhulongdinggou.bean.ImportDialogBean;
import com.yx.zhulongdinggou.bean.ImportantBean;
import com.yx.zhulongdinggou.bean.IntegralRecordBean;
import com.yx.zhulongdinggou.bean.IntegralTicketBean;
import com.yx.zhulongdinggou.bean.InvestSchoolGroupBean;
import com.yx.zhulongdinggou.bean.NewsNoticeBean;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.bean.RechargeBean;
import com.yx.zhulongdinggou.bean.RechargeSettingBean;
import com.yx.zhulongdinggou.bean.RedBagBean;
import com.yx.zhulongdinggou.bean.RetailOrderBean;
import com.yx.zhulongdinggou.bean.RetailTicketBean;
import com.yx.zhulongdinggou.bean.SellOrderInfoBean;
import com.yx.zhulongdinggou.bean.ShopGoodsListBean;
import com.yx.zhulongdinggou.bean.SignBean;
import com.yx.zhulongdinggou.bean.TakeMoneyTipsBean;
import com.yx.zhulongdinggou.bean.TicketBean;
import com.yx.zhulongdinggou.bean.TransfeRecordBean;
import com.yx.zhulongdinggou.bean.TurnCardBean;
import com.yx.zhulongdinggou.bean.TxLiveTokenBean;
import com.yx.zhulongdinggou.bean.UserBalanceBean;
import com.yx.zhulongdinggou.bean.UserBankCardBean;
import com.yx.zhulongdinggou.bean.UserIdCardBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.bean.UserMessageBean;
import com.yx.zhulongdinggou.bean.VersionBean;
import com.yx.zhulongdinggou.bean.WelfareTaskBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.net.Api;
import com.yx.zhulongdinggou.net.ApiCallBack;
import com.yx.zhulongdinggou.net.ApiImpl;
import com.yx.zhulongdinggou.net.ApiResponse;
import com.yx.zhulongdinggou.utils.LogUtil;
import com.zc.mychart.model.GoodsAllBean;

import java.util.List;

public class AppActionImpl implements AppAction {

    private Context mContext;
    /**
     * Single network layer shared by every public method. It is created once in the constructor
     * and never replaced, so all requests from one AppActionImpl go through the same ApiImpl
     * instance.
     */
    private Api api;
    /**
     * The no-argument Handler binds to the Looper of the thread running the field initializers,
     * which is the constructing thread. Every listener call posted below runs there. Building this
     * object on a thread without a Looper throws at this line, before the constructor body runs.
     */
    private Handler mHandler = new Handler();

    /**
     * The thread that calls this constructor must have a Looper, because mHandler is initialized
     * before this body executes. The same context is handed to ApiImpl, which is the only place it
     * is used at construction.
     */
    public AppActionImpl(Context context) {
        this.mContext = context;
        api = new ApiImpl(context);
    }

    /**
     * Typical wrapper shape used by most methods below. The Api reply arrives wrapped in an
     * ApiResponse. successHandler delivers its data field, or turns a missing payload into an
     * onFailure with -13000. failedHandler forwards the Api's errorCode and message unchanged.
     */
    @Override
    public void getNewNoticeList(ActionCallbackListener<List<NewsNoticeBean>> listener) {
        api.getNewNoticeList(new ApiCallBack<ApiResponse<List<NewsNoticeBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<NewsNoticeBean>> data) {
                // successHandler checks only for null, not for size. A reply holding an empty
                // notice list therefore reaches the listener as onSuccess with zero items, unlike
                // the news methods near the end, which reject empty lists.
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Single-object variant of the same pattern. A reply whose ImportantBean is null is reported
     * as onFailure("-13000", …) rather than onSuccess(null).
     */
    @Override
    public void getImportant(ActionCallbackListener<ImportantBean> listener) {
        api.getImportant(new ApiCallBack<ApiResponse<ImportantBean>>() {
            @Override
            public void onSuccess(ApiResponse<ImportantBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * A reply with a payload reaches onSuccess. A reply without one still becomes the -13000
     * failure through successHandler. That empty-data case is the only failure this listener can
     * receive, because Api failures stop in the onFailure below.
     */
    @Override
    public void getOrderSquare(ActionCallbackListener<List<SellOrderInfoBean>> listener) {
        api.getOrderSquare(new ApiCallBack<ApiResponse<List<SellOrderInfoBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<SellOrderInfoBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // failures are not reported to the listener here
            }
        });
    }

    /**
     * page is forwarded as given. No bounds check runs here, so zero or negative values go to the
     * Api unchanged.
     */
    @Override
    public void getRetailGoods(int page, ActionCallbackListener<List<ShopGoodsListBean>> listener) {
        api.getRetailGoods(page, new ApiCallBack<ApiResponse<List<ShopGoodsListBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ShopGoodsListBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * cert_no and user_name are forwarded without the null or length checks that login and
     * register apply to their own inputs. The TxLiveTokenBean payload is delivered only when
     * present.
     */
    @Override
    public void getTxLiveSdk(String cert_no, String user_name, ActionCallbackListener<TxLiveTokenBean> listener) {
        api.getTxLiveSdk(cert_no, user_name, new ApiCallBack<ApiResponse<TxLiveTokenBean>>() {
            @Override
            public void onSuccess(ApiResponse<TxLiveTokenBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Takes no arguments. A reply carrying a CredentialBean is delivered as is, and one without it
     * becomes onFailure with -13000.
     */
    @Override
    public void getCosUpload(ActionCallbackListener<CredentialBean> listener) {
        api.getCosUpload(new ApiCallBack<ApiResponse<CredentialBean>>() {
            @Override
            public void onSuccess(ApiResponse<CredentialBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * tcId is passed to the Api untouched. A null list in the reply is reported as the -13000
     * failure, while an empty list counts as success.
     */
    @Override
    public void getBankList(String tcId, ActionCallbackListener<List<BankListBean>> listener) {
        api.getBankList(tcId, new ApiCallBack<ApiResponse<List<BankListBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<BankListBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Six values go to the Api in declaration order. openTime and follow are both booleans, so
     * swapping them would still compile. Keep the argument order aligned with Api.getFollowList
     * when editing either side.
     */
    @Override
    public void getFollowList(int page, boolean openTime, String contract, boolean follow, String level, ActionCallbackListener<List<FollowOrderBean>> listener) {
        // The filters reach the Api exactly as received. An empty contract or level string is not
        // replaced with null here.
        api.getFollowList(page, openTime, contract, follow, level, new ApiCallBack<ApiResponse<List<FollowOrderBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<FollowOrderBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * No-argument list fetch. An empty GIF list is a success, and only a null list becomes the
     * -13000 failure.
     */
    @Override
    public void getGifList(ActionCallbackListener<List<GifBean>> listener) {
        api.getGifList(new ApiCallBack<ApiResponse<List<GifBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<GifBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * The payload is a list of numeric rows. successHandler only rejects a null outer list, so
     * inner rows that are null or of differing length reach the listener unchanged.
     */
    @Override
    public void getKMap(String pro_code, String type, ActionCallbackListener<List<List<Double>>> listener) {
        api.getKMap(pro_code, type, new ApiCallBack<ApiResponse<List<List<Double>>>>() {
            @Override
            public void onSuccess(ApiResponse<List<List<Double>>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Returns a single RechargeSettingBean, unwrapped by successHandler. A missing payload turns
     * into onFailure("-13000", …).
     */
    @Override
    public void getPayList(ActionCallbackListener<RechargeSettingBean> listener) {
        api.getPayList(new ApiCallBack<ApiResponse<RechargeSettingBean>>() {
            @Override
            public void onSuccess(ApiResponse<RechargeSettingBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * One of the few methods that treats a missing payload as success. When the reply or its data
     * is null, the listener gets onSuccess(null) instead of the -13000 failure. Its onSuccess must
     * therefore accept a null UserBankCardBean.
     */
    @Override
    public void getCardList(String channel_id, ActionCallbackListener<UserBankCardBean> listener) {
        api.getCardList(channel_id, new ApiCallBack<ApiResponse<UserBankCardBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserBankCardBean> data) {
                // These two checks mirror the ones in successHandler. When the else branch runs, a
                // payload is guaranteed, so successHandler never takes its failure path for this
                // call.
                if (data == null || data.getData() == null) {
                    successNullHandler(listener);
                } else {
                    successHandler(data, listener);
                }

            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Overload taking code and amount as ints. The seven-string overload below calls a different
     * Api method with card details. Java picks between them by argument types, so passing ints or
     * Strings selects the request.
     */
    @Override
    public void userSaving(int code, int amount, ActionCallbackListener<RechargeBean> listener) {
        api.userSaving(code, amount, new ApiCallBack<ApiResponse<RechargeBean>>() {
            @Override
            public void onSuccess(ApiResponse<RechargeBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * All seven strings are forwarded by position. Here card_user_name comes before cert_no and
     * bank, while bindCard takes cert_no, bank_code and then card_user_name. Check the order when
     * moving arguments between the two calls.
     */
    @Override
    public void userSaving(String code, String amount, String card_no, String phone, String card_user_name, String cert_no, String bank, ActionCallbackListener<RechargeBean> listener) {
        api.userSaving(code, amount, card_no, phone, card_user_name, cert_no, bank, new ApiCallBack<ApiResponse<RechargeBean>>() {
            @Override
            public void onSuccess(ApiResponse<RechargeBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * back is passed before front, matching the Api signature. Swapping the two Strings compiles
     * silently. The UserIdCardBean result goes through successHandler.
     */
    @Override
    public void uploadCert(String back, String front, ActionCallbackListener<UserIdCardBean> listener) {
        api.uploadCert(back, front, new ApiCallBack<ApiResponse<UserIdCardBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserIdCardBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Payload-free success path. Whatever ApiResponse arrives, null included, is ignored, and the
     * listener receives onSuccess(null). Only the Api's onFailure signals an error for Void
     * methods like this one.
     */
    @Override
    public void uploadCertConfirm(String name, String request_id, ActionCallbackListener<Void> listener) {
        api.uploadCertConfirm(name, request_id, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * The OrderInfoBean is forwarded as one object with no field checks. The listener gets the
     * CreateOrderResultBean from the reply, or -13000 when it is absent.
     */
    @Override
    public void createPro(OrderInfoBean order, ActionCallbackListener<CreateOrderResultBean> listener) {
        api.createPro(order, new ApiCallBack<ApiResponse<CreateOrderResultBean>>() {
            @Override
            public void onSuccess(ApiResponse<CreateOrderResultBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Unpaged counterpart of getHistoryOrderList. Both deliver List<OrderInfoBean>, so a listener
     * can be shared between them.
     */
    @Override
    public void getHoldOrderList(ActionCallbackListener<List<OrderInfoBean>> listener) {
        api.getHoldOrderList(new ApiCallBack<ApiResponse<List<OrderInfoBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<OrderInfoBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Paged version. An empty page is delivered as an empty list via onSuccess, which a caller can
     * use to detect the last page.
     */
    @Override
    public void getHistoryOrderList(int page, ActionCallbackListener<List<OrderInfoBean>> listener) {
        api.getHistoryOrderList(page, new ApiCallBack<ApiResponse<List<OrderInfoBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<OrderInfoBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Void request. The reply body is discarded, and the listener only learns success or the Api's
     * error code.
     */
    @Override
    public void sellOrder(String order_id, ActionCallbackListener<Void> listener) {
        api.sellOrder(order_id, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * target_profit and stop_loss are plain ints forwarded without range checks. Zero or negative
     * values reach the Api unchanged.
     */
    @Override
    public void editOrderInfo(String order_id, int target_profit, int stop_loss, ActionCallbackListener<Void> listener) {
        api.editOrderInfo(order_id, target_profit, stop_loss, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Returns grouped list data. An empty group list is a success, and only a null one is reported
     * as -13000.
     */
    @Override
    public void getInvestSchoolList(ActionCallbackListener<List<InvestSchoolGroupBean>> listener) {
        api.getInvestSchoolList(new ApiCallBack<ApiResponse<List<InvestSchoolGroupBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<InvestSchoolGroupBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * goods_id and sceneType go to the Api as received. A missing GoodsTicketInfoBean in the reply
     * becomes the -13000 failure.
     */
    @Override
    public void getRetailTicket(String goods_id, int sceneType, ActionCallbackListener<GoodsTicketInfoBean> listener) {
        api.getRetailTicket(goods_id, sceneType, new ApiCallBack<ApiResponse<GoodsTicketInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<GoodsTicketInfoBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }


    /**
     * type is forwarded unchanged. The listener receives the ImageItemBean list, or -13000 when
     * the reply carries none.
     */
    @Override
    public void getBanner(String type, ActionCallbackListener<List<ImageItemBean>> listener) {
        api.getBanner(type, new ApiCallBack<ApiResponse<List<ImageItemBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ImageItemBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * The phone number is checked locally before any network call and must be exactly 11
     * characters long. For example, a 10-character input fails here and no request is sent.
     */
    @Override
    public void getRegisterCode(String mobile, ActionCallbackListener<Void> listener) {
        // The null test must stay first. || short-circuits, so isEmpty() and length() are only
        // evaluated for a non-null string.
        if (mobile == null || mobile.isEmpty() || mobile.length() != 11) {
            // Even a local rejection goes through failedHandler. It is therefore posted and
            // reaches the listener later, the same way a server error would.
            failedHandler(listener, "-13000", "请输入正确的手机号");
            // The return stops the request once the failure is queued. Without it the listener
            // could receive both this failure and a later result from the Api.
            return;
        }
        api.getRegisterCode(mobile, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Three checks run in order and stop at the first failure, so the listener sees only one
     * message. They test the phone length, then that the code is non-empty, then that the password
     * is at least six characters. pushId is forwarded without any check.
     */
    @Override
    public void register(String mobile, String code, String trade_password, String pushId, ActionCallbackListener<Void> listener) {

        if (mobile == null || mobile.isEmpty() || mobile.length() != 11) {
            failedHandler(listener, "-13000", "请输入正确的手机号");
            return;
        }

        if (code == null || code.isEmpty()) {
            failedHandler(listener, "-13000", "请输入验证码");
            return;
        }

        // A six-character password passes and five characters fails. There is no upper bound and
        // no content check in this method.
        if (trade_password == null || trade_password.length() < 6) {
            failedHandler(listener, "-13000", "请输入6位以上密码");
            return;
        }

        // Reached only after all three checks pass. From here the outcome comes from the Api and
        // uses the payload-free success path.
        api.register(mobile, code, trade_password, pushId, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Same phone rule and six-character minimum as register, without the code check. On success
     * the unwrapped UserInfoBean is delivered, and a reply lacking it becomes the -13000 failure.
     */
    @Override
    public void login(String mobile, String password, String pushId, ActionCallbackListener<UserInfoBean> listener) {

        if (mobile == null || mobile.isEmpty() || mobile.length() != 11) {
            failedHandler(listener, "-13000", "请输入正确的手机号");
            return;
        }

        // A null password fails here before length() is evaluated, because of || short-circuiting.
        if (password == null || password.length() < 6) {
            failedHandler(listener, "-13000", "请输入6位以上密码");
            return;
        }


        api.login(mobile, password, pushId, new ApiCallBack<ApiResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfoBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * The token is not checked locally. The result is handled like login's, as a UserInfoBean on
     * success or a failure with the Api's code or -13000.
     */
    @Override
    public void authOneKey(String token, String pushId, ActionCallbackListener<UserInfoBean> listener) {
        api.authOneKey(token, pushId, new ApiCallBack<ApiResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfoBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Takes no arguments and delivers a UserInfoBean, using the same unwrapping and empty-payload
     * rule as login.
     */
    @Override
    public void getUserDetail(ActionCallbackListener<UserInfoBean> listener) {
        api.getUserDetail(new ApiCallBack<ApiResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserInfoBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Applies the 11-character phone check, then calls the Api with a literal 0 as its second
     * argument. This wrapper offers no way to pass a different value.
     */
    @Override
    public void resetPasswordCode(String mobile, ActionCallbackListener<Void> listener) {

        if (mobile == null || mobile.isEmpty() || mobile.length() != 11) {
            failedHandler(listener, "-13000", "请输入正确的手机号");
            return;
        }

        api.resetPasswordCode(mobile, 0, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Sends no phone number and takes no input. The reply body is ignored, and success arrives as
     * onSuccess(null).
     */
    @Override
    public void getPayPasswordCode(ActionCallbackListener<Void> listener) {
        api.getPayPasswordCode(new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Checks are for presence only. The phone must be 11 characters, and the code and new password
     * must be non-empty. Unlike register and login there is no six-character minimum, so a
     * one-character password is forwarded.
     */
    @Override
    public void resetPassword(String mobile, String code, String password, ActionCallbackListener<Void> listener) {

        if (mobile == null || mobile.isEmpty() || mobile.length() != 11) {
            failedHandler(listener, "-13000", "请输入正确的手机号");
            return;
        }

        if (code == null || code.isEmpty()) {
            failedHandler(listener, "-13000", "请输入验证码");
            return;
        }

        if (password == null || password.isEmpty()) {
            failedHandler(listener, "-13000", "请输入新密码");
            return;
        }

        api.resetPassword(mobile, code, password, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * All three values must be non-empty, checked in order with the first failure reported.
     * password and confirmPasswrod are not compared with each other here.
     */
    @Override
    public void setPayPassword(String code, String password, String confirmPasswrod, ActionCallbackListener<Void> listener) {

        if (code == null || code.isEmpty()) {
            failedHandler(listener, "-13000", "请输入验证码");
            return;
        }

        if (password == null || password.isEmpty()) {
            failedHandler(listener, "-13000", "请输入新密码");
            return;
        }

        if (confirmPasswrod == null || confirmPasswrod.isEmpty()) {
            failedHandler(listener, "-13000", "请输入确认密码");
            return;
        }

        api.setPayPassword(code, password, confirmPasswrod, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * The payload type GoodsAllBean comes from the com.zc.mychart.model package rather than this
     * app's bean package. This wrapper therefore depends on a type defined there.
     */
    @Override
    public void getAllList(ActionCallbackListener<List<GoodsAllBean>> listener) {
        api.getAllList(new ApiCallBack<ApiResponse<List<GoodsAllBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<GoodsAllBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Returns one WelfareTaskBean. A missing payload is turned into the -13000 failure rather than
     * delivered as null.
     */
    @Override
    public void getWelfareList(ActionCallbackListener<WelfareTaskBean> listener) {
        api.getWelfareList(new ApiCallBack<ApiResponse<WelfareTaskBean>>() {
            @Override
            public void onSuccess(ApiResponse<WelfareTaskBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Payload-free request. The listener gets onSuccess(null) for any successful reply, whatever
     * its content.
     */
    @Override
    public void signPost(ActionCallbackListener<Void> listener) {
        api.signPost(new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * list_id and tasks_id are forwarded as received, with no empty-string check.
     */
    @Override
    public void getTaskszIntegral(String list_id, String tasks_id, ActionCallbackListener<Void> listener) {
        api.getTaskszIntegral(list_id, tasks_id, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Takes no arguments. Success carries no data and is reported as onSuccess(null).
     */
    @Override
    public void takeMoneyGetCode(ActionCallbackListener<Void> listener) {
        api.takeMoneyGetCode(new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * amount is forwarded as a String without parsing or range checking, so non-numeric text
     * reaches the Api unchanged.
     */
    @Override
    public void takeMoneySubmit(String amount, String channel_id, String sms_code, ActionCallbackListener<Void> listener) {
        api.takeMoneySubmit(amount, channel_id, sms_code, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Single-object reply handled by successHandler. A missing TakeMoneyTipsBean is reported as
     * -13000.
     */
    @Override
    public void takeMoneyTips(ActionCallbackListener<TakeMoneyTipsBean> listener) {
        api.takeMoneyTips(new ApiCallBack<ApiResponse<TakeMoneyTipsBean>>() {
            @Override
            public void onSuccess(ApiResponse<TakeMoneyTipsBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Takes channel_id and a code. Nothing here checks that getUnbindCardCode was called
     * beforehand.
     */
    @Override
    public void unbindCard(String channel_id, String code, ActionCallbackListener<Void> listener) {
        api.unbindCard(channel_id, code, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * List reply. An empty list is delivered through onSuccess, and only a null list becomes
     * -13000.
     */
    @Override
    public void getIntegralTicketListData(ActionCallbackListener<List<IntegralTicketBean>> listener) {
        api.getIntegralTicketListData(new ApiCallBack<ApiResponse<List<IntegralTicketBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<IntegralTicketBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Three identifiers are forwarded as strings without local checks. The reply body is discarded
     * on success.
     */
    @Override
    public void userRechargeConfirm(String bind_card_id, String order_no, String code, ActionCallbackListener<Void> listener) {
        api.userRechargeConfirm(bind_card_id, order_no, code, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * list_id is forwarded unchanged. This is a payload-free success path.
     */
    @Override
    public void exchangeTicket(String list_id, ActionCallbackListener<Void> listener) {
        api.exchangeTicket(list_id, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * A missing sign list is reported as -13000, and an empty one as onSuccess with zero items.
     */
    @Override
    public void getSignDataList(ActionCallbackListener<List<SignBean>> listener) {
        api.getSignDataList(new ApiCallBack<ApiResponse<List<SignBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<SignBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }


    /**
     * Takes no arguments. Success carries no payload.
     */
    @Override
    public void getUnbindCardCode(ActionCallbackListener<Void> listener) {
        api.getUnbindCardCode(new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Returns the AddressBean list, with the same null-versus-empty rule as the other list
     * wrappers.
     */
    @Override
    public void getAddressList(ActionCallbackListener<List<AddressBean>> listener) {
        api.getAddressList(new ApiCallBack<ApiResponse<List<AddressBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<AddressBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Shares CreateShopProductBean with createProduct. The endpoint used depends only on which
     * method is called, not on the bean's content.
     */
    @Override
    public void createShopOrder(CreateShopProductBean bean, ActionCallbackListener<Void> listener) {
        api.createShopOrder(bean, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }


    /**
     * id is forwarded as is. The listener gets onSuccess(null) or the Api's error code.
     */
    @Override
    public void deleteAddress(String id, ActionCallbackListener<Void> listener) {
        api.deleteAddress(id, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }


    /**
     * The whole AddressBean is passed to the Api. No field is validated here.
     */
    @Override
    public void createAddress(AddressBean mAddressBean, ActionCallbackListener<Void> listener) {
        api.createAddress(mAddressBean, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Same bean type as createAddress but a different Api method. Choosing the wrong wrapper would
     * not be caught at compile time.
     */
    @Override
    public void editAddress(AddressBean mAddressBean, ActionCallbackListener<Void> listener) {
        api.editAddress(mAddressBean, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Counterpart of createShopOrder with the same argument type and a payload-free result.
     */
    @Override
    public void createProduct(CreateShopProductBean bean, ActionCallbackListener<Void> listener) {
        api.createProduct(bean, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Six strings are forwarded by position, in the order channel_id, card_no, phone, cert_no,
     * bank_code, card_user_name. The BindCardBean result is unwrapped by successHandler.
     */
    @Override
    public void bindCard(String channel_id, String card_no, String phone, String cert_no, String bank_code, String card_user_name, ActionCallbackListener<BindCardBean> listener) {
        api.bindCard(channel_id, card_no, phone, cert_no, bank_code, card_user_name, new ApiCallBack<ApiResponse<BindCardBean>>() {
            @Override
            public void onSuccess(ApiResponse<BindCardBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * base64Img is forwarded as a plain String with no size or format check. The other identifiers
     * pass through unchanged.
     */
    @Override
    public void confirmBindCard(String bind_card_id, String order_no, String check_rest, String sms_code, String base64Img, ActionCallbackListener<Void> listener) {
        api.confirmBindCard(bind_card_id, order_no, check_rest, sms_code, base64Img, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * transferType and page are forwarded unchanged. An empty page reaches onSuccess as an empty
     * list.
     */
    @Override
    public void getTransfeRecord(String transferType, int page, ActionCallbackListener<List<TransfeRecordBean>> listener) {
        api.getTransfeRecord(transferType, page, new ApiCallBack<ApiResponse<List<TransfeRecordBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<TransfeRecordBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Three filters go to the Api by position. month is a String and is not parsed or checked
     * here.
     */
    @Override
    public void getIntegralLog(String integral_type, String month, int page, ActionCallbackListener<List<IntegralRecordBean>> listener) {
        api.getIntegralLog(integral_type, month, page, new ApiCallBack<ApiResponse<List<IntegralRecordBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<IntegralRecordBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Paged message list using the usual null-versus-empty handling.
     */
    @Override
    public void getMsgList(int page, ActionCallbackListener<List<UserMessageBean>> listener) {
        api.getMsgList(page, new ApiCallBack<ApiResponse<List<UserMessageBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<UserMessageBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Paged experience log. A null list in the reply becomes the -13000 failure.
     */
    @Override
    public void getExperienceLog(int page, ActionCallbackListener<List<EXPRecordBean>> listener) {
        api.getExperienceLog(page, new ApiCallBack<ApiResponse<List<EXPRecordBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<EXPRecordBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * type comes before page, the same order as getTransfeRecord's arguments.
     */
    @Override
    public void getUserTicketList(String type, int page, ActionCallbackListener<List<TicketBean>> listener) {
        api.getUserTicketList(type, page, new ApiCallBack<ApiResponse<List<TicketBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<TicketBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * No-argument list fetch. The HeaderSelectBean list is delivered when present.
     */
    @Override
    public void getAvatarList(ActionCallbackListener<List<HeaderSelectBean>> listener) {
        api.getAvatarList(new ApiCallBack<ApiResponse<List<HeaderSelectBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<HeaderSelectBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * header_id is forwarded unchanged. Success carries no payload.
     */
    @Override
    public void editUserAvatar(String header_id, ActionCallbackListener<Void> listener) {
        api.editUserAvatar(header_id, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * nickName is not checked for null or emptiness, unlike the inputs of register and login.
     */
    @Override
    public void editUserNickName(String nickName, ActionCallbackListener<Void> listener) {
        api.editUserNickName(nickName, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }


    /**
     * status and orderType are both Strings, so swapping them compiles silently. page follows
     * them.
     */
    @Override
    public void getRetailOrderList(String status, String orderType, int page, ActionCallbackListener<List<RetailOrderBean>> listener) {
        api.getRetailOrderList(status, orderType, page, new ApiCallBack<ApiResponse<List<RetailOrderBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<RetailOrderBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Payload-free confirmation for a single order_id.
     */
    @Override
    public void confirmOrder(String order_id, ActionCallbackListener<Void> listener) {
        api.confirmOrder(order_id, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * page comes before userId here, while getFollowGreatPeopleInfo takes userId alone.
     */
    @Override
    public void getMyFollowOrder(int page, String userId, ActionCallbackListener<List<FollowOrderBean>> listener) {
        api.getMyFollowOrder(page, userId, new ApiCallBack<ApiResponse<List<FollowOrderBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<FollowOrderBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * The FollowUserBean is forwarded whole. Success is reported as onSuccess(null).
     */
    @Override
    public void followUser(FollowUserBean bean, ActionCallbackListener<Void> listener) {
        api.followUser(bean, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * type and page are both ints, so their order matters and is not enforced by the compiler.
     */
    @Override
    public void followList(int type, int page, ActionCallbackListener<List<FollowListBean>> listener) {
        api.followList(type, page, new ApiCallBack<ApiResponse<List<FollowListBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<FollowListBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * No-argument list fetch with the usual null-versus-empty handling.
     */
    @Override
    public void getRetailTicketList(ActionCallbackListener<List<RetailTicketBean>> listener) {
        api.getRetailTicketList(new ApiCallBack<ApiResponse<List<RetailTicketBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<RetailTicketBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * msgIds is a single String forwarded as is. Any joining of several ids happens before this
     * call.
     */
    @Override
    public void editPushMsg(String msgIds, ActionCallbackListener<Void> listener) {
        api.editPushMsg(msgIds, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Returns one FreshListBean per call. A reply without it is reported as the -13000 failure.
     */
    @Override
    public void loopPushList(ActionCallbackListener<FreshListBean> listener) {
        api.loopPushList(new ApiCallBack<ApiResponse<FreshListBean>>() {
            @Override
            public void onSuccess(ApiResponse<FreshListBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * id is forwarded unchanged. There is no local check, and success carries no payload.
     */
    @Override
    public void uploadPushId(String id, ActionCallbackListener<Void> listener) {
        api.uploadPushId(id, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * type is forwarded. A VersionBean is delivered only when the reply contains one.
     */
    @Override
    public void updateVersion(String type, ActionCallbackListener<VersionBean> listener) {
        api.updateVersion(type, new ApiCallBack<ApiResponse<VersionBean>>() {
            @Override
            public void onSuccess(ApiResponse<VersionBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * userId is forwarded unchanged. A missing FollowGreatPeopleInfo becomes the -13000 failure.
     */
    @Override
    public void getFollowGreatPeopleInfo(String userId, ActionCallbackListener<FollowGreatPeopleInfo> listener) {
        api.getFollowGreatPeopleInfo(userId, new ApiCallBack<ApiResponse<FollowGreatPeopleInfo>>() {
            @Override
            public void onSuccess(ApiResponse<FollowGreatPeopleInfo> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * The Api callback is typed directly on CalendarDetail, not ApiResponse, so there is no
     * envelope to unwrap. Whatever object arrives, null included, is posted straight to onSuccess,
     * and the -13000 empty-data failure never arises here.
     */
    @Override
    public void getCalendarDetail(String id, ActionCallbackListener<CalendarDetail> listener) {
        api.getCalendarDetail(id, new ApiCallBack<CalendarDetail>() {
            @Override
            public void onSuccess(CalendarDetail data) {
                // Posting through mHandler keeps this listener on the same thread as those served
                // by the private helpers.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(data);
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Single-object reply with the standard unwrapping and the -13000 failure for a missing
     * payload.
     */
    @Override
    public void getImportNoticeDialog(ActionCallbackListener<ImportDialogBean> listener) {
        api.getImportNoticeDialog(new ApiCallBack<ApiResponse<ImportDialogBean>>() {
            @Override
            public void onSuccess(ApiResponse<ImportDialogBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * id is forwarded as is. This is a payload-free success path.
     */
    @Override
    public void readNotice(String id, ActionCallbackListener<Void> listener) {
        api.readNotice(id, new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * A null red-bag list becomes the -13000 failure, and an empty one is a success.
     */
    @Override
    public void getRedBagList(ActionCallbackListener<List<RedBagBean>> listener) {
        api.getRedBagList(new ApiCallBack<ApiResponse<List<RedBagBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<RedBagBean>> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * No arguments and no payload. The listener learns only success or the Api's error.
     */
    @Override
    public void drawRedBag(ActionCallbackListener<Void> listener) {
        api.drawRedBag(new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Shares TurnCardBean with drawTurnCard, so one listener type can serve both calls.
     */
    @Override
    public void getTurnCardList(ActionCallbackListener<TurnCardBean> listener) {
        api.getTurnCardList(new ApiCallBack<ApiResponse<TurnCardBean>>() {
            @Override
            public void onSuccess(ApiResponse<TurnCardBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * Unlike most action calls here, the result carries a payload. A reply without a TurnCardBean
     * is reported as -13000 rather than as success.
     */
    @Override
    public void drawTurnCard(ActionCallbackListener<TurnCardBean> listener) {
        api.drawTurnCard(new ApiCallBack<ApiResponse<TurnCardBean>>() {
            @Override
            public void onSuccess(ApiResponse<TurnCardBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    @Override
    public void adPost(ActionCallbackListener<Void> listener) {
        // Logged with the tag appdev before the Api call, so the entry appears even when the
        // request later fails.
        LogUtil.e("appdev", "推广上报到请求");
        api.adPost(new ApiCallBack<ApiResponse<Void>>() {
            @Override
            public void onSuccess(ApiResponse<Void> data) {
                successNullHandler(listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }


    /**
     * Like getCalendarDetail, the reply is a bare list with no envelope. It is posted to onSuccess
     * without null or size checks, so an empty list and a null list both arrive as success.
     */
    @Override
    public void getCalendarData(String date, ActionCallbackListener<List<CalendarBean>> listener) {
        api.getCalendarData(date, new ApiCallBack<List<CalendarBean>>() {
            @Override
            public void onSuccess(List<CalendarBean> data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(data);
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * type is forwarded unchanged. The HomeData payload is unwrapped by successHandler.
     */
    @Override
    public void getHomeData(String type, ActionCallbackListener<HomeData> listener) {
        api.getHomeData(type, new ApiCallBack<ApiResponse<HomeData>>() {
            @Override
            public void onSuccess(ApiResponse<HomeData> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }


    /**
     * Takes no arguments. A UserBalanceBean is delivered, or -13000 when the reply lacks one.
     */
    @Override
    public void getUserBalance(ActionCallbackListener<UserBalanceBean> listener) {
        api.getUserBalance(new ApiCallBack<ApiResponse<UserBalanceBean>>() {
            @Override
            public void onSuccess(ApiResponse<UserBalanceBean> data) {
                successHandler(data, listener);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(listener, errorCode, message);
            }
        });
    }

    /**
     * The reply is a bare list with no ApiResponse, and the check is stricter than
     * successHandler's. A null list and an empty list both become the -13000 failure, so onSuccess
     * always gets at least one item. For example, a reply of [] yields onFailure("-13000", …).
     */
    @Override
    public void getHomeNews(ActionCallbackListener<List<HomeHotBean>> callBack) {
        api.getHomeNews(new ApiCallBack<List<HomeHotBean>>() {
            @Override
            public void onSuccess(List<HomeHotBean> data) {
                if (data != null && data.size() > 0) {
                    // Posted directly instead of through successHandler, because there is no
                    // ApiResponse to unwrap.
                    mHandler.post(() -> callBack.onSuccess(data));
                } else {
                    failedHandler(callBack, "-13000", "暂无数据");
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(callBack, errorCode, message);
            }
        });
    }

    /**
     * Same empty-list rule as getHomeNews. tag is forwarded unchanged.
     */
    @Override
    public void getTagNews(String tag, ActionCallbackListener<List<HomeHotBean>> callBack) {
        api.getTagNews(tag, new ApiCallBack<List<HomeHotBean>>() {
            @Override
            public void onSuccess(List<HomeHotBean> data) {
                if (data != null && data.size() > 0) {
                    mHandler.post(() -> callBack.onSuccess(data));
                } else {
                    failedHandler(callBack, "-13000", "暂无数据");
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(callBack, errorCode, message);
            }
        });
    }

    /**
     * Payload is a list of strings. A size of zero counts as a failure, just as for the news
     * lists.
     */
    @Override
    public void getHotTagList(ActionCallbackListener<List<String>> callBack) {
        api.getHotTagList(new ApiCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                if (data != null && data.size() > 0) {
                    mHandler.post(() -> callBack.onSuccess(data));
                } else {
                    failedHandler(callBack, "-13000", "暂无数据");
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(callBack, errorCode, message);
            }
        });
    }

    /**
     * Same shape as getHomeNews. Only a list with at least one item reaches onSuccess.
     */
    @Override
    public void getLatestNews(ActionCallbackListener<List<HomeHotBean>> callBack) {
        api.getLatestNews(new ApiCallBack<List<HomeHotBean>>() {
            @Override
            public void onSuccess(List<HomeHotBean> data) {
                if (data != null && data.size() > 0) {
                    mHandler.post(() -> callBack.onSuccess(data));
                } else {
                    failedHandler(callBack, "-13000", "暂无数据");
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(callBack, errorCode, message);
            }
        });
    }

    /**
     * The Api callback is typed on Void directly, with no envelope. Any successful reply is
     * reported as onSuccess(null).
     */
    @Override
    public void toFeedBack(String content, ActionCallbackListener<Void> callBack) {
        api.toFeedBack(content, new ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                successNullHandler(callBack);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(callBack, errorCode, message);
            }
        });
    }

    /**
     * Back to the ApiResponse envelope. An empty activity list is delivered as success, unlike the
     * news methods above, which reject empty lists.
     */
    @Override
    public void getActivitys(ActionCallbackListener<List<ActivityBean>> callBack) {
        api.getActivitys(new ApiCallBack<ApiResponse<List<ActivityBean>>>() {

            @Override
            public void onSuccess(ApiResponse<List<ActivityBean>> data) {
                successHandler(data, callBack);
            }

            @Override
            public void onFailure(String errorCode, String message) {
                failedHandler(callBack, errorCode, message);
            }
        });
    }

    /**
     * Takes the raw listener type, so listeners of any payload type can use it, and onSuccess
     * always receives null. The listener must be non-null, since it is dereferenced later on the
     * handler thread.
     */
    private void successNullHandler(ActionCallbackListener listener) {
        mHandler.post(() -> listener.onSuccess(null));
    }

    /**
     * Delivers data.getData() only when both the reply and its payload are non-null. Otherwise it
     * reports "-13000" with the no-data message. For example, a reply whose data field is an empty
     * list passes, while a null data field fails.
     */
    private void successHandler(ApiResponse data, ActionCallbackListener listener) {
        if (data != null && data.getData() != null) {
            // getData() is called again inside the lambda when the post runs, so the value
            // delivered is whatever it returns at that moment.
            mHandler.post(() -> listener.onSuccess(data.getData()));
        } else {
            failedHandler(listener, "-13000", "暂无数据");
        }
    }

    /**
     * Used for Api errors, local input rejections and missing payloads alike, so listeners can
     * tell these apart only by the code. -13000 is the value this class uses for its own checks.
     * Posting keeps failures on mHandler's thread like successes.
     */
    private void failedHandler(ActionCallbackListener listener, String errorCode, String message) {
        mHandler.post(() -> listener.onFailure(errorCode, message));
    }


}
