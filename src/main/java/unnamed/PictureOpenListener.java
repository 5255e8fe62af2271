package unnamed;

import java.util.List;

/** A screen with a preview grid that opens the viewer at a tapped preview. */
public interface PictureOpenListener {
    void openPicture(int position, String imageUrl, List imageList);
}
