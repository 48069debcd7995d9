/*
 * List adapter for the payment-method chooser. It keeps three parallel lists (type, discount text,
 * amount) read by row index. setItems refills them in a fixed order, keeping only the known types
 * present in the input. getView picks a Chinese or English row layout from ApiConfig.language,
 * then fills the logo, title, a combined discount and amount line, a check mark and dimming based
 * on selectedIndex. setSelectedIndex redraws all rows.
 */
package com.ixmeto.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixmeto.sdk.net.ApiConfig;
import com.ixmeto.sdk.databinding.PaymentItemBinding;
import com.ixmeto.sdk.databinding.PaymentItemEnBinding;
import com.ixmeto.sdk.util.MoneyFormatter;

import java.util.ArrayList;

public class PaymentMethodAdapter extends BaseAdapter {

    /**
     * These three lists always grow together, so one index reads aligned entries for a row.
     */
    private ArrayList<String> payTypes = new ArrayList<>();
    private ArrayList<String> discounts = new ArrayList<>();
    private ArrayList<String> amounts = new ArrayList<>();
    private Context context;
    /**
     * -1 means no row is chosen, which leaves every row at full opacity.
     */
    private int selectedIndex = -1;

    public PaymentMethodAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return payTypes.size();
    }

    @Override
    public String[] getItem(int position) {
        // Returns {type, discount, amount} for the row; a position at or beyond getCount throws.
        return new String[]{payTypes.get(position), discounts.get(position), amounts.get(position)};
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only exactly "ZH" selects the Chinese layout; any other value, including null, selects
        // English.
        if (TextUtils.equals(ApiConfig.language, "ZH")) {
            return bindChineseItem(position, convertView, parent);
        } else {
            return bindEnglishItem(position, convertView, parent);
        }
    }

    /**
     * 覆写已添加的数据（添加全新数据）
     *
     * @param payTypes  可用的支付方式
     * @param discounts 可用的支付方式对应的优惠信息
     * @param amounts   可用的支付方式对应的实际支付金额
     */
    public void setItems(ArrayList<String> payTypes, ArrayList<String> discounts, ArrayList<String> amounts) {
        this.payTypes.clear();
        this.discounts.clear();
        this.amounts.clear();
        // If payTypes is null nothing is added, so the adapter ends up empty.
        addAllItems(payTypes, discounts, amounts);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Copies the entries at the item's first index in the input lists. discounts and amounts must
     * be at least as long as payTypes at that index, or get throws.
     */
    public void addItemIfPresent(String item, ArrayList<String> payTypes, ArrayList<String> discounts, ArrayList<String> amounts) {
        if (payTypes != null && payTypes.contains(item)) {
            int index = payTypes.indexOf(item);
            this.payTypes.add(payTypes.get(index));
            this.discounts.add(discounts.get(index));
            this.amounts.add(amounts.get(index));
        }
    }

    public void addAllItems(ArrayList<String> payTypes, ArrayList<String> discounts, ArrayList<String> amounts) {
        // Row order is fixed here, not taken from the input. For example, input types [ALIPAY,
        // BOCPAY] become rows [BOCPAY, ALIPAY], and any other type is dropped.
        addItemIfPresent("BOCPAY", payTypes, discounts, amounts);
        addItemIfPresent("WECHATPAY", payTypes, discounts, amounts);
        addItemIfPresent("ALIPAY", payTypes, discounts, amounts);
    }

    /**
     * 显示中文界面的方式选择选项
     *
     * @param position    数据坐标
     * @param convertView view
     * @param parent      父容器
     * @return 绑定好数据的view
     */
    private View bindChineseItem(int position, View convertView, ViewGroup parent) {
        View v;
        PaymentItemBinding binding;
        // A recycled row reuses the binding stored in its tag; the cast relies on convertView
        // having come from this same method.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.boc_macau_item_payment, null, false);
            v = binding.getRoot();
            v.setTag(binding);
        } else {
            v = convertView;
            binding = (PaymentItemBinding) v.getTag();
        }

        String[] item = getItem(position);

        // An unknown type changes nothing, so a recycled row keeps its previous logo and texts.
        switch (item[0]) {
            case "WECHATPAY":
                binding.logo.setImageResource(R.drawable.cashier_wechat);
                binding.title.setText("微信支付");
                binding.description.setText("推薦中國大陸實名用戶使用");
                break;

            case "ALIPAY":
                binding.logo.setImageResource(R.drawable.cashier_alipay);
                binding.title.setText("支付寶");
                binding.description.setText("支付寶大陸實名用戶使用");
                break;

            case "BOCPAY":
                binding.logo.setImageResource(R.drawable.cashier_boc);
                binding.title.setText("澳門中銀手機銀行");
                binding.description.setText("推薦中銀用戶使用");
                break;
            default:
                break;
        }

        // The text is reset here so a recycled row does not keep an earlier row's discount.
        if (TextUtils.isEmpty(item[1])) {
            binding.discount.setText("");
            binding.discount.setVisibility(View.GONE);
        } else {
            binding.discount.setText("優惠:" + item[1]);
            binding.discount.setVisibility(View.VISIBLE);
        }

        // Appends the formatted amount to whatever the discount line holds, e.g. discount "10%"
        // gives "優惠:10%  -MOP " plus the formatted amount. With no discount, the line starts with
        // the empty text. If formatting throws, the text is left as it was but the line is still
        // made visible.
        if (!TextUtils.isEmpty(item[2])) { //计算实付
            try {
                binding.discount.setText(String.format("%s  -MOP %s", binding.discount.getText().toString(), MoneyFormatter.formatAmount(item[2])));
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.discount.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not
        // shift when the selection changes.
        if (position == selectedIndex) {
            binding.checkMark.setVisibility(View.VISIBLE);
        } else {
            binding.checkMark.setVisibility(View.INVISIBLE);
        }

        // For example, with selectedIndex 1, row 1 stays at 1.0 and row 0 is dimmed to 0.4; with
        // -1, every row is at 1.0.
        binding.container.setAlpha((position == selectedIndex || selectedIndex == -1) ? 1.0f : 0.4f);

        return v;
    }

    /**
     * 显示英文界面
     *
     * @param position    数据坐标
     * @param convertView view
     * @param parent      父容器
     * @return 绑定好数据的view
     */
    private View bindEnglishItem(int position, View convertView, ViewGroup parent) {
        View v;
        PaymentItemEnBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.boc_macau_item_payment_en, null, false);
            v = binding.getRoot();
            v.setTag(binding);
        } else {
            v = convertView;
            binding = (PaymentItemEnBinding) v.getTag();
        }

        String[] item = getItem(position);

        // Same steps as the Chinese row, but only the logo and an English title are set, with no
        // description.
        switch (item[0]) {
            case "WECHATPAY":
                binding.logo.setImageResource(R.drawable.cashier_wechat);
                binding.title.setText("Wechat Pay");
                break;

            case "ALIPAY":
                binding.logo.setImageResource(R.drawable.cashier_alipay);
                binding.title.setText("Ali Pay");
                break;

            case "BOCPAY":
                binding.logo.setImageResource(R.drawable.cashier_boc);
                binding.title.setText("BOC Pay");
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(item[1])) {
            binding.discount.setText("");
            binding.discount.setVisibility(View.GONE);
        } else {
            binding.discount.setText("Discount:" + item[1]);
            binding.discount.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item[2])) { //计算实付
            try {
                // Same append as in the Chinese row, using the English "Discount:" prefix built
                // just above.
                binding.discount.setText(String.format("%s  -MOP %s", binding.discount.getText().toString(), MoneyFormatter.formatAmount(item[2])));
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.discount.setVisibility(View.VISIBLE);
        }

        if (position == selectedIndex) {
            binding.checkMark.setVisibility(View.VISIBLE);
        } else {
            binding.checkMark.setVisibility(View.INVISIBLE);
        }

        binding.container.setAlpha((position == selectedIndex || selectedIndex == -1) ? 1.0f : 0.4f);

        return v;
    }
}
