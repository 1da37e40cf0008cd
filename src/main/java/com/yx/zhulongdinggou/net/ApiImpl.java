/*
 * Asynchronous client for the app's server and a few outside news and calendar feeds, implementing
 * the Api interface. Each endpoint method copies its arguments into a parameter map, hands it with
 * a server path to the shared OkHttpEngine, and in the engine's string callback turns the JSON
 * body into the typed value passed to the caller's ApiCallBack. Most responses are decoded with
 * Gson into an ApiResponse wrapper, while calls typed ApiResponse<Void> skip the body and report
 * success with null. Engine failures are forwarded unchanged, and most methods turn an exception
 * thrown while starting a request into code "-13000". The calendar and news methods call absolute
 * addresses and unwrap nested JSON themselves, returning bare lists or beans with no wrapper.
 */
package com.yx.zhulongdinggou.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.yx.zhulongdinggou.utils.DataUtils;
import com.zc.mychart.model.GoodsAllBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No method returns a result directly: each one starts a request and returns, and the outcome
 * arrives later through exactly one of the callback's two methods, or through neither in the
 * calendar cases noted below. The three fields are set once in the constructor and shared by every
 * request.
 */
public class ApiImpl implements Api {
    /**
     * Obtained through getInstance, so every ApiImpl built from any context sends through the same
     * engine. Relative server paths, absolute GET addresses and the news POSTs all go through it.
     */
    private OkHttpEngine mOkHttpEngine;
    /**
     * One Gson is reused by every response callback. Gson instances are thread-safe, so several
     * responses can be decoded at once without a lock.
     */
    private Gson mGson;
    /**
     * Read only by register, which passes it to DataUtils to get the OAID sent with the sign-up
     * request.
     */
    private Context mContext;

    /**
     * Nothing is sent here. The engine is looked up, a Gson is created and the context is kept, so
     * building an instance has no network cost.
     */
    public ApiImpl(Context context) {
        mOkHttpEngine = OkHttpEngine.getInstance(context);
        mGson = new Gson();
        mContext = context;
    }

    /**
     * Sends cert_no and user_name and decodes the reply as ApiResponse<TxLiveTokenBean>. The map
     * is built before the try, so the guard covers only the postAsync call. The same wrap, decode
     * and forward pattern is repeated by every wrapped endpoint below.
     */
    @Override
    public void getTxLiveSdk(String cert_no, String user_name, ApiCallBack<ApiResponse<TxLiveTokenBean>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("cert_no", cert_no);
        map.put("user_name", user_name);
        try {
            mOkHttpEngine.postAsync(map, "user/getAdvFaceId", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // The anonymous TypeToken subclass keeps the full generic type, which erasure
                    // would otherwise drop. With ApiResponse.class alone, Gson would fill the
                    // payload with a generic map instead of a TxLiveTokenBean.
                    Type type = new TypeToken<ApiResponse<TxLiveTokenBean>>() {
                    }.getType();
                    // Decoding runs inside the callback, after getTxLiveSdk has returned. A
                    // malformed body that makes fromJson throw is therefore outside the
                    // surrounding try and never becomes an onFailure call here.
                    ApiResponse<TxLiveTokenBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    // Error code and message come from the engine as they are. This class adds no
                    // mapping or retry of its own.
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown synchronously while postAsync starts the request land here.
            // They are reported with the local code "-13000" and a fixed retry message, and the
            // stack trace is printed. Every wrapped endpoint in this class repeats this catch.
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Takes no arguments and passes null instead of a parameter map; how a null map is sent is up
     * to the engine. The reply is decoded as ApiResponse<CredentialBean>.
     */
    @Override
    public void getCosUpload(ApiCallBack<ApiResponse<CredentialBean>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "cos/credential", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<CredentialBean>>() {
                    }.getType();
                    ApiResponse<CredentialBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    @Override
    public void getBankList(String tcId, ApiCallBack<ApiResponse<List<BankListBean>>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("tcId", tcId);
            mOkHttpEngine.postAsync(map, "user/bank_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<BankListBean>>>() {
                    }.getType();
                    ApiResponse<List<BankListBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends the type string and decodes a list of ImageItemBean.
     */
    @Override
    public void getBanner(String type, ApiCallBack<ApiResponse<List<ImageItemBean>>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            mOkHttpEngine.postAsync(map, "index/static_html", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // This local Type named type hides the String parameter of the same name
                    // inside onSuccess. The parameter has already been copied into the map, so the
                    // request is unaffected, but code added inside this callback sees the Type,
                    // not the String.
                    Type type = new TypeToken<ApiResponse<List<ImageItemBean>>>() {
                    }.getType();
                    ApiResponse<List<ImageItemBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends only the mobile number. On success the caller gets null, because there is no payload
     * to decode.
     */
    @Override
    public void getRegisterCode(String mobile, ApiCallBack<ApiResponse<Void>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            mOkHttpEngine.postAsync(map, "index/sys_reg_code", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // The body is never parsed, so any fields the server returns are dropped.
                    // Callers must not dereference the argument of onSuccess. Every
                    // ApiResponse<Void> endpoint below behaves the same way.
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The trade_password argument goes out under the key "password" and pushId under "push_id".
     * login uses "pushId" instead, so the two key spellings must not be merged.
     */
    @Override
    public void register(String mobile, String code, String trade_password, String pushId, ApiCallBack<ApiResponse<Void>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            map.put("password", trade_password);
            map.put("push_id", pushId);
            // The OAID is fetched on the calling thread before the request starts. This is the
            // only place the stored context is used.
            map.put("oaid", DataUtils.getOAID(mContext));
            mOkHttpEngine.postAsync(map, "index/sys_user_reg", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends mobile, password and pushId and decodes the account as ApiResponse<UserInfoBean>. The
     * caller gets the same bean type that authOneKey and getUserDetail return.
     */
    @Override
    public void login(String mobile, String password, String pushId, ApiCallBack<ApiResponse<UserInfoBean>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("password", password);
            map.put("pushId", pushId);
            mOkHttpEngine.postAsync(map, "index/sys_login", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<UserInfoBean>>() {
                    }.getType();
                    ApiResponse<UserInfoBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The token argument is sent under the key "accessToken" together with pushId. The reply
     * decodes to the same UserInfoBean as a password login.
     */
    @Override
    public void authOneKey(String token, String pushId, ApiCallBack<ApiResponse<UserInfoBean>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("accessToken", token);
            map.put("pushId", pushId);
            mOkHttpEngine.postAsync(map, "index/quick_login", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<UserInfoBean>>() {
                    }.getType();
                    ApiResponse<UserInfoBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty map, unlike the no-argument endpoints that pass null, and decodes the current
     * account as UserInfoBean.
     */
    @Override
    public void getUserDetail(ApiCallBack<ApiResponse<UserInfoBean>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            mOkHttpEngine.postAsync(map, "user/get_account", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<UserInfoBean>>() {
                    }.getType();
                    ApiResponse<UserInfoBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The int type is turned into a string by concatenation, so 2 is sent as "2". Other int
     * parameters in this class, such as page, are boxed and sent as Integer.
     */
    @Override
    public void resetPasswordCode(String mobile, int type, ApiCallBack<ApiResponse<Void>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("type", type + "");
            mOkHttpEngine.postAsync(map, "index/sys_reset_password_code", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty map and reports only success or failure. It pairs with setPayPassword, which
     * sends the captcha the user received.
     */
    @Override
    public void getPayPasswordCode(ApiCallBack<ApiResponse<Void>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            mOkHttpEngine.postAsync(map, "user/fundPwdCaptcha", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends mobile, code and the new password. The result carries no data, so the caller learns
     * only that the call succeeded.
     */
    @Override
    public void resetPassword(String mobile, String code, String password, ApiCallBack<ApiResponse<Void>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            map.put("password", password);
            mOkHttpEngine.postAsync(map, "index/sys_reset_password", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The password and its confirmation are both sent, under "fundPwd" and "confirmFundPwd".
     * Nothing here compares them before sending; the code goes out as "captcha".
     */
    @Override
    public void setPayPassword(String code, String password, String confirmPasswrod, ApiCallBack<ApiResponse<Void>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("captcha", code);
            map.put("fundPwd", password);
            map.put("confirmFundPwd", confirmPasswrod);
            mOkHttpEngine.postAsync(map, "user/fundPwd", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty map and decodes a list of GoodsAllBean. That type comes from the chart
     * module's model package, not this app's bean package.
     */
    @Override
    public void getAllList(ApiCallBack<ApiResponse<List<GoodsAllBean>>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            mOkHttpEngine.postAsync(map, "index/goods_all_now", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<GoodsAllBean>>>() {
                    }.getType();
                    ApiResponse<List<GoodsAllBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes a list of NewsNoticeBean.
     */
    @Override
    public void getNewNoticeList(ApiCallBack<ApiResponse<List<NewsNoticeBean>>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "index/news_list_notice", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<NewsNoticeBean>>>() {
                    }.getType();
                    ApiResponse<List<NewsNoticeBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes a single ImportantBean rather than a list.
     */
    @Override
    public void getImportant(ApiCallBack<ApiResponse<ImportantBean>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "index/important_data", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<ImportantBean>>() {
                    }.getType();
                    ApiResponse<ImportantBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes a list of SellOrderInfoBean.
     */
    @Override
    public void getOrderSquare(ApiCallBack<ApiResponse<List<SellOrderInfoBean>>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "index/order_profit", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<SellOrderInfoBean>>>() {
                    }.getType();
                    ApiResponse<List<SellOrderInfoBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * page is boxed as an Integer; the numbering base is defined by the server. The reply is a
     * list of ShopGoodsListBean.
     */
    @Override
    public void getRetailGoods(int page, ApiCallBack<ApiResponse<List<ShopGoodsListBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        try {
            mOkHttpEngine.postAsync(map, "index/retail_goods", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<ShopGoodsListBean>>>() {
                    }.getType();
                    ApiResponse<List<ShopGoodsListBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The two booleans are boxed as Boolean and the strings are placed as given, so a null
     * contract or level is put into the map as a null value. How the engine encodes those values
     * is its concern. The reply is a list of FollowOrderBean.
     */
    @Override
    public void getFollowList(int page, boolean openTime, String contract, boolean follow, String level, ApiCallBack<ApiResponse<List<FollowOrderBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("openTime", openTime);
        map.put("contract", contract);
        map.put("follow", follow);
        map.put("level", level);
        try {
            mOkHttpEngine.postAsync(map, "index/arena_order_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<FollowOrderBean>>>() {
                    }.getType();
                    ApiResponse<List<FollowOrderBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty map and decodes a list of GifBean.
     */
    @Override
    public void getGifList(ApiCallBack<ApiResponse<List<GifBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            mOkHttpEngine.postAsync(map, "index/gif_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<GifBean>>>() {
                    }.getType();
                    ApiResponse<List<GifBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends pro_code and type and returns the series as a list of lists of numbers.
     */
    @Override
    public void getKMap(String pro_code, String type, ApiCallBack<ApiResponse<List<List<Double>>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pro_code", pro_code);
        map.put("type", type);
        try {
            mOkHttpEngine.postAsync(map, "index/k_map", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // The token asks for List<List<Object>> while the variable is declared with
                    // Double elements. The assignment compiles because a Type carries no
                    // compile-time generic check. Under Gson's default settings, JSON numbers read
                    // into Object come back as Double, which is what callers reading the inner
                    // lists as Double depend on.
                    Type type = new TypeToken<ApiResponse<List<List<Object>>>>() {
                    }.getType();
                    ApiResponse<List<List<Double>>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes one RechargeSettingBean.
     */
    @Override
    public void getPayList(ApiCallBack<ApiResponse<RechargeSettingBean>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "user/pay_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<RechargeSettingBean>>() {
                    }.getType();
                    ApiResponse<RechargeSettingBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends channel_id and decodes one UserBankCardBean, which is an object, not a list.
     */
    @Override
    public void getCardList(String channel_id, ApiCallBack<ApiResponse<UserBankCardBean>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel_id", channel_id);
        try {
            mOkHttpEngine.postAsync(map, "user/card_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<UserBankCardBean>>() {
                    }.getType();
                    ApiResponse<UserBankCardBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Uses the same path as the seven-argument userSaving overload below, but sends only code and
     * amount, boxed as Integer rather than as strings.
     */
    @Override
    public void userSaving(int code, int amount, ApiCallBack<ApiResponse<RechargeBean>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("amount", amount);
        try {
            mOkHttpEngine.postAsync(map, "user/user_saving", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<RechargeBean>>() {
                    }.getType();
                    ApiResponse<RechargeBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends the back and front values and decodes a UserIdCardBean. uploadCertConfirm takes a
     * request_id and a name, which the caller supplies.
     */
    @Override
    public void uploadCert(String back, String front, ApiCallBack<ApiResponse<UserIdCardBean>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("back", back);
        map.put("front", front);
        try {
            mOkHttpEngine.postAsync(map, "user/upload_cert_ocr", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<UserIdCardBean>>() {
                    }.getType();
                    ApiResponse<UserIdCardBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends name and request_id and reports success with null.
     */
    @Override
    public void uploadCertConfirm(String name, String request_id, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("request_id", request_id);
        try {
            mOkHttpEngine.postAsync(map, "user/upload_cert_confirm", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Flattens an OrderInfoBean into request fields. Most values are turned into strings, and
     * empty follow references are replaced with "0". The reply decodes to CreateOrderResultBean.
     */
    @Override
    public void createPro(OrderInfoBean order, ApiCallBack<ApiResponse<CreateOrderResultBean>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // goods_id is copied as it is held, while the next five fields are turned into strings.
        map.put("goods_id", order.goods_id);
        map.put("trade_type", order.trade_type + "");
        // Concatenation turns any field type into text, so an amount of 100 goes out as "100". A
        // null object field would go out as the text "null".
        map.put("amount", order.amount + "");
        map.put("use_ticket", order.use_ticket + "");
        map.put("target_profit", order.target_profit + "");
        map.put("stop_loss", order.stop_loss + "");
        // isFirst keeps whatever type the bean holds, unlike the neighbouring fields.
        map.put("is_first", order.isFirst);
        // TextUtils.isEmpty is true for both null and "", so an order not opened from a followed
        // order sends "0". For example, a null follow_order_id is sent as "0".
        map.put("follow_order_id", TextUtils.isEmpty(order.follow_order_id) ? "0" : order.follow_order_id);
        // The follow_user_id value comes from the bean's user_id field. An empty or null user_id
        // is sent as "0", the same default as the follow order id.
        map.put("follow_user_id", !TextUtils.isEmpty(order.user_id) ? order.user_id : "0");
        try {
            mOkHttpEngine.postAsync(map, "order/create_pro", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<CreateOrderResultBean>>() {
                    }.getType();
                    ApiResponse<CreateOrderResultBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes the held orders as a list of OrderInfoBean.
     */
    @Override
    public void getHoldOrderList(ApiCallBack<ApiResponse<List<OrderInfoBean>>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "order/user_no_manual_order", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<OrderInfoBean>>>() {
                    }.getType();
                    ApiResponse<List<OrderInfoBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends the page number and decodes past orders into the same OrderInfoBean list type that
     * getHoldOrderList uses.
     */
    @Override
    public void getHistoryOrderList(int page, ApiCallBack<ApiResponse<List<OrderInfoBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        try {
            mOkHttpEngine.postAsync(map, "order/order_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<OrderInfoBean>>>() {
                    }.getType();
                    ApiResponse<List<OrderInfoBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends only order_id and reports success with null. Nothing in this class refreshes order
     * lists afterwards.
     */
    @Override
    public void sellOrder(String order_id, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        try {
            mOkHttpEngine.postAsync(map, "order/manual_liqui", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * target_profit and stop_loss are boxed as Integer here, whereas createPro sends the
     * same-named fields as strings.
     */
    @Override
    public void editOrderInfo(String order_id, int target_profit, int stop_loss, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("target_profit", target_profit);
        map.put("stop_loss", stop_loss);
        try {
            mOkHttpEngine.postAsync(map, "order/set_order_price", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes a list of InvestSchoolGroupBean.
     */
    @Override
    public void getInvestSchoolList(ApiCallBack<ApiResponse<List<InvestSchoolGroupBean>>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "index/new_user_ask", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<InvestSchoolGroupBean>>>() {
                    }.getType();
                    ApiResponse<List<InvestSchoolGroupBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends goods_id and the int sceneType, boxed as Integer, and decodes one GoodsTicketInfoBean.
     */
    @Override
    public void getRetailTicket(String goods_id, int sceneType, ApiCallBack<ApiResponse<GoodsTicketInfoBean>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("sceneType", sceneType);
        try {
            mOkHttpEngine.postAsync(map, "user/usable_coupon", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<GoodsTicketInfoBean>>() {
                    }.getType();
                    ApiResponse<GoodsTicketInfoBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty map and decodes a single WelfareTaskBean.
     */
    @Override
    public void getWelfareList(ApiCallBack<ApiResponse<WelfareTaskBean>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            mOkHttpEngine.postAsync(map, "task/tasks_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<WelfareTaskBean>>() {
                    }.getType();
                    ApiResponse<WelfareTaskBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map. Success carries no data, so the caller has to reload the sign-in
     * list, for example with getSignDataList, to see the change.
     */
    @Override
    public void signPost(ApiCallBack<ApiResponse<Void>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "task/sign_click_post", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The list_id argument is sent as "id" and tasks_id as "taskId". The two keys follow different
     * naming styles, so both must be kept as they are.
     */
    @Override
    public void getTaskszIntegral(String list_id, String tasks_id, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", list_id);
        map.put("taskId", tasks_id);
        try {
            mOkHttpEngine.postAsync(map, "task/tasks_post", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and reports only success or failure.
     */
    @Override
    public void takeMoneyGetCode(ApiCallBack<ApiResponse<Void>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "user/withdraw_code", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The third argument, named sms_code, is sent under the key "fundPwd". The amount is sent as a
     * string, exactly as the caller passed it.
     */
    @Override
    public void takeMoneySubmit(String amount, String channel_id, String sms_code, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("channel_id", channel_id);
        map.put("fundPwd", sms_code);
        try {
            mOkHttpEngine.postAsync(map, "user/fundPwd/user_withdraw", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty map and decodes one TakeMoneyTipsBean.
     */
    @Override
    public void takeMoneyTips(ApiCallBack<ApiResponse<TakeMoneyTipsBean>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            mOkHttpEngine.postAsync(map, "index/withdrawal", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<TakeMoneyTipsBean>>() {
                    }.getType();
                    ApiResponse<TakeMoneyTipsBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The code argument is sent under "sms_code", along with channel_id. The reply carries no
     * data.
     */
    @Override
    public void unbindCard(String channel_id, String code, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel_id", channel_id);
        map.put("sms_code", code);
        try {
            mOkHttpEngine.postAsync(map, "user/unbind_card", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends the confirmation for a recharge started by userSaving, using the order_no that call
     * returned along with the code.
     */
    @Override
    public void userRechargeConfirm(String bind_card_id, String order_no, String code, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // A null or empty bind_card_id is sent as "", so the key is always present with a non-null
        // value.
        map.put("bind_card_id", TextUtils.isEmpty(bind_card_id) ? "" : bind_card_id);
        map.put("order_no", order_no);
        map.put("code", code);
        try {
            mOkHttpEngine.postAsync(map, "user/user_saving_confirm", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Uses the same path as the two-int overload but sends full card details, all as strings.
     */
    @Override
    public void userSaving(String code, String amount, String card_no, String phone, String card_user_name, String cert_no, String bank, ApiCallBack<ApiResponse<RechargeBean>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("amount", amount);
        map.put("card_no", card_no);
        map.put("phone", phone);
        map.put("card_user_name", card_user_name);
        map.put("cert_no", cert_no);
        // A null bank becomes "", like bind_card_id in userRechargeConfirm. The other six values
        // are placed as given.
        map.put("bank", TextUtils.isEmpty(bank) ? "" : bank);
        try {
            mOkHttpEngine.postAsync(map, "user/user_saving", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<RechargeBean>>() {
                    }.getType();
                    ApiResponse<RechargeBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty map and decodes a list of IntegralTicketBean.
     */
    @Override
    public void getIntegralTicketListData(ApiCallBack<ApiResponse<List<IntegralTicketBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            mOkHttpEngine.postAsync(map, "user/integral_ticket_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<IntegralTicketBean>>>() {
                    }.getType();
                    ApiResponse<List<IntegralTicketBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The list_id argument is sent under "id". The reply carries no data.
     */
    @Override
    public void exchangeTicket(String list_id, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", list_id);
        try {
            mOkHttpEngine.postAsync(map, "user/integral_ticket", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty map and decodes a list of SignBean.
     */
    @Override
    public void getSignDataList(ApiCallBack<ApiResponse<List<SignBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            mOkHttpEngine.postAsync(map, "task/sign_click_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<SignBean>>>() {
                    }.getType();
                    ApiResponse<List<SignBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    // "-400" has already cleared the session (OkHttpEngine), so it is passed on
                    // like any failure rather than posted again without a token.
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty map. The code it triggers is what unbindCard later sends as "sms_code".
     */
    @Override
    public void getUnbindCardCode(ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            mOkHttpEngine.postAsync(map, "user/unbind_card_sms", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    // "-400" has already cleared the session (OkHttpEngine), so it is passed on
                    // like any failure rather than posted again without a token.
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes a list of AddressBean.
     */
    @Override
    public void getAddressList(ApiCallBack<ApiResponse<List<AddressBean>>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "address/list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<AddressBean>>>() {
                    }.getType();
                    ApiResponse<List<AddressBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }


    /**
     * Sends amount, address_id, goods_id and couponId from the bean, each as held. createProduct
     * sends the same bean shape with order_id in place of goods_id.
     */
    @Override
    public void createShopOrder(CreateShopProductBean bean, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", bean.amount);
        map.put("address_id", bean.address_id);
        map.put("goods_id", bean.goods_id);
        map.put("couponId", bean.couponId);
        try {
            mOkHttpEngine.postAsync(map, "order/create_retail", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends only the address id and reports success with null.
     */
    @Override
    public void deleteAddress(String id, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        try {
            mOkHttpEngine.postAsync(map, "address/delete", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends the six address fields but no id, which is the only difference from editAddress. A
     * field added to one method has to be added to the other.
     */
    @Override
    public void createAddress(AddressBean mAddressBean, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", mAddressBean.code);
        map.put("mobile", mAddressBean.mobile);
        map.put("region", mAddressBean.region);
        map.put("name", mAddressBean.name);
        map.put("is_default", mAddressBean.is_default);
        map.put("address", mAddressBean.address);
        try {
            mOkHttpEngine.postAsync(map, "address/create", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends the same six fields as createAddress plus the bean's id, which identifies the address
     * being edited.
     */
    @Override
    public void editAddress(AddressBean mAddressBean, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", mAddressBean.code);
        map.put("mobile", mAddressBean.mobile);
        map.put("region", mAddressBean.region);
        map.put("name", mAddressBean.name);
        map.put("is_default", mAddressBean.is_default);
        map.put("address", mAddressBean.address);
        map.put("id", mAddressBean.id);
        try {
            mOkHttpEngine.postAsync(map, "address/edit", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Same bean and field set as createShopOrder, except that order_id is sent where
     * createShopOrder sends goods_id.
     */
    @Override
    public void createProduct(CreateShopProductBean bean, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", bean.amount);
        map.put("address_id", bean.address_id);
        map.put("order_id", bean.order_id);
        map.put("couponId", bean.couponId);
        try {
            mOkHttpEngine.postAsync(map, "order/create_product", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends six card and holder fields as given and decodes a BindCardBean. confirmBindCard takes
     * a bind_card_id and order_no, which the caller supplies.
     */
    @Override
    public void bindCard(String channel_id, String card_no, String phone, String cert_no, String bank_code, String card_user_name, ApiCallBack<ApiResponse<BindCardBean>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel_id", channel_id);
        map.put("card_no", card_no);
        map.put("phone", phone);
        map.put("cert_no", cert_no);
        map.put("bank_code", bank_code);
        map.put("card_user_name", card_user_name);
        try {
            mOkHttpEngine.postAsync(map, "user/bind_card", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<BindCardBean>>() {
                    }.getType();
                    ApiResponse<BindCardBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * base64Img is placed in the map as one string, so the whole encoded image travels in the
     * request body with the other fields.
     */
    @Override
    public void confirmBindCard(String bind_card_id, String order_no, String check_rest, String sms_code, String base64Img, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bind_card_id", bind_card_id);
        map.put("order_no", order_no);
        map.put("check_rest", check_rest);
        map.put("sms_code", sms_code);
        map.put("base64Img", base64Img);
        try {
            mOkHttpEngine.postAsync(map, "user/bind_card_confirm", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends the page and transferType and decodes a list of TransfeRecordBean.
     */
    @Override
    public void getTransfeRecord(String transferType, int page, ApiCallBack<ApiResponse<List<TransfeRecordBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("transferType", transferType);
        try {
            mOkHttpEngine.postAsync(map, "user/transfer_record", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<TransfeRecordBean>>>() {
                    }.getType();
                    ApiResponse<List<TransfeRecordBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * page_count is fixed at 10, so each page holds at most ten log entries. The month and
     * integral_type filters are sent as given.
     */
    @Override
    public void getIntegralLog(String integral_type, String month, int page, ApiCallBack<ApiResponse<List<IntegralRecordBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("month", month);
        map.put("integral_type", integral_type);
        map.put("page_count", 10);
        try {
            mOkHttpEngine.postAsync(map, "user/integral_log", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<IntegralRecordBean>>>() {
                    }.getType();
                    ApiResponse<List<IntegralRecordBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends only the page, with no page_count, so the page size is the server's default, unlike
     * the log and ticket lists nearby.
     */
    @Override
    public void getMsgList(int page, ApiCallBack<ApiResponse<List<UserMessageBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        try {
            mOkHttpEngine.postAsync(map, "user/msg_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<UserMessageBean>>>() {
                    }.getType();
                    ApiResponse<List<UserMessageBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Like getIntegralLog, this asks for pages of 10 entries, but with no month or type filter.
     */
    @Override
    public void getExperienceLog(int page, ApiCallBack<ApiResponse<List<EXPRecordBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_count", 10);
        try {
            mOkHttpEngine.postAsync(map, "user/experience_log", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<EXPRecordBean>>>() {
                    }.getType();
                    ApiResponse<List<EXPRecordBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends type, page and a fixed page_count of 10. As in getBanner, the callback's local Type
     * variable hides the String parameter of the same name.
     */
    @Override
    public void getUserTicketList(String type, int page, ApiCallBack<ApiResponse<List<TicketBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type", type);
        map.put("page_count", 10);
        try {
            mOkHttpEngine.postAsync(map, "user/user_ticket", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<TicketBean>>>() {
                    }.getType();
                    ApiResponse<List<TicketBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty map and decodes a list of HeaderSelectBean.
     */
    @Override
    public void getAvatarList(ApiCallBack<ApiResponse<List<HeaderSelectBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            mOkHttpEngine.postAsync(map, "user/avatar_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<HeaderSelectBean>>>() {
                    }.getType();
                    ApiResponse<List<HeaderSelectBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends header_id, which the caller takes from a bean returned by getAvatarList, and reports
     * success with null.
     */
    @Override
    public void editUserAvatar(String header_id, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("header_id", header_id);
        try {
            mOkHttpEngine.postAsync(map, "user/edit_user_avatar", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends the nickname as given. Any length or content check happens outside this class.
     */
    @Override
    public void editUserNickName(String nickname, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);
        try {
            mOkHttpEngine.postAsync(map, "user/edit_user_nickname", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends status, orderType and page and decodes a list of RetailOrderBean.
     */
    @Override
    public void getRetailOrderList(String status, String orderType, int page, ApiCallBack<ApiResponse<List<RetailOrderBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("orderType", orderType);
        map.put("page", page);
        try {
            mOkHttpEngine.postAsync(map, "order/retail_order", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<RetailOrderBean>>>() {
                    }.getType();
                    ApiResponse<List<RetailOrderBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends order_id and reports success with null.
     */
    @Override
    public void confirmOrder(String order_id, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        try {
            mOkHttpEngine.postAsync(map, "order/confirm_product", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * hold is always sent as true, so this method has no way to ask for anything other than held
     * follow orders. It sends userId and page with it.
     */
    @Override
    public void getMyFollowOrder(int page, String userId, ApiCallBack<ApiResponse<List<FollowOrderBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("hold", true);
        map.put("userId", userId);
        map.put("page", page);
        try {
            mOkHttpEngine.postAsync(map, "user/followOrder", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<FollowOrderBean>>>() {
                    }.getType();
                    ApiResponse<List<FollowOrderBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }

    }

    /**
     * The bean's userId goes out as "user_id", with its type value alongside.
     */
    @Override
    public void followUser(FollowUserBean bean, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", bean.userId);
        map.put("type", bean.type);
        try {
            mOkHttpEngine.postAsync(map, "user/follow_user", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The int type and page are boxed as Integer. The callback's local Type variable hides the int
     * parameter inside onSuccess.
     */
    @Override
    public void followList(int type, int page, ApiCallBack<ApiResponse<List<FollowListBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        try {
            mOkHttpEngine.postAsync(map, "user/follow_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<FollowListBean>>>() {
                    }.getType();
                    ApiResponse<List<FollowListBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * type and page are fixed to the strings "1" and "1", so only that one page of that one type
     * is ever requested.
     */
    @Override
    public void getRetailTicketList(ApiCallBack<ApiResponse<List<RetailTicketBean>>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "1");
        map.put("page", "1");
        try {
            mOkHttpEngine.postAsync(map, "user/retail_ticket", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<RetailTicketBean>>>() {
                    }.getType();
                    ApiResponse<List<RetailTicketBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * msgIds is sent as one string. If several ids are needed, the caller must join them into that
     * string beforehand.
     */
    @Override
    public void editPushMsg(String msgIds, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("msgIds", msgIds);
        try {
            mOkHttpEngine.postAsync(map, "user/msg_edit", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes one FreshListBean. Each call is a single request; nothing
     * here repeats it.
     */
    @Override
    public void loopPushList(ApiCallBack<ApiResponse<FreshListBean>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "user/push_list", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<FreshListBean>>() {
                    }.getType();
                    ApiResponse<FreshListBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends only the id and reports success with null.
     */
    @Override
    public void uploadPushId(String id, ApiCallBack<ApiResponse<Void>> callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        try {
            mOkHttpEngine.postAsync(map, "user/push_success", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends the type and decodes a VersionBean. The callback's local Type variable hides the
     * parameter, as in getBanner.
     */
    @Override
    public void updateVersion(String type, ApiCallBack<ApiResponse<VersionBean>> callBack) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            mOkHttpEngine.postAsync(map, "index/version", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<VersionBean>>() {
                    }.getType();
                    ApiResponse<VersionBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The userId argument goes out as "user_id". The reply decodes to one FollowGreatPeopleInfo.
     */
    @Override
    public void getFollowGreatPeopleInfo(String userId, ApiCallBack<ApiResponse<FollowGreatPeopleInfo>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        try {
            mOkHttpEngine.postAsync(map, "index/arena_info", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<FollowGreatPeopleInfo>>() {
                    }.getType();
                    ApiResponse<FollowGreatPeopleInfo> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Calls an outside calendar service with GET rather than the app server, and returns a bare
     * list with no ApiResponse wrapper. There is no try around getAsync, so an exception thrown
     * while starting the request reaches the caller directly.
     */
    @Override
    public void getCalendarData(String date, ApiCallBack<List<CalendarBean>> callBack) {
        // The same date is used as both start and end, so the query covers a single day. The value
        // is appended without URL encoding, so it must already be safe to use in a query string.
        String url = "https://rili-open-api.jin10.com/get/data?category=cj&end_date=" + date + "&start_date=" + date;
        mOkHttpEngine.getAsync(url, new ApiCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The outer body is read with org.json, and get("data") throws JSONException
                    // when the key is missing. toString on the resulting array or object yields
                    // JSON text that Gson can decode.
                    String info = new JSONObject(data).get("data").toString();
                    Type type = new TypeToken<List<CalendarBean>>() {
                    }.getType();
                    List<CalendarBean> bean = mGson.fromJson(info, type);
                    callBack.onSuccess(bean);
                } catch (JSONException e) {
                    // A JSONException is only printed, so in this case neither onSuccess nor
                    // onFailure is called and the caller waits with no answer.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                callBack.onFailure(errorCode, message);
            }
        });
    }

    /**
     * Fetches one calendar entry by id from the same outside service by GET, decodes its "data"
     * member straight into CalendarDetail, and has the same unguarded start and silent
     * JSONException path as getCalendarData.
     */
    @Override
    public void getCalendarDetail(String id, ApiCallBack<CalendarDetail> callBack) {
        String url = "https://rili-open-api.jin10.com/getDataById?id=" + id;
        mOkHttpEngine.getAsync(url, new ApiCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    String info = new JSONObject(data).get("data").toString();
                    Type type = new TypeToken<CalendarDetail>() {
                    }.getType();
                    CalendarDetail bean = mGson.fromJson(info, type);
                    callBack.onSuccess(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                callBack.onFailure(errorCode, message);
            }
        });
    }

    /**
     * Passes null as the map and decodes one ImportDialogBean.
     */
    @Override
    public void getImportNoticeDialog(ApiCallBack<ApiResponse<ImportDialogBean>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "notice/unread", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<ImportDialogBean>>() {
                    }.getType();
                    ApiResponse<ImportDialogBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends the notice id, which the caller may take from the bean returned by
     * getImportNoticeDialog, and reports success with null.
     */
    @Override
    public void readNotice(String id, ApiCallBack<ApiResponse<Void>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        try {
            mOkHttpEngine.postAsync(map, "notice/read", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes a list of RedBagBean.
     */
    @Override
    public void getRedBagList(ApiCallBack<ApiResponse<List<RedBagBean>>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "activity/hby/record", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<RedBagBean>>>() {
                    }.getType();
                    ApiResponse<List<RedBagBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map. The result carries no data, so the caller must call getRedBagList
     * again to see the change.
     */
    @Override
    public void drawRedBag(ApiCallBack<ApiResponse<Void>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "activity/hby/receive", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes one TurnCardBean.
     */
    @Override
    public void getTurnCardList(ApiCallBack<ApiResponse<TurnCardBean>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "activity/fp/record", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<TurnCardBean>>() {
                    }.getType();
                    ApiResponse<TurnCardBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }


    /**
     * Unlike drawRedBag, this decodes the reply into the same TurnCardBean type that
     * getTurnCardList returns, so the caller gets data back from the draw.
     */
    @Override
    public void drawTurnCard(ApiCallBack<ApiResponse<TurnCardBean>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "activity/fp/receive", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<TurnCardBean>>() {
                    }.getType();
                    ApiResponse<TurnCardBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and reports only success or failure.
     */
    @Override
    public void adPost(ApiCallBack<ApiResponse<Void>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "index/ad_post", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Sends the type and decodes one HomeData. The callback's local Type variable hides the
     * parameter.
     */
    @Override
    public void getHomeData(String type, ApiCallBack<ApiResponse<HomeData>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        try {
            mOkHttpEngine.postAsync(map, "index/home", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<HomeData>>() {
                    }.getType();
                    ApiResponse<HomeData> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes one UserBalanceBean.
     */
    @Override
    public void getUserBalance(ApiCallBack<ApiResponse<UserBalanceBean>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "user/balance", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<UserBalanceBean>>() {
                    }.getType();
                    ApiResponse<UserBalanceBean> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Posts to an outside news service through postHomeNewsAsync and returns a bare list of
     * HomeHotBean. The nested reply is walked by hand and normalised into that list.
     */
    @Override
    public void getHomeNews(ApiCallBack<List<HomeHotBean>> callBack) {

        // The request body nests its fields under "data": {"data": {hotspot_tag, page: 1, type:
        // "top"}}. Only page 1 is ever requested.
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> inMap = new HashMap<>();
        inMap.put("hotspot_tag", "全球要闻");
        inMap.put("page", 1);
        inMap.put("type", "top");
        map.put("data", inMap);
        String url = "https://news-api.example:443/index/get_hotspot_data";
        try {
            mOkHttpEngine.postHomeNewsAsync(map, url, new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // Decoding into Map<String, Object> gives nested maps and lists, with JSON
                    // numbers as Double. This call is outside the inner try, so a body that is not
                    // valid JSON throws out of onSuccess instead of reaching onFailure.
                    Type type = new TypeToken<Map<String, Object>>() {}.getType();
                    Map<String, Object> resp = mGson.fromJson(data, type);
                    
                    // Starts empty so that a hotspot_data value that is neither a list nor a map,
                    // or is missing, yields an empty list.
                    List<HomeHotBean> news = new ArrayList<>();
                    try {
                        // 获取 response.data.list.hotspot_data
                        Map<String, Object> response = (Map<String, Object>) resp.get("response");
                        Map<String, Object> dataMap = (Map<String, Object>) response.get("data");
                        Map<String, Object> list = (Map<String, Object>) dataMap.get("list");
                        Object hotMap = list.get("hotspot_data");
                        
                        // A list is turned back into JSON and decoded into beans. This round trip
                        // is needed because the generic map holds plain maps, not HomeHotBean
                        // objects.
                        if (hotMap instanceof List) {
                            String hotspotDataJson = mGson.toJson(hotMap);
                            Type listType = new TypeToken<List<HomeHotBean>>() {}.getType();
                            news = mGson.fromJson(hotspotDataJson, listType);
                        } else if (hotMap instanceof Map) {
                            // A single object is wrapped in brackets to make a one-element JSON
                            // array, so {...} becomes [{...}] and the caller always gets a list.
                            String hotspotDataJson = "[" + mGson.toJson(hotMap) + "]";
                            Type listType = new TypeToken<List<HomeHotBean>>() {}.getType();
                            news = mGson.fromJson(hotspotDataJson, listType);
                        }
                    } catch (Exception e) {
                        // A missing level or a level of the wrong type causes a cast error or null
                        // dereference, and ends up here as code "-13000" with a parse-failure
                        // message. An empty body also ends up here, because fromJson returns null
                        // for it.
                        callBack.onFailure("-13000", "数据解析失败");
                        return;
                    }
                    
                    callBack.onSuccess(news);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Posts the given tag with page 1, but no type field, unlike getHomeNews. Here hotspot_data is
     * a map keyed by tag, and the entry for the requested tag is read.
     */
    @Override
    public void getTagNews(String tag, ApiCallBack<List<HomeHotBean>> callBack) {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> inMap = new HashMap<>();
        inMap.put("hotspot_tag", tag);
        inMap.put("page", 1);
        map.put("data", inMap);
        String url = "https://news-api.example:443/index/get_hotspot_data";
        try {
            mOkHttpEngine.postHomeNewsAsync(map, url, new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<Map<String, Object>>() {}.getType();
                    Map<String, Object> resp = mGson.fromJson(data, type);
                    
                    List<HomeHotBean> news = new ArrayList<>();
                    try {
                        // 获取 response.data.list.hotspot_data.tag
                        Map<String, Object> response = (Map<String, Object>) resp.get("response");
                        Map<String, Object> dataMap = (Map<String, Object>) response.get("data");
                        Map<String, Object> list = (Map<String, Object>) dataMap.get("list");
                        Map<String, Object> hotspotData = (Map<String, Object>) list.get("hotspot_data");
                        // When the map has no entry for the tag, the value is null, toJson writes
                        // "null", and Gson decodes that to null. The caller then gets
                        // onSuccess(null), not an empty list.
                        Object hotspotDataObj = hotspotData.get(tag);
                        String hotspotDataJson = mGson.toJson(hotspotDataObj);
                        Type listType = new TypeToken<List<HomeHotBean>>() {}.getType();
                        news = mGson.fromJson(hotspotDataJson, listType);
                    } catch (Exception e) {
                        callBack.onFailure("-13000", "数据解析失败");
                        return;
                    }
                    
                    callBack.onSuccess(news);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Posts an empty map to the outside consult address and decodes response.data.list straight
     * into a list of HomeHotBean. Unlike getHomeNews, the value is not checked first to see
     * whether it is a list or a single object.
     */
    @Override
    public void getLatestNews(ApiCallBack<List<HomeHotBean>> callBack) {
        Map<String, Object> map = new HashMap<>();
        String url = "https://news-api.example:443/index/get_consult";
        try {
            mOkHttpEngine.postHomeNewsAsync(map, url, new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<Map<String, Object>>() {}.getType();
                    Map<String, Object> resp = mGson.fromJson(data, type);
                    
                    List<HomeHotBean> news = new ArrayList<>();
                    try {
                        // 获取 response.data.list
                        Map<String, Object> response = (Map<String, Object>) resp.get("response");
                        Map<String, Object> dataMap = (Map<String, Object>) response.get("data");
                        // If this value is absent, the round trip through "null" decodes to null,
                        // so the caller gets onSuccess(null).
                        Object list = dataMap.get("list");
                        String hotspotDataJson = mGson.toJson(list);
                        Type listType = new TypeToken<List<HomeHotBean>>() {}.getType();
                        news = mGson.fromJson(hotspotDataJson, listType);
                    } catch (Exception e) {
                        callBack.onFailure("-13000", "数据解析失败");
                        return;
                    }
                    
                    callBack.onSuccess(news);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Posts a body whose "data" is an empty string and returns the tag names as a bare list of
     * strings. These are the tag values getTagNews accepts.
     */
    @Override
    public void getHotTagList(ApiCallBack<List<String>> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("data", "");
        String url = "https://news-api.example:443/index/get_hotspot_tag";
        try {
            mOkHttpEngine.postHomeNewsAsync(map, url, new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<Map<String, Object>>() {}.getType();
                    Map<String, Object> resp = mGson.fromJson(data, type);
                    
                    List<String> tags = new ArrayList<>();
                    try {
                        // 获取 response.data.list.hotspot_tags
                        Map<String, Object> response = (Map<String, Object>) resp.get("response");
                        Map<String, Object> dataMap = (Map<String, Object>) response.get("data");
                        Map<String, Object> list = (Map<String, Object>) dataMap.get("list");
                        // This cast is unchecked. A JSON array of strings read into the generic
                        // map comes back as a list of String, and a missing key gives null, which
                        // then reaches onSuccess.
                        tags = (List<String>) list.get("hotspot_tags");
                    } catch (Exception e) {
                        callBack.onFailure("-13000", "数据解析失败");
                        return;
                    }
                    
                    callBack.onSuccess(tags);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * The callback is typed Void rather than ApiResponse<Void>, so success is reported with a bare
     * null. The same "-13000" catch applies.
     */
    @Override
    public void toFeedBack(String content, ApiCallBack<Void> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        try {
            mOkHttpEngine.postAsync(map, "user/feedback", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    callBack.onSuccess(null);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the map and decodes a list of ActivityBean, following the same pattern as the
     * other list endpoints.
     */
    @Override
    public void getActivitys(ApiCallBack<ApiResponse<List<ActivityBean>>> callBack) {
        try {
            mOkHttpEngine.postAsync(null, "index/activity", new ApiCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<ApiResponse<List<ActivityBean>>>() {}.getType();
                    ApiResponse<List<ActivityBean>> bean = mGson.fromJson(data, type);
                    callBack.onSuccess(bean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    callBack.onFailure(errorCode, message);
                }
            });
        } catch (Exception e) {
            callBack.onFailure("-13000", "网络异常，请重试");
            e.printStackTrace();
        }
    }
}
