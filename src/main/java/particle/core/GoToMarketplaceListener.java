package particle.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rate dialog's "Go to Marketplace" button: opens this app's page in the store.
 */
final class GoToMarketplaceListener implements DialogInterface.OnClickListener {

    private Settings settings;

    GoToMarketplaceListener(Settings settings) {
    	this.settings = settings;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		settings.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + settings.getPackageName())));
	}
}
