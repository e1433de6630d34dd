/*
 * Two-panel on-screen keyboard for plates, built on ViewAnimator. Child 0 is a grid of province
 * keys in 8 columns; child 1 holds letters and digits in 10 columns. A tap on a key calls
 * OnActionListener.onKeyPressed with the key string and its position plus one, and special keys
 * take the same path. setOnActionListener wraps the caller's listener once per panel. The province
 * wrapper also flips to the letter panel after each press.
 */
package com.dradario.patrolmanage.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.dradario.patrolmanage.R;

public class PlateKeyboard extends ViewAnimator {

    private KeyboardAdapter provinceAdapter;
    private KeyboardAdapter letterAdapter;

    /**
     * Grid adapter over a fixed key array. The key text and position travel to the listener
     * through the view tag.
     */
    private static class KeyboardAdapter extends RecyclerView.Adapter {

        private final Context context;
        private final String[] items;
        private OnActionListener actionListener;
        private final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (actionListener != null) {

                    // Tag set in bindHolder, so a recycled view reports the position it was last
                    // bound to.
                    int pos = (int) view.getTag();
                    String item = items[pos];
                    // On both panels "切换" sits at index 35 and "删除" at 39, so they send keyCodes
                    // 36 and 40; "A" on the letter panel sends 1.
                    int keyCode = pos + 1;
                    actionListener.onKeyPressed(item, keyCode);
                }
            }
        };

        public KeyboardAdapter(Context context, String[] items) {
            this.context = context;
            this.items = items;
        }

        public KeyViewHolder createHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches the item view itself.
            View keyView = LayoutInflater.from(this.context).inflate(R.layout.i_keyboard_key, parent, false);
            return new KeyViewHolder(keyView);
        }

        public void bindHolder(KeyViewHolder holder, int position) {

            String item = this.items[position];

            TextView tvKey = holder.keyView;
            tvKey.setText(item);

            // Only the label changes: "切换" shows "ABcd", while "省" and "删除" show an icon with no
            // text. The key string sent on click is still the array entry. An empty entry shows a
            // blank key that is clickable too.
            if ("切换".equals(item)) {
                tvKey.setText("ABcd");
                tvKey.setBackgroundResource(R.color.transparent);
            } else if ("省".equals(item)) {
                tvKey.setText("");
                tvKey.setBackgroundResource(R.drawable.b_ic_province);
            } else if ("删除".equals(item)) {
                tvKey.setText("");
                tvKey.setBackgroundResource(R.drawable.b_ic_delete);
            }

            // Reset on every bind, because holders are reused for other positions.
            tvKey.setTag(position);
            tvKey.setOnClickListener(this.clickListener);
        }

        public void setActionListener(OnActionListener actionListener) {
            this.actionListener = actionListener;
        }

        @Override
        public int getItemCount() {
            return this.items.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindHolder((KeyViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.createHolder(parent, viewType);
        }

        public static class KeyViewHolder extends RecyclerView.ViewHolder {

            public final TextView keyView;

            public KeyViewHolder(View itemView) {
                super(itemView);
                this.keyView = (TextView) itemView.findViewById(R.id.tv_key);
            }
        }

    }

    public PlateKeyboard(Context context) {
        this(context, null);
    }

    public PlateKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Panel changes fade out the old grid and fade in the new one.
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);

        // Add order fixes the child indices: provinces become 0 and letters 1, which showProvinces
        // and showLetters depend on.
        initProvincePanel(context);
        initLetterPanel(context);
    }

    /**
     * Instance initializers run after super returns and before the constructor body, so this array
     * is filled before initProvincePanel reads it.
     */
    private final String[] provinceKeys = {
            "京", "津", "冀", "鲁", "晋", "蒙", "辽", "吉",
            "黑", "沪", "苏", "浙", "皖", "闽", "赣", "豫",
            "鄂", "湘", "粤", "桂", "渝", "川", "贵", "云",
            "藏", "陕", "甘", "青", "琼", "新", "宁", "港",
            "澳", "台", "军", "切换", "警", "学",  "",
            "删除"
    };

    private void initProvincePanel(Context context) {

        // Inflated with this as parent only to get layout params; super.addView attaches it.
        RecyclerView provinceView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.i_keyboard, this, false);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 8);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Empty entries take 2 columns. The row 澳 台 军 切换 警 学 uses 6, the blank fills the
                // remaining 2 of 8, and 删除 starts a new row.
                return provinceKeys[position].length() == 0 ? 2 : 1;
            }
        });
        provinceView.setLayoutManager(layoutManager);

        provinceAdapter = new KeyboardAdapter(context, provinceKeys);
        provinceView.setAdapter(provinceAdapter);

        super.addView(provinceView);
    }

    private final String[] letterKeys = {
            "A", "B", "C", "D", "E", "F", "G", "H", "J", "K",
            "L", "M", "N", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9",  "", "切换", "", "",  "",
            "删除"
    };

    private void initLetterPanel(Context context) {

        RecyclerView letterView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.i_keyboard, this, false);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 10);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return letterKeys[position].length() == 0 ? 2 : 1;

            }
        });
        letterView.setLayoutManager(layoutManager);

        letterAdapter = new KeyboardAdapter(context, letterKeys);
        letterView.setAdapter(letterAdapter);

        super.addView(letterView);

    }

    /**
     * listener must not be null: the wrappers call it without checking. A second call replaces
     * both wrappers.
     */
    public void setOnActionListener(OnActionListener listener) {
        if (provinceAdapter != null)
            provinceAdapter.setActionListener(new ProvincePanelListener(this, listener));
        if (letterAdapter != null)
            letterAdapter.setActionListener(new LetterPanelListener(this, listener));
    }

    public void showProvinces() {
        // Child 0 is the province grid; showLetters shows child 1.
        super.setDisplayedChild(0);
    }

    public void showLetters() {

        super.setDisplayedChild(1);
    }

    public interface OnActionListener {
        void onSwitchMode();
        void onKeyPressed(String key, int keyCode);
    }
}
