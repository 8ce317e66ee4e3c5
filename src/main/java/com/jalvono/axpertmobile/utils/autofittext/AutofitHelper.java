package com.jalvono.axpertmobile.utils.autofittext;

import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Keeps a TextView's text on one line within the view's width by shrinking its text size.
 * The size the view has when create() is called is the largest used; the text is refitted
 * whenever the text or the view's size changes, and never shrinks below MIN_TEXT_SIZE_SP.
 */
public class AutofitHelper {

    private static final float MIN_TEXT_SIZE_SP = 8f;
    /** How close, in pixels, the binary search gets to the best size. */
    private static final float PRECISION_PX = 0.5f;

    private final TextView mTextView;
    private final TextPaint mPaint = new TextPaint();
    private final float mMaxTextSizePx;
    private final float mMinTextSizePx;
    private boolean mIsFitting;

    private AutofitHelper(TextView textView) {
        mTextView = textView;
        mMaxTextSizePx = textView.getTextSize();
        mMinTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                textView.getResources().getDisplayMetrics());
    }

    /**
     * Makes textView shrink its text to fit its width, from now on.
     */
    public static AutofitHelper create(TextView textView) {
        final AutofitHelper helper = new AutofitHelper(textView);
        textView.setSingleLine(true);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                helper.refit();
            }
        });
        textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left != oldRight - oldLeft) {
                    helper.refit();
                }
            }
        });
        helper.refit();
        return helper;
    }

    private void refit() {
        if (mIsFitting) {
            return;
        }
        int available = mTextView.getWidth() - mTextView.getCompoundPaddingLeft() - mTextView.getCompoundPaddingRight();
        CharSequence text = mTextView.getText();
        if (available <= 0 || text == null || text.length() == 0) {
            return;
        }
        mPaint.set(mTextView.getPaint());
        float size = mMaxTextSizePx;
        mPaint.setTextSize(size);
        if (mPaint.measureText(text, 0, text.length()) > available) {
            // Binary search for the largest size whose text width fits.
            float low = mMinTextSizePx;
            float high = mMaxTextSizePx;
            while (high - low > PRECISION_PX) {
                float mid = (low + high) / 2;
                mPaint.setTextSize(mid);
                if (mPaint.measureText(text, 0, text.length()) > available) {
                    high = mid;
                } else {
                    low = mid;
                }
            }
            size = low;
        }
        if (Math.abs(mTextView.getTextSize() - size) > 0.01f) {
            mIsFitting = true;
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mIsFitting = false;
        }
    }
}
