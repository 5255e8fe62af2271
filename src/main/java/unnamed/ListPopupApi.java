package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopupApi {

    int getWidthValue();

    void setAdapter(ListAdapter adapter);

    int getListPosition();

    void setListPosition(int position);

    void setSize(int width, int height);

    void setAnimationStyle(int animationStyle);

    boolean isShowing();

    void setInputMethodMode(int mode);

    void dismiss();

    void setPromptText(CharSequence text);

    CharSequence getPromptText();

    void setBackground(Drawable drawable);

    Drawable getBackground();
}
