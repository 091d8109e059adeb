/*
 * A Glide request listener for the movie detail screen that observes image loads without changing
 * how they are handled.
 */
package app.listeners;

import com.fenvirio.selfcare.PEOMovieDetailActivity;

public class PEOMovieDetailRequestListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {

    public PEOMovieDetailRequestListener(PEOMovieDetailActivity activity) {
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure itself, for example by showing any error
        // drawable set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Returning false lets Glide place the loaded drawable into the target as usual.
        return false;
    }
}
