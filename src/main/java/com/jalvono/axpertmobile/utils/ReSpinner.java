package com.jalvono.axpertmobile.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Makes the AppCompat spinner report code-driven selections to an OnItemClickListener that it
 * stores itself. The listener receives the selected view, position and id after the superclass has
 * applied the new selection. setSelection(int) always notifies, even when the position is
 * unchanged. setSelection(int, boolean) notifies only when animate is true. The constructors only
 * forward to the superclass.
 */
public class ReSpinner extends AppCompatSpinner {
    private AdapterView.OnItemClickListener onItemClickListener;

    public ReSpinner(Context context) {
        super(context);
    }

    public ReSpinner(Context context, int mode) {
        super(context, mode);
    }

    public ReSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public ReSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }
    /**
     * Runs after super.setSelection, so the position and id it reports are the new ones. It does
     * nothing while no listener is set.
     */
    private void performItemClickCustom(){
        if (this.onItemClickListener != null) {
            this.onItemClickListener.onItemClick(this, getSelectedView(),
                    this.getSelectedItemPosition(), this.getSelectedItemId());
        }
    }
    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // The listener is kept only in this field and is not handed to the superclass.
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public void setSelection(int position, boolean animate) {
        super.setSelection(position, animate);
        // A non-animated selection changes silently.
        if(animate) {
            performItemClickCustom();
        }
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        // This fires on every call, including one that reselects the current position.
        performItemClickCustom();
    }
}
