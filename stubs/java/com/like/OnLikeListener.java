/* Stand-in for the LikeButton library's listener (that library is not served by Maven Central). */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
