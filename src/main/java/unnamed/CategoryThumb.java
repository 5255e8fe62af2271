package unnamed;

/** A category tile's cover: the category's picture count and its first preview's url and colour. */
public final class CategoryThumb {
    public final int count;
    public final String url;
    public final String colorcode;

    public CategoryThumb(int count, String url, String colorcode) {
        this.count = count;
        this.url = url;
        this.colorcode = colorcode;
    }
}
