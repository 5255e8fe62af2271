package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.in.hdwallpapersapp.R;
import com.in.hdwallpapersapp.activities.PictureActivity;

public final class PictureClickHandler implements View.OnClickListener {
	public final byte action;
	public final PictureActivity activity;

	public PictureClickHandler(PictureActivity activity, byte action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0: {
				final PictureActivity pictureActivity = this.activity;
				pictureActivity.hideLongPressTooltip();
			}
			return;
			default: {
				final PictureActivity pictureActivity = this.activity;
				final Uri uri = pictureActivity.wallpaperUri;
				if (uri != null) {
					final Intent i = new Intent(Intent.ACTION_VIEW);
					// The receiving app gets read access to this content URI only through the
					// intent.
					i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					final ContentResolver contentResolver = pictureActivity.getContentResolver();
					final String type = contentResolver.getType(pictureActivity.wallpaperUri);
					i.setDataAndType(pictureActivity.wallpaperUri, type == null ? "image/*" : type);
					try {
						// ActivityNotFoundException means no installed app accepts this data and
						// type; it is caught so the click never crashes.
						pictureActivity.startActivity(i);
					} catch (final ActivityNotFoundException ex) {
						Toast.makeText(pictureActivity, R.string.download_canceled, Toast.LENGTH_SHORT).show();
					}
				}
			}
			return;
		}
	}
}
