/*
 * Builds each photo page from its argument Bundle. The title and caption go straight to text
 * views, and the caption panel opens or closes to the stored flag. The photo shows a placeholder,
 * tagged with its asset path, until ImageLoader supplies the bitmap. setCaptionVisible writes the
 * Bundle first and updates the live panel only while a view exists. onDestroyView drops the panel
 * so the fragment never updates a detached view.
 */
package com.mivorio.dev706158.app776695;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo screen: the photo with its title and caption in a sliding panel. The
 * arguments hold all it needs, so the pager can recreate it after a restore.
 */
public class PhotoViewerFragment extends Fragment {
    /**
     * Bundle keys; they must stay stable, because saved arguments are read back by them after a
     * restore.
     */
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTION_VISIBLE = "captionVisible";

    private ImageLoader loader;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionVisible, ImageLoader loader) {
        final Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTION_VISIBLE, captionVisible);
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // The loader is a plain field, not an argument, so a fragment the framework recreates has
        // none and onCreateView fetches the shared instance.
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.photo_viewer, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        // Not animated, so a new or restored page appears already in its saved state.
        captionPanel.setExpanded(args.getBoolean(CAPTION_VISIBLE), false);

        final PhotoView photo = view.findViewById(R.id.photo);
        // Registered with the activity, so a long press on the photo opens the activity's context
        // menu.
        getActivity().registerForContextMenu(photo);
        if (loader == null) {
            loader = ImageLoader.getInstance(getActivity());
        }
        final String assetPath = args.getString(ASSET_PATH);
        // The placeholder stays until a load completes. The tag names the asset this view waits
        // for and is cleared below on a cache hit.
        photo.setImageDrawable(PlaceholderDrawables.getPlaceholder());
        photo.setTag(assetPath);
        final BitmapDrawable drawable = loader.loadDrawable(assetPath, new PhotoViewTargetCallback(photo, assetPath));
        // A non-null result is a cache hit, and no callback will follow. The drawable is shown now
        // and the tag is cleared.
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, setCaptionVisible on a page without a view only updates the arguments.
        captionPanel = null;
    }

    /**
     * Kept in the arguments, so a view made later, or a recreated page, shows the same choice.
     */
    public void setCaptionVisible(boolean show, boolean animate) {
        getArguments().putBoolean(CAPTION_VISIBLE, show);
        // Null between onDestroyView and the next onCreateView.
        if (captionPanel != null) {
            captionPanel.setExpanded(show, animate);
        }
    }
}
