/*
 * Shows a grid of bundled asset images and lets each thumbnail be opened, set as wallpaper or
 * shared. onCreate sizes the thumbnails from the display, builds the RecyclerView with
 * PhotoIndexAdapter and registers WallpaperSetReceiver, which onDestroy unregisters. A long press
 * builds a context menu whose group id picks the action and whose item id is the adapter position;
 * wallpaper requests go through the storage-permission flow and resume in
 * onRequestPermissionsResult with the position saved in selectedItemId. Setting a wallpaper either
 * streams the asset into WallpaperManager or copies it to shared Pictures storage and offers it
 * through an ACTION_ATTACH_DATA chooser; sharing points at FileAssetProvider's content URI.
 */
package com.mivorio.dev706158.app776695;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery142776 extends MivorioActivity {
	/**
	 * -1 means not yet looked up; onCreate fills it from ActivityHelper.
	 */
	int activityIndex = -1;
	private int unusedIndex = -1;
	/**
	 * Evaluated once when the activity is constructed; when false, the wallpaper menu entry is
	 * never added and both wallpaper routes are skipped.
	 */
	private boolean canSetWallpaper = !DeviceWallpaperCheck.isWallpaperDisabled();
	private boolean canShare = true;
	/**
	 * Static, so one gate object is shared by every instance of this activity.
	 */
	private static MivorioActivity.ActivityAdGate adGate = new MivorioActivity.ActivityAdGate();
	/**
	 * Set just before a direct WallpaperManager write and cleared on failure; WallpaperSetReceiver
	 * shows the success toast only while it is true, so wallpaper changes made elsewhere stay
	 * silent.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Adapter position of the image waiting on the storage permission, read back in
	 * onRequestPermissionsResult once the asynchronous prompt is answered.
	 */
	private int selectedItemId;
	/**
	 * Request code used by the rationale dialog; it is set to 2 to match the case handled in
	 * onRequestPermissionsResult.
	 */
	int storageRequestCode;
	
	@Override
	public void onCreate(final Bundle savedState) {
		super.onCreate(savedState);
		final IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		if (activityIndex == -1) {
			activityIndex = ActivityHelper.indexOfActivity(this);
		}
		setUpToolbar();

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			final Display display = wm.getDefaultDisplay();
			// Example on a 1080x1920 display: size = min(360, 640) = 360, columns = 1080/360 = 3
			// with no rounding up, final size 1080/3 = 360. On 1000x1920 the first size is 333 and
			// 1000/333 = 3, but 1000/333.0 is about 3.003, so columns become 4 and the size 1000/4
			// = 250, so the columns fill the width exactly.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			if (columnCount < ((double) display.getWidth() / thumbnailSize))
				columnCount++;
			thumbnailSize = display.getWidth() / columnCount;
			recyclerView.setHasFixedSize(true);
			// layoutType is 1 from its field initializer, so the grid branch is taken; any other
			// value falls back to a single-column list.
			switch (layoutType) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}
			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoIndexAdapter(this);
			// Spacing is only added for the grid layout.
			if (layoutType == 1) {
				SpacingItemDecoration itemDecoration = new SpacingItemDecoration(this);
				recyclerView.addItemDecoration(itemDecoration);
			}
			recyclerView.setAdapter(adapter);
		}
		final LinearLayout layout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, layout);
	}

	@Override
	protected final void setActivityContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		final int id = item.getItemId();
		// The item id is the adapter position set in onCreateContextMenu. getAdapterPosition
		// returns NO_POSITION for a detached view, which falls through to the superclass here.
		boolean handled = id != RecyclerView.NO_POSITION;
		if (handled) {
			// Group 1 is the wallpaper entry and group 3 the share entry, matching the groups used
			// in onCreateContextMenu; group 2 is accepted but does nothing.
			switch (item.getGroupId()) {
			case 1: {
				if (canSetWallpaper) {
					storageRequestCode = 2;
					// The position is stored before any prompt, because the permission result
					// arrives later in onRequestPermissionsResult and has no other way to know
					// which image was chosen.
					selectedItemId = id;
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// Should we show an explanation?
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							final String message = getString(R.string.file_save_permission_request);
							final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									switch (which){
										case DialogInterface.BUTTON_POSITIVE:
											ActivityCompat.requestPermissions(Gallery142776.this,
												new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
												storageRequestCode);
											break;
										default:
											break;
									}
								}
							};
							// Only the positive button requests the permission; cancel drops the
							// wallpaper request.
							new AlertDialog.Builder(this)
									.setMessage(message)
									.setPositiveButton(android.R.string.ok, listener)
									.setNegativeButton(android.R.string.cancel, listener)
									.create()
									.show();
							// Show an expanation to the user *asynchronously* -- don't block
							// this thread waiting for the user's response! After the user
							// sees the explanation, try again to request the permission.
						} else {
							// No explanation needed, we can request the permission.
							ActivityCompat.requestPermissions(this,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									2);
						}
					} else {
						// Permission is already granted, so the wallpaper is set immediately.
						setAsWallpaper(selectedItemId);
					}
				}
				break;
		   }
		   case 2: {
				break;
		   }
			case 3: {
				if (canShare) {
					Intent shareIntent = null;
					if (canShare) {
						// Share the image
						final Intent sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("image/jpeg");
						final String assetPath = getImageAssetPath(id);
						if (assetPath != "") {
							// The receiving app reads the image through FileAssetProvider, which
							// strips the leading slash of this URI's path to get back the asset
							// path.
							final String filePath = "content://com.mivorio.dev706158.app776695.provider.FileAssetProvider/" + assetPath;
							sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
							shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
						}
					}
					// shareIntent stays null when no asset path was produced, so nothing is
					// launched.
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				break;
			}
			default:
				// Groups other than those above go to the superclass.
				handled = super.onContextItemSelected(item);
				break;
			}
		} else {
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// Resumes the wallpaper flow for the position saved before the prompt; a
					// denial ends it without a message.
					setAsWallpaper(selectedItemId);
				}
				break;
			}

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}


	@Override
	protected final boolean isRootActivity() {
		return false;
	}

	@Override
	protected final boolean shouldShowInterstitial() {
		return adGate.shouldShow(this, "none");
	}

	@Override
	protected final String getActivityType() {
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery142776_activity_title);
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	private Uri saveImageForWallpaper(int itemId, boolean wallpaper) {
		Uri fileUri = null;
		File newFile = null;
		String assetPath = getImageAssetPath(itemId);
		if (assetPath != "") {
			final Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				final String fileName = assetUri.getLastPathSegment();
				String ext = fileName.substring(fileName.lastIndexOf("."));
				String baseName = fileName;
				if (wallpaper) {
					if (fileName == null || "".equals(fileName)) {
						baseName = "wallpaper";
						ext = ".jpg";
					} else {
						baseName = "wallpaper";
						ext = fileName.substring(fileName.lastIndexOf("."));
					}
				} else {
					if (fileName == null || "".equals(fileName)) {
						baseName = "image";
						ext = ".jpg";
					}
				}
				String saveDir = null;
				// On API 8 and later the public Pictures directory is used; older versions build
				// the Pictures path under external storage by hand.
				final File saveLocation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ?
						new File(Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES), File.separator + "Harvey Beaks Wallpapers"):
						new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Harvey Beaks Wallpapers");
				if (!saveLocation.exists()) {
					// mkdirs also creates missing parents; its result is not checked, so a failure
					// only shows up when the copy's FileOutputStream fails to open.
					saveLocation.mkdirs();
				}
				saveDir = saveLocation.getAbsolutePath();
				if (saveDir != null) {
					final String newFileUri = buildUniqueFileUri(saveDir, baseName, ext);
					if (newFileUri != null) {
						fileUri = Uri.parse(newFileUri);
						if (fileUri != null) {
							newFile = new File(fileUri.getPath());
						}
					}
				}
				if (newFile != null) {
					try {
						final AssetManager am = getResources().getAssets();
						final AssetFileDescriptor assetFd = am.openFd(assetPath);
						copyAssetToFile(assetFd, newFile);
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
					} catch (IOException e) {
						e.printStackTrace();
						// A failed open or copy returns null, which setAsWallpaper reports with a
						// failure toast.
						fileUri = null;
					}
				}
			}
		}
		return fileUri;
	}

	/**
	 * Maps an adapter position to an asset path by indexing the photo_files array and prefixing
	 * the gallery's asset folder. The adapter shows thumbnails from photo_index_files, so both
	 * arrays must list images in the same order; a position past the end of photo_files throws.
	 */
	private String getImageAssetPath(int itemId) {
		final int fileArrayId = R.array.Gallery142776_photo_files;
		final Resources r = getResources();
		final String[] photoFiles = r.getStringArray(fileArrayId);
		String assetPath = "";
		if (photoFiles[itemId] != "") {
			assetPath = "Gallery142776/gallery_776695_706158_142776/" + photoFiles[itemId];
		}
		return assetPath;
	}

	private static String buildUniqueFileUri(String saveDir, String baseName, String ext) {
		String fileName = baseName + ext;
		File file = new File(saveDir, fileName);
		int filenameNumber = 0;
		while (file.exists()) {
			filenameNumber++;
			fileName = baseName + filenameNumber + ext;
			file = new File(saveDir, fileName);
		}
		return "file://" + saveDir + File.separator + fileName;
	}

	// Copies the asset's bytes into the given file, closing both streams afterwards
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File file) throws IOException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			// Copies in 8 KB chunks; read returns -1 at end of stream, and only the count actually
			// read is written, so the last partial chunk is not padded.
			byte[] buffer = new byte[8192];
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Errors while closing are also rethrown, so the caller treats them as a failed copy.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Takes one of two routes. Before Gingerbread, on devices without set-as chooser support, the
	 * asset bytes are streamed straight into WallpaperManager. Otherwise the image is saved to
	 * shared storage, resolved to a MediaStore URI and offered to other apps with
	 * ACTION_ATTACH_DATA.
	 */
	private void setAsWallpaper(int itemId) {
		if (canSetWallpaper) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !DeviceCompat.supportsSetAsChooser()) {
				if (canSetWallpaper) {
					// Setting as a wallpaper
					String assetPath = getImageAssetPath(itemId);
					if (assetPath != "") {
						try {
							// The flag is raised before writing so that the wallpaper-changed
							// broadcast can show the success toast.
							wallpaperPending = true;
							InputStream stream = getResources().getAssets().open(assetPath);
							try {
								WallpaperManager.getInstance(this).setStream(stream);
							} finally {
								// Closed in finally so the asset stream is released whether
								// setStream succeeds or throws.
								stream.close();
							}
							getString(R.string.Gallery142776_activity_title);
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				}
			} else {
				if (canSetWallpaper) {
					// Setting as a wallpaper
					String assetPath = getImageAssetPath(itemId);
					if (assetPath != "") {
						Uri fileUri = saveImageForWallpaper(itemId, canSetWallpaper);
						if (fileUri == null) {
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							return;
						}
						final File file = new File(fileUri.getPath());
						final String filePath = file.getAbsolutePath();
						Uri mediaUri = null;
						// Try to get the media url from content uri
						final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
									new String[] { MediaStore.Images.Media._ID }, 
									MediaStore.Images.Media.DATA + "=? ", 
									new String[] { filePath }, null);
						if (cursor != null && cursor.moveToFirst()) {
							final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else {
							// Try to get a media Uri from the file uri
							if (file.exists()) {
								// When no row matches, for instance before the media scanner has
								// indexed the new file, a row is inserted for the file directly.
								final ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.DATA, filePath);
								mediaUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							}
						}
						if (cursor != null) {
							cursor.close();
						}
						if (mediaUri != null) {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(mediaUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							// The read and write grants let the chosen app open the MediaStore
							// URI; NEW_TASK is then set on the chooser intent that wraps it.
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getString(R.string.Gallery142776_activity_title);
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException noActivity) {
								// With no app to handle the chooser, a device-specific picker is
								// tried first, then a direct WallpaperManager write of the asset
								// as in the older-device route.
								if (DeviceCompat.hasAlternateWallpaperPicker()) {
									DeviceCompat.openAlternateWallpaperPicker(this);
								} else {
									try {
										if (assetPath != "") {
											try {
												wallpaperPending = true;
												InputStream stream = getResources().getAssets().open(assetPath);
												try {
													WallpaperManager.getInstance(this).setStream(stream);
												} finally {
													stream.close();
												}
												getString(R.string.Gallery142776_activity_title);
											} catch (IOException e) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException nullpointer) {
										// OK can't seem to set as a wallpaper
									}
								}
							}
						}
					}
				}
			}
		}
	}

	PhotoIndexAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Side length in pixels computed in onCreate; each ThumbnailViewHolder uses it for both
	 * thumbnail width and height, so holders must be created after onCreate has set it.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 1 selects the grid layout with spacing decoration, 0 a linear list.
	 */
	private int layoutType = 1;

	/**
	 * Binds one thumbnail per entry of the photo_index_files array. The item count is the array's
	 * length, and each position also serves as the index passed to the content activity and the
	 * context menu.
	 */
	public final class PhotoIndexAdapter extends RecyclerView.Adapter {
		private ImageLoader imageLoader = null;
		private Context context;
		private final LayoutInflater inflater;
		int fileArrayId = R.array.Gallery142776_photo_index_files;
		/**
		 * Initialized when the adapter is constructed, from the outer activity's resources.
		 */
		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(fileArrayId);

		public PhotoIndexAdapter(final Context context) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance(context);
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailViewHolder(v);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ThumbnailViewHolder vh = (ThumbnailViewHolder) holder;
			if (vh != null && vh.thumbnail != null) {
				// The view is tagged with the path it is loading and the target gets the same
				// path; when loadDrawable returns a drawable at once, it is shown directly and the
				// tag is cleared.
				final String path = "Gallery142776/gallery_776695_706158_142776/" + photoFiles[position];
				final TagCheckedImageTarget target = new TagCheckedImageTarget(vh.thumbnail, path);
				vh.thumbnail.setTag(path);
				BitmapDrawable drawable = imageLoader.loadDrawable(path, target);
				if (drawable != null) {
					vh.thumbnail.setImageDrawable(drawable);
					vh.thumbnail.setTag(null);
				}
			}
		}

		/**
		 * Each holder makes its thumbnail a thumbnailSize square and handles both tap and long
		 * press; the context menu listener is only attached when wallpaper or sharing is enabled.
		 */
		public final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;

			public ThumbnailViewHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				if (canSetWallpaper || canShare) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbnailSize,thumbnailSize);
					thumbnail.setLayoutParams(layoutParams);
				}
			}

			@Override
			public void onClick(View v) {
				// Opens the detail activity at the tapped position, found by class name at
				// runtime; if that class is absent, the tap does nothing.
				final int pos = getAdapterPosition();
				Class<?> contentClass = null;
				try {
					contentClass = Class.forName("com.mivorio.dev706158.app776695.Gallery142776_Content");
					Intent intent = new Intent(Gallery142776.this, contentClass);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("index_position", pos);
					IntentLauncher.start(Gallery142776.this, intent);
				} catch (ClassNotFoundException e) {
					// content activity not present
				}
			}

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// The item id carries the adapter position and the group id the action (1
				// wallpaper, 3 share), which onContextItemSelected decodes.
				final int pos = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (canSetWallpaper) {
					menu.add(1, pos, 0, R.string.photo_context_menu_wallpaper);
				}
				if (canShare) {
					menu.add(3, pos, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}

	/**
	 * Receives every wallpaper change while the activity exists, but reports success only when
	 * wallpaperPending was set by this screen's own write, and clears it so one change gives one
	 * toast.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
