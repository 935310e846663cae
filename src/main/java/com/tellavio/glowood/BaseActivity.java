package com.tellavio.glowood;

import android.app.Fragment;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the screens that show remote images through the shared Universal Image Loader.
 */
public class BaseActivity extends Fragment {

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	// Configures the loader on the first call; later calls keep that configuration.
	public void initloader(Context context) {
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
	}
}
