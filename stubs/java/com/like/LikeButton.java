/*
 * Stand-in for the LikeButton library's heart toggle (that library is not served by Maven Central):
 * an ImageView whose tap flips the liked state, shows it as selected and tells the listener.
 */
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LikeButton extends ImageView {
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (listener != null) {
                if (liked) listener.liked(this);
                else listener.unLiked(this);
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    public void setLiked(Boolean status) {
        liked = status;
        setSelected(liked);
    }

    public boolean isLiked() {
        return liked;
    }
}
