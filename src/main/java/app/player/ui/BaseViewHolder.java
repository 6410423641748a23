/*
 * Base for the row holders here: bind is an empty default for subclasses to override, and
 * setTextOrHide shows or hides a TextView by its text.
 */
package app.player.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public boolean emptyValue;
    public T data;

    public BaseViewHolder(View view) {
        super(view);
    }

    public void bind(T data, int position) {
    }

    public void setTextOrHide(String text, TextView textView) {
        // Null and "" both hide the view. Setting VISIBLE again matters when a recycled row was
        // hidden by an earlier bind.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(TextView.VISIBLE);
        } else
            textView.setVisibility(TextView.GONE);
    }

    @Subscribe
    public void dummyEvent(boolean flag) {
    }

}
