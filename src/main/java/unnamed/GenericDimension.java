/*
 * Immutable width and height pair that orders by width then height, compares by value, and writes
 * itself to a Parcel as two numbered int fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * generic dimension that could be used everywhere
 *
 */
public final class GenericDimension extends BaseDimension implements Comparable {
	public static final Parcelable.Creator<GenericDimension> CREATOR = new ParcelCreator(11);
	public final int width, height;

	/**
	 * Create a new dimension
	 *
	 * @param width  width
	 * @param height height
	 */
	public GenericDimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public final int compareTo(Object obj) {
		// Non-GenericDimension arguments throw ClassCastException; width decides first, so (3,9)
		// precedes (4,1).
		GenericDimension another = (GenericDimension) obj;
		if (width < another.width) {
			return -1;
		}
		if (width > another.width) {
			return 1;
		}
		if (height < another.height) {
			return -1;
		}
		if (height > another.height) {
			return 1;
		}
		return 0;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof GenericDimension) {
			GenericDimension other = (GenericDimension) obj;
			// The paired >= and <= checks amount to exact equality of both fields, which matches
			// compareTo returning 0.
			return other.width >= width && other.width <= width && other.height >= height && other.height <= height;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// For (2, 3) this gives 31 * 2 + 3 = 65.
		return 31 * width + height;
	}

	@Override
	public final String toString() {
		return "GenericDimension(" + width + ", " + height + ")";
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The position returned here must be passed to finishObjectHeader after every field is
		// written.
		int p = ParcelWriter.beginObjectHeader(dest, 20293);
		ParcelWriter.writeFieldHeader(dest, 1, 4);
		dest.writeInt(width);
		ParcelWriter.writeFieldHeader(dest, 2, 4);
		dest.writeInt(height);
		ParcelWriter.finishObjectHeader(dest, p);
	}
}
