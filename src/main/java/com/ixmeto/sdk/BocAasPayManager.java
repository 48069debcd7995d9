/*
 * Coordinates a payment: one manager instance and one static PaymentBuilder (sdkCore) hold the
 * callback, order number, current PaymentResult and WeChat channel shared with the activities. The
 * two start methods record the calling activity, launch TransferActivity with a mode bundle and
 * install a fresh PaymentResult; TransferActivity later calls dispatchPay, which sends the pay
 * data to WeChat Pay, Alipay or the BOC Pay gateway and reports a JSON result through the
 * PayCallback. getInstence must run before any other method, because setPayCallback, the start
 * methods and dispatchPay dereference sdkCore and instance. AdActivity and TransferActivity
 * register themselves so finishActivities can close both.
 */
package com.ixmeto.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import c.f.a.a.b.c_2;

import com.alipay.sdk.app.PayTask;
import com.ixmeto.sdk.alipay.AlipayResult;
import com.ixmeto.sdk.net.ApiConfig;
import com.ixmeto.sdk.net.DefaultResponseCallback;
import com.ixmeto.sdk.request.PayUrlRequest;
import com.ixmeto.sdk.util.RequestSender;
import com.ixmeto.sdk.util.WeChatUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class BocAasPayManager {
    /**
     * Created on the first getInstence call and read by the activities through getSdkCore(), so
     * all flows share one callback, order number and result.
     */
    private static PaymentBuilder sdkCore;
    static BocAasPayManager instance;
    private AdActivity adActivity;
    /**
     * Context for the Alipay PayTask, the WeChat install check, the pay-URL request and the final
     * redirect; it is the caller's activity, which finishActivities never closes.
     */
    private Activity currentActivity;
    private TransferActivity transferActivity;

    static PaymentBuilder getSdkCore() {
        return sdkCore;
    }

    /**
     * instance and sdkCore are built only once, but the two calls on a_2 run again with the given
     * application on every call.
     */
    public static BocAasPayManager getInstence(Application application) {
        if (instance == null) {
            instance = new BocAasPayManager();
        }
        if (sdkCore == null) {
            sdkCore = new PaymentBuilder();
        }
        c.g.a.o.a_2.c(application, null);
        c.g.a.o.a_2.e = true;
        return instance;
    }

    public void setPayCallback(PayCallback callback) {
        sdkCore.setCallback(callback);
    }

    /**
     * Each reference is nulled after finish, so a repeated call, as from AdActivity.onStop and the
     * dialog's dismiss listener, does nothing more.
     */
    public void finishActivities() {
        if (this.transferActivity != null) {
            this.transferActivity.finish();
            this.transferActivity = null;
        }
        if (this.adActivity != null) {
            this.adActivity.finish();
            this.adActivity = null;
        }
    }

    /**
     * No order number is set here; TransferActivity passes payType and prePayInfo straight to
     * dispatchPay without showing a method dialog.
     */
    public void startPolymericPay(Activity activity, String payType, String prePayInfo) {
        this.currentActivity = activity;
        Intent intent = new Intent(activity, TransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", "Polymeric");
        bundle.putString("payType", payType);
        bundle.putString("payData", prePayInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        PaymentResult result = new PaymentResult();
        result.setMode("Polymeric");
        // The new result is set right after startActivity; TransferActivity dispatches only 400 ms
        // after its onCreate, so dispatchPay sees this result.
        sdkCore.setRequest(result);
    }

    /**
     * Opens the cashier: TransferActivity offers the given methods and sends the pick to the
     * gateway. The new PaymentResult replaces any earlier result.
     */
    public void startPayment(Activity activity, String orderNo, ArrayList<String> payment, ArrayList<String> paymentMarketing,
                             ArrayList<String> paymentMarketingAmount, String payToken, String publicKey) {
        this.currentActivity = activity;
        // The stored order number is read back for the prepay request, for creating the WeChat
        // channel in TransferActivity, and as the PayReq appId in dispatchPay.
        sdkCore.setOrderNo(orderNo);
        Intent intent = new Intent(activity, TransferActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mode", "Payment");
        bundle.putStringArrayList("payment", payment);
        bundle.putStringArrayList("paymentMarketing", paymentMarketing);
        bundle.putStringArrayList("paymentMarketingAmount", paymentMarketingAmount);
        bundle.putString("payToken", payToken);
        bundle.putString("publicKey", publicKey);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        PaymentResult result = new PaymentResult();
        result.setMode("Payment");
        sdkCore.setRequest(result);
    }

    public void initWithAppId(Context context, String appId) {
        c_2.c().e(context, appId);
        // The flag is true whenever the base URL differs from the one MyApplication picks for
        // non-debuggable builds; setBaseUrl recomputes it, so the order of the two calls does not
        // change the final flag.
        c_2.c().f(!TextUtils.equals(ApiConfig.baseUrl, "https://aas.bocmacau.com/w/"));
    }

    public BocAasPayManager setAdActivity(AdActivity adActivity2) {
        this.adActivity = adActivity2;
        return this;
    }

    public void setBaseUrl(String url) {
        ApiConfig.baseUrl = url;
        c_2.c().f(!TextUtils.equals(url, "https://aas.bocmacau.com/w/"));
    }

    BocAasPayManager setTransferActivity(TransferActivity transferActivity2) {
        this.transferActivity = transferActivity2;
        return this;
    }

    /**
     * payType must be non-null, since hashCode is called on it; after any branch the Polymeric
     * check at the end may close both activities.
     */
    void dispatchPay(String payType, String payInfo) {
        // Map the pay type to a branch: 0 WeChat Pay, 1 Alipay, 2 BOC Pay
        int payIndex;
        // A hash match only chooses which equals check runs, so an unknown or colliding type gets
        // -1, runs no branch and reaches only the final Polymeric check.
        int hashCode = payType.hashCode();
        if (hashCode != -1177773150) {
            if (hashCode != 1933336138) {
                if (hashCode == 1964557106 && payType.equals("BOCPAY")) {
                    payIndex = 2;
                } else {
                    payIndex = -1;
                }
            } else if (payType.equals("ALIPAY")) {
                payIndex = 1;
            } else {
                payIndex = -1;
            }
        } else if (payType.equals("WECHATPAY")) {
            payIndex = 0;
        } else {
            payIndex = -1;
        }
        if (payIndex != 0) {
            if (payIndex != 1) {
                if (payIndex == 2) {
                    try {
                        // Missing prepayId or paySign become empty strings through optString;
                        // malformed JSON is only printed, so no callback fires for it.
                        final JSONObject jsonObject = new JSONObject(payInfo);
                        JSONObject params = new JSONObject();
                        params.put("SdkTempPrepayId", jsonObject.optString("prepayId"));
                        params.put("Sign", jsonObject.optString("paySign"));
                        // Only b handles the gateway reply; a ignores its argument.
                        c_2.c().b(params, new c.f.a.a.a.a_2() {
                            @Override
                            public void a(Object response) {
                            }

                            @Override
                            public void b(Object response) {
                                PayCallback callback = BocAasPayManager.getSdkCore().getCallback();
                                // A reply that is not a JSONObject is only logged, and with no
                                // callback registered a valid reply is dropped as well.
                                JSONObject result = response instanceof JSONObject ? (JSONObject) response : null;
                                if (result == null) {
                                    Log.e("Sdk", "BosSdk CallBack Err" + response);
                                } else if (callback != null) {
                                    PaymentResult request = BocAasPayManager.getSdkCore().getRequest();
                                    request.setReserved("BOCPAY");
                                    // The _REJCODE value decides success; success fetches a pay
                                    // URL before anything is reported, failure is reported at
                                    // once.
                                    request.mapServiceCode(result.optString("_REJCODE"));
                                    if (BocAasPayManager.getSdkCore().getRequest().isSuccess()) {
                                        requestPayUrl();
                                    } else {
                                        callback.onPayResult(request.toJson());
                                    }
                                }
                            }

                            private void requestPayUrl() {
                                RequestSender.sendRequestToPath(BocAasPayManager.this.currentActivity, new PayUrlRequest(), ".do", new DefaultResponseCallback<PayUrlRequest>() {
                                    @Override
                                    public void onSuccess(PayUrlRequest response) {
                                        // With no redirect URL the current result is reported as
                                        // it stands.
                                        if (TextUtils.isEmpty(response.response.redirectUrl)) {
                                            PayCallback callback = getSdkCore().getCallback();
                                            callback.onPayResult(sdkCore.getRequest().toJson());
                                            return;
                                        }
                                        // The cashier (Payment) mode hands the redirect to
                                        // AdActivity instead.
                                        if (TextUtils.equals(getSdkCore().getRequest().getModeName(), "收银台模式")) {
                                            EventBus.getDefault().post(new PayParams().withValue(response.response.redirectUrl));
                                        } else {
                                            PayCallback callback2 = getSdkCore().getCallback();
                                            callback2.onPayResult(sdkCore.getRequest().toJson());
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            intent.setData(Uri.parse(response.response.redirectUrl));
                                            BocAasPayManager.this.currentActivity.startActivity(intent);
                                        }
                                    }
                                });
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // PayTask.payV2 blocks, so it runs on an io thread and the result returns on the
                // main thread; since onError is empty, an exception from payV2 produces no
                // callback.
                Observable.<AlipayResult>create(emitter -> {
                    Map map = new PayTask(currentActivity).payV2(payInfo, true);
                    emitter.onNext(new AlipayResult(map));
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlipayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AlipayResult result) {
                        // The Alipay resultStatus is mapped into the shared result, tagged
                        // "ALIPAY", then reported.
                        PayCallback callback = getSdkCore().getCallback();
                        if (callback != null) {
                            PaymentResult request = BocAasPayManager.getSdkCore().getRequest();
                            request.setReserved("ALIPAY");
                            request.mapBankCode(result.getResultStatus());
                            callback.onPayResult(request.toJson());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
            }
        } else {
            // Without WeChat installed the error is reported and the method returns early,
            // skipping the Polymeric close at the end.
            if (!WeChatUtils.isInstalled(this.currentActivity)) {
                PayCallback callback = getSdkCore().getCallback();
                if (callback != null) {
                    PaymentResult request = getSdkCore().getRequest();
                    request.setReserved("WECHATPAY");
                    request.mapErrorCode(-99);
                    callback.onPayResult(request.toJson());
                }
                return;
            }
            try {
                // Every field uses getString, so one missing key throws; the broad catch only
                // prints it and no callback fires.
                JSONObject jsonObject2 = new JSONObject(payInfo);
                PayReq req = new PayReq();
                req.appId = getSdkCore().getOrderNo();
                req.partnerId = jsonObject2.getString("partnerId");
                req.prepayId = jsonObject2.getString("prepayId");
                req.nonceStr = jsonObject2.getString("payNoncestr");
                req.timeStamp = jsonObject2.getString("payTimestamp");
                req.packageValue = jsonObject2.getString("package");
                req.sign = jsonObject2.getString("paySign");
                // The channel is the one TransferActivity.onCreate created, so it exists only
                // after that activity has been created.
                getSdkCore().getChannel().sendReq(req);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Closes the screens right after dispatch without waiting for the asynchronous Alipay or
        // BOC Pay replies; those use currentActivity and sdkCore, which this does not touch.
        if (TextUtils.equals(sdkCore.getRequest().getMode(), "Polymeric")) {
            finishActivities();
        }
    }
}
