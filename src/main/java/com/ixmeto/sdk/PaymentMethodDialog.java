/*
 * Bottom-sheet style DialogFragment that lists payment methods through PaymentMethodAdapter.
 * setPayLists must be called before the view is created, because onCreateView hands the lists to
 * the adapter. Tapping a row disables the list, marks the row, starts AdActivity and passes the
 * chosen type to a CountdownTimer callback. That callback reports to the selection listener only
 * while AdActivity is alive. resetSelection undoes the tap so another method can be chosen.
 */
package com.ixmeto.sdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixmeto.sdk.databinding.PayDialogBinding;
import com.ixmeto.sdk.util.ActivityStore;
import com.ixmeto.sdk.util.CountdownTimer;

import java.util.ArrayList;

/**
 * Payment Options Dialogue.
 * <p>
 * 支付方式选择弹框
 */

public class PaymentMethodDialog extends DialogFragment {

    /**
     * Kept by reference as the caller passed them; the adapter copies their entries into its own
     * lists.
     */
    private ArrayList<String> payTypes;  //可选的支付方式
    private ArrayList<String> discounts; //可选的支付方式的优惠信息
    private ArrayList<String> amounts;   //可选的支付方式对应的实际付款金额
    /**
     * Read in onCreateView; the default "" falls into the Chinese branch.
     */
    private String language = "";

    private DialogInterface.OnDismissListener dismissListener; //支付弹框关闭监听事件

    private OnMethodSelectedListener selectionListener;  //选择了某支付方式后的回调

    /**
     * Null until onCreateView runs, which is why resetSelection checks it.
     */
    private PayDialogBinding binding;

    private PaymentMethodAdapter adapter;

    /**
     * set data list.
     *
     * @param payTypes  payment types
     * @param discounts discounts
     * @param amounts   amounts
     */
    void setPayLists(ArrayList<String> payTypes, ArrayList<String> discounts, ArrayList<String> amounts) {
        this.payTypes = payTypes;
        this.discounts = discounts;
        this.amounts = amounts;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Set the callback of the payment option selection dialog box.
     *
     * @param selectionListener onMethodSelectedListener
     */
    public void setSelectionListener(OnMethodSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 打开某个支付方式的界面
     *
     * @param payType payment type
     */
    private void openAdAndNotify(String payType) {
        //展示广告页面
        binding.getRoot().getContext().startActivity(new Intent(
                binding.getRoot().getContext(), AdActivity.class
        ));
        //send msg
        new CountdownTimer().startTimer(1000L, time -> {
            // Reports nothing if no listener is set or if ActivityStore no longer reports
            // AdActivity as alive when the timer callback runs.
            if (selectionListener != null && ActivityStore.isActivityAlive(AdActivity.class)) {
                selectionListener.onSelected(payType);
            }
        });
    }


    @Override
    //设置进场动画和出场动画.
    public void onActivityCreated(Bundle savedInstanceState) {
        //获取dialog
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);  //消除边距
            //外部点击关闭
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // MATCH_PARENT width with BOTTOM gravity pins the dialog full-width to the bottom edge
            // of the screen.
            lp.gravity = Gravity.BOTTOM; //底部
            lp.windowAnimations = R.style.dialogWindowAnim;  //设置window动画
            window.setAttributes(lp);
        }
        // The window attributes are set before super runs.
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        // Must run before the dialog gets its content, which DialogFragment sets after
        // onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent; the dialog window's size comes from the layout params set in
        // onActivityCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.boc_macau_pay_dialog, null, false);

        adapter = new PaymentMethodAdapter(getContext());
        adapter.setItems(payTypes, discounts, amounts);
        binding.list.setAdapter(adapter);
        binding.list.setOnItemClickListener((parent, view, position, id) -> {

            //禁用单击
            binding.list.setEnabled(false);

            //设置选中的view
            adapter.setSelectedIndex(position);
            // Passes the row's type string, item [0], on as the selection.
            openAdAndNotify(adapter.getItem(position)[0]);
        });

        // Only "EN" selects the English title and hides the hint; "ZH" and any other value get the
        // Chinese title with the hint shown.
        switch (language) {
            case "EN": {
                binding.title.setText("Choose a payment method");
                binding.hint.setVisibility(View.GONE);
                break;
            }
            case "ZH":
            default: {
                binding.title.setText("選擇支付方式");
                binding.hint.setVisibility(View.VISIBLE);
                break;
            }

        }
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The caller's listener runs after the fragment's own dismiss handling.
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);

    }

    /**
     * show dialog.
     *
     * @param manager manager
     * @param tag     tag
     */
    public void showDialog(FragmentManager manager, String tag, String language) {
        // show only commits a fragment transaction, so onCreateView, which reads language,
        // normally runs after this assignment.
        show(manager, tag);
        this.language = language;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Clears the highlight and re-enables the list that the item click disabled; each part is
     * skipped if the view was never created.
     */
    public void resetSelection() {
        if (adapter != null) {
            adapter.setSelectedIndex(-1);
        }
        if (binding != null && binding.list != null) {
            binding.list.setEnabled(true);
        }
    }




    /**
     * Receives the chosen type string, such as "WECHATPAY".
     */
    interface OnMethodSelectedListener {

        void onSelected(String tag);
    }

}
