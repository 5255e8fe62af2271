package unnamed;

public final class AdSizeBundle {

    @JsonName("width")
    public final int width;

    @JsonName("height")
    public final int height;
    
    @JsonName("is_fluid_height")
    public final boolean isFluid;

    public AdSizeBundle(int width, int height, boolean isFluid) {
        this.width = width;
        this.height = height;
        this.isFluid = isFluid;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdSizeBundle)) {
            return false;
        }
        AdSizeBundle other = (AdSizeBundle) obj;
        if (this.width != other.width) {
            return false;
        }
        if (this.height != other.height) {
            return false;
        }
        return this.isFluid == other.isFluid;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int m = HashUtil.mix(this.height, Integer.hashCode(this.width) * 31);
        int i = this.isFluid ? 1 : 0;
        return m + i;
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.width;
        int i2 = this.height;
        boolean z = this.isFluid;
        return "AdSizeBundle(width=" + i + ", height=" + i2 + ", isFluid=" + z + ")";
    }
}
