/*
 * Builds a labeled row by inflating view_menu_item into this RelativeLayout and exposing its left
 * and right texts and icons. The constructor inflates the children, looks them up and copies the
 * MenuItem attributes into fields; onFinishInflate, which runs only when the row itself comes from
 * XML, then applies those fields to the children. Afterwards callers change the labels through the
 * setters, some of which also make the right text visible.
 */
package com.ralrora.certification.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrora.certification.R;

import java.lang.ref.SoftReference;

public class MenuItem extends RelativeLayout {
    private static final String tag = MenuItem.class.getSimpleName();
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivLeft;
    private ImageView ivRight;
    private int leftSrc;
    private int rightSrc;
    private CharSequence tvLeftText;
    private CharSequence tvRightText;
    private boolean showTvRight;
    private boolean showIvleft;
    private boolean showIvRight;
    /**
     * Context behind a soft reference; attribute reading and setLeftText(int) go through get().
     */
    private SoftReference<Context> mContext = null;

    public MenuItem(Context context) {
        this(context, null);
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = new SoftReference<>(context);

        // Attaching to this layout makes the inflated views its children, so initView can find
        // them right away.
        LayoutInflater.from(context).inflate(R.layout.view_menu_item, this, true);

        initView();

        if (attrs != null && mContext != null) {
            TypedArray typedArray = mContext.get().obtainStyledAttributes(attrs, R.styleable.MenuItem);

            // Only attributes actually set are visited, so the defaults passed below never fill in
            // a missing one: without show_right_text, showTvRight stays false and the right text
            // is hidden.
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attr = typedArray.getIndex(i);

                // 按 MenuItem 样式属性索引取值
                switch (attr) {
                    case R.styleable.MenuItem_left_text:
                        tvLeftText = typedArray.getText(attr);
                        break;
                    case R.styleable.MenuItem_right_text:
                        tvRightText = typedArray.getText(attr);
                        break;
                    case R.styleable.MenuItem_left_icon:
                        leftSrc = typedArray.getResourceId(attr, R.mipmap.ic_launcher);
                        break;
                    case R.styleable.MenuItem_right_icon:
                        rightSrc = typedArray.getResourceId(attr, R.mipmap.ic_launcher);
                        break;
                    case R.styleable.MenuItem_show_right_icon:
                        showIvRight = typedArray.getBoolean(attr, false);
                        break;
                    case R.styleable.MenuItem_show_left_icon:
                        showIvleft = typedArray.getBoolean(attr, false);
                        break;
                    case R.styleable.MenuItem_show_right_text:
                        showTvRight = typedArray.getBoolean(attr, true);
                        break;
                    default:
                        break;
                }
            }

            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        // Runs only for rows inflated from XML; a MenuItem created with new keeps the layout's own
        // text and visibility.
        super.onFinishInflate();

        // 内部控件默认设置
        tvLeft.setText(tvLeftText);
        tvRight.setText(tvRightText);

        // GONE rather than INVISIBLE, so hidden children take no room in the row.
        if (showTvRight) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }

        if (showIvleft) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setImageResource(leftSrc);
        } else {
            ivLeft.setVisibility(View.GONE);
        }

        if (showIvRight) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(rightSrc);
        } else {
            ivRight.setVisibility(View.GONE);
        }
    }

    private void initView() {
        tvLeft = findViewById(R.id.menu_item_tv_left);
        tvRight = findViewById(R.id.menu_item_tv_right);
        ivLeft = findViewById(R.id.menu_item_iv_left);
        ivRight = findViewById(R.id.menu_item_iv_right);
    }

    /**
     * toString drops any spans on the right text.
     */
    public String getRightText() {
        return tvRight.getText().toString();
    }

    public void setRightText(Spanned string) {
        tvRight.setText(string);
    }

    /**
     * Unlike the Spanned overload, this one also shows the right text, undoing a hide from
     * show_right_text.
     */
    public void setRightText(String string) {
        tvRight.setText(string);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setRightColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * Returns the right TextView itself, so callers can style or read it directly.
     */
    public TextView getEditText() {
        return tvRight;
    }

    public void setLeftText(String string) {
        tvLeft.setText(string);
    }

    /**
     * Resolves the string resource through the held context.
     */
    public void setLeftText(int string) {
        tvLeft.setText(mContext.get().getString(string));
    }

    public void setRightHint(Spanned string) {
        tvRight.setHint(string);
    }

    /**
     * Like setRightText(String), this also makes the right text visible.
     */
    public void setRightHint(String string) {
        tvRight.setHint(string);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setRightEnabled(boolean flag) {
        tvRight.setEnabled(flag);
    }
}
