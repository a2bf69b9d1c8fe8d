/*
 * Full-screen pager activity that shows one bundled photo asset per page and lets the user toggle
 * captions, share the current photo or set it as wallpaper. Each page's file name, title and
 * caption come from the same index in three parallel string arrays. The adapter keeps weak
 * references to live page fragments, so page-change callbacks, updateFragment and the captions
 * menu item can push the shared captionsVisible flag to pages that already exist. Caption state
 * survives recreation under the saved-state key "CaptionState". Setting a wallpaper first checks
 * the storage write permission, then either streams the asset into WallpaperManager or copies it
 * to public Pictures storage and offers an attach-data chooser; a wallpaper-changed receiver shows
 * the success toast only while wallpaperPending is set.
 */
package com.mivorio.dev706158.app776695;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery142776_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{
	int currentIndex = -1;

	PhotoViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;

	/**
	 * When true, onCreate opens the pager at the page given by the "index_position" extra instead
	 * of the first page.
	 */
	private boolean applyIntentIndex = true;
	/**
	 * Evaluated once when the activity is constructed; it gates the context menu item, the options
	 * menu item and setAsWallpaper.
	 */
	private boolean wallpaperSupported = !DeviceWallpaperCheck.isWallpaperDisabled();
	private boolean shareSupported = true;
	/**
	 * Starting caption state when there is no saved state; when false, onCreateOptionsMenu also
	 * removes the captions item.
	 */
	private boolean captionsEnabledByDefault = true;
	/**
	 * Set to 2 before a permission request; the rationale dialog passes it on, and
	 * onRequestPermissionsResult handles only code 2.
	 */
	private int permissionRequestCode;

	/**
	 * Receives ACTION_WALLPAPER_CHANGED. It toasts only when this activity started a direct
	 * wallpaper set, then clears the flag so a later change made elsewhere stays silent.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			if (wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set just before WallpaperManager.setStream, and cleared either by the receiver's toast or by
	 * the IOException handler.
	 */
	private boolean wallpaperPending = false;

	/**
	 * Caption state shared by all pages, which new fragments receive in getItem; this initializer
	 * sees true because captionsEnabledByDefault is declared and set above it.
	 */
	private boolean captionsVisible = captionsEnabledByDefault;
	/**
	 * Static, so one gate serves every instance of this activity; shouldShowInterstitial queries
	 * it with the key "none".
	 */
	private static MivorioActivity.ActivityAdGate adGate = new MivorioActivity.ActivityAdGate();
	/**
	 * Stays null until onCreate, which assigns it before creating the adapter, so every fragment
	 * built by getItem gets a loader.
	 */
	private ImageLoader imageLoader = null;

	@Override
	protected final boolean isDetailActivity()
	{
		return true;
	}

	@Override
	protected final void setActivityContentView()
	{
		setContentView(R.layout.photo_main);
	}

	@Override
	protected final boolean shouldShowInterstitial()
	{
		return adGate.shouldShow(this, "none");
	}

	@Override
	protected final String getActivityType()
	{
		return "Photo";
	}

	@Override
	protected final String getActivityTitle()
	{
		return getString(R.string.Gallery142776_activity_title);
	}

	@Override
	public final String[] getActivityClasses()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Applies the current caption setting, without animation, to the page at position and the one
	 * after it; an index past the last page is ignored by updateFragment.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		updateFragment(position, captionsVisible, false);
		updateFragment(position + 1, captionsVisible, false);
	}

	/**
	 * Clears the pager's activeView field, then re-applies the caption state to the newly selected
	 * page without animation.
	 */
	@Override
	public final void onPageSelected(int position)
	{
		viewPager.activeView = null;
		updateFragment(position, captionsVisible, false);
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{

	}

	/**
	 * Page count is the length of the files array. The fragments map lets caption changes reach
	 * pages already created without holding them in memory.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
	{
		/**
		 * Keyed by page position; destroyItem clears entries rather than removing them, so a key
		 * can map to an empty reference.
		 */
		Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fragmentManager)
		{
			super(fragmentManager);
		}

		@Override
		public final Fragment getItem(int position)
		{
			// Takes the same position from all three arrays; for example, position 0 with files[0]
			// "a.jpg" yields the asset path "Gallery142776/gallery_776695_706158_142776/a.jpg".
			// The titles and captions arrays must be at least as long as files.
			Fragment fragment = null;
			Resources r = getResources();
			if (r != null)
			{
				String[] files = r.getStringArray(R.array.Gallery142776_photo_files);
				String[] titles = r.getStringArray(R.array.Gallery142776_photo_titles);
				String[] captions = r.getStringArray(R.array.Gallery142776_photo_captions);
				if (files != null && titles != null && captions != null)
					fragment = PhotoViewerFragment.newInstance("Gallery142776/gallery_776695_706158_142776/" + files[position], titles[position], captions[position], captionsVisible, imageLoader);
			}
			return fragment;
		}

		@Override
		public final int getCount()
		{
			return getResources().getStringArray(R.array.Gallery142776_photo_files).length;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position)
		{
			// The superclass returns the already attached fragment for this position or creates
			// one through getItem; any older weak reference for the position is cleared before the
			// new one is stored.
			Object fragment = super.instantiateItem(container, position);
			if (fragment != null)
			{
				PhotoViewerFragment pvf = (PhotoViewerFragment)fragment;
				WeakReference<Fragment> weakRef = fragments.get(position);
				if (weakRef != null)
					weakRef.clear();
				fragments.put(position, new WeakReference<Fragment>(pvf));
			}
			return fragment;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object)
		{
			// Clearing the reference makes the caption loop in onOptionsItemSelected skip this
			// position until it is instantiated again.
			super.destroyItem(container, position, object);
			WeakReference<Fragment> weakRef = fragments.get(position);
			if (weakRef != null)
				weakRef.clear();
		}
	}

	@Override
	public final int getThemeResId()
	{
		// Maps the two unpinned detail themes to their pinned counterparts; any other theme is
		// returned unchanged.
		int theme = super.getThemeResId();
		if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (theme == R.style.DetailOverrides_UnpinnedNoImage)
			theme = R.style.DetailOverrides_PinnedNoImage;
		return theme;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setUpToolbar();

		// A saved value overrides the default; a bundle without the key reads as true.
		if (savedInstanceState != null)
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		else
			captionsVisible = captionsEnabledByDefault;

		imageLoader = ImageLoader.getInstance(this);

		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity.
		final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = findViewById(R.id.pager);
		// Converts a 16 dp gap between pages to pixels, for example 32 px at a display density of
		// 2.0.
		viewPager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		if (applyIntentIndex)
		{
			Bundle extras = getIntent().getExtras();
			// An absent extra or one equal to -1 leaves the pager on page 0; setCurrentItem with
			// false jumps straight to the page without scrolling.
			int startIndex = extras != null ? extras.getInt("index_position", -1) : -1;
			if (startIndex != -1)
				viewPager.setCurrentItem(startIndex, false);
		}

		LinearLayout adHolder = findViewById(R.id.contentAdLayout);
		AdLoader.loadBannerAd(this, adHolder, AdConfig.AdPlacement.CONTENT);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);

		// The two items are told apart only by group id, 1 for wallpaper and 3 for share, because
		// both use item id 0.
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperSupported)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		if (shareSupported)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// Acts on the pager's current page, not on the view the menu was opened from.
		int index = viewPager.getCurrentItem();
		if (index == -1)
			return super.onContextItemSelected(item);
		switch (item.getGroupId())
		{
			case 1:
				if (wallpaperSupported)
					setWallpaperWithPermission();
				break;
			case 2:
				break;
			case 3:
				if (shareSupported)
				{
					Intent shareIntent = createShareIntent(index);
					if (shareIntent != null)
						startActivity(shareIntent);
				}
				break;
			default:
				return super.onContextItemSelected(item);
		}
		return true;
	}

	/**
	 * Indices outside 0..count-1 are ignored, which covers position + 1 past the last page during
	 * scrolling. instantiateItem can create the fragment if it does not exist yet.
	 */
	private void updateFragment(int index, boolean showCaption, boolean animate)
	{
		if (index < 0 || index >= pagerAdapter.getCount())
			return;

		PhotoViewerFragment pvf = (PhotoViewerFragment)pagerAdapter.instantiateItem(viewPager, index);
		if (pvf != null)
			pvf.setCaptionVisible(showCaption, animate);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Reads the flag again, defaulting to true, before the superclass restores its state.
		if (savedInstanceState != null)
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// Stored under the key that onCreate and onRestoreInstanceState read.
		if (outState != null)
			outState.putBoolean("CaptionState", captionsVisible);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null)
		{
			if (!captionsEnabledByDefault)
				menu.removeItem(R.id.captions);
			if (!wallpaperSupported)
				menu.removeItem(R.id.set_as_wallpaper);
		}
		if (shareSupported)
		{
			// Added in code with R.id.share so that onOptionsItemSelected routes it, and always
			// shown in the action bar with the share icon.
			MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (item != null)
			{
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

				if (item != null)
				{
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.captions:
				// Flips the shared flag. The current page animates the change, and other live
				// pages switch immediately; cleared references are skipped.
				captionsVisible = !captionsVisible;
				int currentItem = viewPager.getCurrentItem();
				updateFragment(currentItem, captionsVisible, true);
				for (int i = 0; i < pagerAdapter.getCount(); i++)
				{
					WeakReference<Fragment> weakRef = pagerAdapter.fragments.get(i);
					PhotoViewerFragment pvf = weakRef != null ? (PhotoViewerFragment)weakRef.get() : null;
					if (i != currentItem && pvf != null)
						pvf.setCaptionVisible(captionsVisible, false);
				}
				return true;
			case R.id.set_as_wallpaper:
				setWallpaperWithPermission();
				return true;
			case R.id.share:
				startActivity(createShareIntent(viewPager.getCurrentItem()));
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void setWallpaperWithPermission()
	{
		permissionRequestCode = 2;

		// With the permission granted, the wallpaper is set at once. Otherwise, if the system asks
		// for a rationale, a dialog is shown whose OK button requests the permission and whose
		// Cancel does nothing; if not, the permission is requested directly. The result arrives in
		// onRequestPermissionsResult.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
			{
				DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener()
				{
					@Override
					public final void onClick(DialogInterface dialog, int which)
					{
						switch (which)
						{
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery142776_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
								break;
						}
					}
				};
				String message = getString(R.string.file_save_permission_request);
				new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, ok).setNegativeButton(android.R.string.cancel, ok).create().show();
			}
			else
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
		}
		else
			setAsWallpaper(viewPager.getCurrentItem());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:
				// An empty result array, as from a cancelled request, leaves the wallpaper
				// unchanged.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
					setAsWallpaper(viewPager.getCurrentItem());
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Returns null when sharing is off or the index has no file; otherwise it returns a chooser
	 * wrapping an ACTION_SEND JPEG whose stream URI is the provider authority followed by the
	 * prefixed asset path.
	 */
	private Intent createShareIntent(int index)
	{
		Intent shareIntent = null;
		if (!shareSupported)
			return null;
		if (shareSupported)
		{
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");
			String fileName = getPhotoPath(index);
			if (!fileName.equals(""))
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev706158.app776695.provider.FileAssetProvider/" + fileName));
			else
				shareIntent = null;
		}
		if (shareIntent != null)
		{
			String sChooserText = getString(R.string.share_using);
			shareIntent = Intent.createChooser(shareIntent, sChooserText);
		}
		return shareIntent;
	}

	private String getPhotoPath(int index)
	{
		String[] files = getResources().getStringArray(R.array.Gallery142776_photo_files);
		// Returns the prefixed asset path for an index inside the array, and "" otherwise.
		return index >= 0 && index < files.length && files[index] != "" ? "Gallery142776/gallery_776695_706158_142776/" + files[index] : "";
	}

	private void setAsWallpaper(int index)
	{
		if (!wallpaperSupported)
			return;
		// The direct route is used only below GINGERBREAD, and only when DeviceCompat reports no
		// set-as chooser; it streams the asset into WallpaperManager, and the receiver shows the
		// success toast.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !DeviceCompat.supportsSetAsChooser())
		{
			String imageFile = getPhotoPath(index);
			if (!imageFile.equals(""))
			{
				try
				{
					wallpaperPending = true;
					InputStream stream = getResources().getAssets().open(imageFile);
					try
					{
						WallpaperManager.getInstance(this).setStream(stream);
					}
					finally
					{
						stream.close();
					}
					getString(R.string.Gallery142776_activity_title);
				}
				catch (IOException e)
				{
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		} else if (wallpaperSupported)
		{
			String photoPath = getPhotoPath(index);
			if (!photoPath.equals(""))
			{
				// The chooser route needs a real file: the asset is copied out first, and a null
				// URI means the copy failed.
				Uri fullPath = copyPhotoToStorage(index, wallpaperSupported);
				if (fullPath == null)
				{
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					return;
				}
				File file = new File(fullPath.getPath());

				String filename = file.getAbsolutePath();
				ContentResolver cr = getContentResolver();
				// Looks for a MediaStore row whose DATA column equals the copy's absolute path; it
				// reuses that row's id, or inserts a new row if the file exists. The cursor is
				// closed in both cases.
				Cursor c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ",
					new String[]{ filename }, null);
				Uri uri = null;
				if (c != null && c.moveToFirst())
				{
					int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
					uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
				}
				else if (file.exists())
				{
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.ImageColumns.DATA, filename);
					uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				}
				if (c != null)
					c.close();

				if (uri != null)
				{
					// The attach-data intent carries the content URI with read and write grants so
					// the chosen app can open the image; the chooser is started as a new task.
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(uri, ("image/*"));
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					getString(R.string.Gallery142776_activity_title);
					try
					{
						startActivity(chooser);
					}
					catch (ActivityNotFoundException e)
					{
						// When no activity can take the chooser, the code falls back to
						// DeviceCompat's picker if one exists, and otherwise to the direct
						// WallpaperManager stream.
						if (DeviceCompat.hasAlternateWallpaperPicker())
							DeviceCompat.openAlternateWallpaperPicker(this);
						else
							try
							{
								if (!photoPath.equals(""))
									try
									{
										wallpaperPending = true;
										InputStream stream = getResources().getAssets().open(photoPath);
										try
										{
											WallpaperManager.getInstance(this).setStream(stream);
										}
										finally
										{
											stream.close();
										}
										getString(R.string.Gallery142776_activity_title);
									}
									catch (IOException ex)
									{
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
							}
							catch (NullPointerException npe)
							{
							}
					}
				}
			}
		}
	}

	/**
	 * Copies in 8 KB chunks until read returns -1. Failures are logged and rethrown, and both
	 * streams are closed in the finally block, the input first.
	 */
	private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException
	{
		InputStream in = null;
		OutputStream out = null;

		try
		{
			byte[] bytes = new byte[8 * 1024];

			in = new BufferedInputStream(descriptor.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));

			int read;
			while ((read = in.read(bytes)) != -1)
				out.write(bytes, 0, read);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw e;
			}
		}
	}

	private static String uniqueFileUri(String path, String filename, String extension)
	{
		String name = filename + extension;
		File file = new File(path, name);
		int appendNumber = 0;
		while (file.exists())
		{
			appendNumber++;
			name = filename + appendNumber + extension;
			file = new File(path, name);
		}
		return "file://" + path + File.separator + name;
	}

	/**
	 * Copies the asset to a new file in public Pictures storage and asks the media scanner to
	 * index it. Returns the file URI, or null for an empty path or a failed copy, which is also
	 * logged.
	 */
	private Uri copyPhotoToStorage(int index, boolean forWallpaper)
	{
		String assetName = getPhotoPath(index);
		if (assetName == "")
			return null;

		Uri source = Uri.parse(assetName);
		if (source == null)
			return null;

		// The file name is the last segment of the asset path, and the extension runs from its
		// last dot inclusive, so "a.b.jpg" gives ".jpg". For wallpaper the base name becomes
		// "wallpaper" and the extension is kept.
		String fileName = source.getLastPathSegment();

		String extension = fileName.substring(fileName.lastIndexOf("."));
		if (forWallpaper)
		{
			if (fileName == null || "".equals(fileName))
			{
				fileName = "wallpaper";
				extension = ".jpg";
			}
			else
			{
				extension = fileName.substring(fileName.lastIndexOf("."));
				fileName = "wallpaper";
			}
		}
		else
		{
			if (fileName == null || "".equals(fileName))
			{
				fileName = "image";
				extension = ".jpg";
			}
		}

		File targetDir;
		// Uses the public Pictures directory on FROYO and later, and a path built from the
		// external storage root before that; the subfolder is created if it is missing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			targetDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Harvey Beaks Wallpapers");
		else
			targetDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Harvey Beaks Wallpapers");
		if (!targetDir.exists())
			targetDir.mkdirs();

		String targetDirName = targetDir.getAbsolutePath();
		String stringTarget = null;
		if (targetDirName != null)
			stringTarget = uniqueFileUri(targetDirName, fileName, extension);
		// The same location is kept as a URI, which is returned and sent to the scanner, and as a
		// File, which receives the copy.
		Uri target = stringTarget != null ? Uri.parse(stringTarget) : null;
		File targetFile = null;
		if (target != null)
			targetFile = new File(target.getPath());
		if (targetFile != null)
		{
			try
			{
				AssetFileDescriptor afd = getResources().getAssets().openFd(assetName);
				copyAssetToFile(afd, targetFile);
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, target);
				sendBroadcast(intent);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				return null;
			}
		}

		return target;
	}
}
