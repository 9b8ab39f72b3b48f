package com.zalvora.pa.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvora.pa.R;

/**
 * Page showing one gallery image, identified by its index in GalleryModel.
 */
public class ImageFragment extends Fragment {

    public interface OnImageReadyListener {
        void onImageReady(int index, GalleryImageView imageView);
    }

    private int imageIndex;
    private GalleryImageView imageView;
    private OnImageReadyListener listener;

    /**
     * The index is kept in the arguments bundle. The listener is kept only in the field set here,
     * so a fragment the system makes anew from saved state has none.
     */
    public static ImageFragment newInstance(int index, OnImageReadyListener listener) {
        ImageFragment fragment = new ImageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("image-index", index);
        fragment.setArguments(arguments);
        fragment.setListener(listener);
        return fragment;
    }

    private void setListener(OnImageReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        imageIndex = arguments.getInt("image-index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.activity_gallery_fragment, container, false);
        imageView = viewGroup.findViewById(R.id.galleryImageViewFragment);
        // The view is bound to its operation before the listener, if any, gets it.
        imageView.setImageOperationIndex(imageIndex);

        if (listener != null) {
            listener.onImageReady(imageIndex, imageView);
        }
        return viewGroup;
    }
}
