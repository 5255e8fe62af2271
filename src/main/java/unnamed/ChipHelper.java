package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

/** Builds the filter chips of a chip strip. */
public final class ChipHelper {
    /** Adds a checkable chip with the given label and selection to the container. */
    public static TextView createChip(ViewGroup container, String label, boolean selected, View.OnClickListener listener) {
        Chip chip = new Chip(container.getContext());
        chip.setText(label);
        chip.setCheckable(true);
        chip.setChecked(selected);
        chip.setOnClickListener(listener);
        container.addView(chip);
        return chip;
    }

    public static void setChipIcon(TextView chip, int iconRes) {
        ((Chip) chip).setChipIconResource(iconRes);
        ((Chip) chip).setChipIconVisible(true);
    }
}
